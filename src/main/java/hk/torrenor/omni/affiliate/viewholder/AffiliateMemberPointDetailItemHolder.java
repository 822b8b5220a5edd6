/*
 * Shows one row of a member's point breakdown: a number of points and the date until which they
 * hold. The inflating constructor builds the row from its layout without attaching it to parent,
 * ButterKnife binds both text views, and updateView then fills them on each bind.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

public class AffiliateMemberPointDetailItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.memberPointTextView)
    TextView memberPointTextView;

    @BindView(R.id.memberPointValidDateTextView)
    TextView memberPointValidDateTextView;

    public AffiliateMemberPointDetailItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.affiliate_member_point_detail_item, parent, false));
    }

    public AffiliateMemberPointDetailItemHolder(final View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public TextView getMemberPointTextView() {
        return memberPointTextView;
    }

    public TextView getMemberPointValidDateTextView() {
        return memberPointValidDateTextView;
    }

    /**
     * The point count is formatted by StringHelper.getCurrencyString, while the date arrives as an
     * already formatted string and is shown unchanged.
     */
    public void updateView(int point, String date) {
        memberPointTextView.setText(StringHelper.getCurrencyString(point));
        memberPointValidDateTextView.setText(date);
    }
}
