/*
 * Holds the single text view of one answer row in a question list: the inflating constructor
 * builds the row from its layout without attaching it to parent, the view constructor binds the
 * field through ButterKnife, and updateView fills it.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.customer.R;

public class AffiliateCommonQuestionChildItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.questionContentTextView)
    TextView questionContentTextView;

    public AffiliateCommonQuestionChildItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.affiliate_common_question_child_item, parent, false));
    }

    public AffiliateCommonQuestionChildItemHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public TextView getQuestionContentTextView() {
        return questionContentTextView;
    }

    /**
     * Shows the given string unchanged; the field must already be bound by the constructor, which
     * each constructor path does first.
     */
    public void updateView(String answer) {
        questionContentTextView.setText(answer);
    }
}
