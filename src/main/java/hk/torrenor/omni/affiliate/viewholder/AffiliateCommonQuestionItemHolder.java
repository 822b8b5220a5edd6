/*
 * Binds one question row of a collapsible question list, showing its number, its text and an arrow
 * whose image marks the row's open or closed state. A caller inflates through the first
 * constructor, ButterKnife binds the three views, and updateView is called each time the row is
 * bound or toggled, since the holder keeps no question data of its own.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.customer.R;

public class AffiliateCommonQuestionItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.questionNumberTextView)
    TextView questionNumberTextView;

    @BindView(R.id.questionContentTextView)
    TextView questionContentTextView;

    @BindView(R.id.itemArrowImage)
    ImageView itemArrowImage;

    public AffiliateCommonQuestionItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.affiliate_common_question_item, parent, false));
    }

    public AffiliateCommonQuestionItemHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public TextView getQuestionContentTextView() {
        return questionContentTextView;
    }

    public TextView getQuestionNumberTextView() {
        return questionNumberTextView;
    }

    /**
     * The number becomes text by string concatenation, so 3 shows as "3". isArrowDown is unboxed,
     * so a null value throws NullPointerException; true sets the affiliate_qna_arrow_b image and
     * false sets affiliate_qna_arrow_a.
     */
    public void updateView(int questionNumber, String question, Boolean isArrowDown) {
        questionNumberTextView.setText("" + questionNumber);
        questionContentTextView.setText(question);

        if (isArrowDown) {
            itemArrowImage.setImageResource(R.drawable.affiliate_qna_arrow_b);
        } else {
            itemArrowImage.setImageResource(R.drawable.affiliate_qna_arrow_a);
        }
    }
}
