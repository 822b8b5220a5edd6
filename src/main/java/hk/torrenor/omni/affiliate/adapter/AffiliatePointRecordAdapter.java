/*
 * Shows a member's point history, one row per record, passing its type, referral name, message,
 * creation date and points to the view holder. Unlike the balance list, this adapter only parses
 * the date into a Date and leaves formatting to the holder.
 */
package hk.torrenor.omni.affiliate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.affiliate.viewholder.AffiliatePointRecordItemHolder;
import hk.torrenor.omni.customer.R;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetMemberPointBalanceBean;

public class AffiliatePointRecordAdapter extends RecyclerView.Adapter<AffiliatePointRecordItemHolder> {

    List<GetMemberPointBalanceBean.MemberPointHistoryBean> dataSet;

    public AffiliatePointRecordAdapter(List<GetMemberPointBalanceBean.MemberPointHistoryBean> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public AffiliatePointRecordItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_point_record_item, parent, false);
        AffiliatePointRecordItemHolder viewHolder = new AffiliatePointRecordItemHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AffiliatePointRecordItemHolder holder, int position) {
        GetMemberPointBalanceBean.MemberPointHistoryBean memberPointHistoryBean = dataSet.get(position);

        // The point amount is cast to int, dropping any fraction, so 12.9 shows as 12.
        holder.updateView(memberPointHistoryBean.memberPointTypeId,
                memberPointHistoryBean.memberNameReferralTo,
                memberPointHistoryBean.msgContent,
                DateHelper.getDateFromString(memberPointHistoryBean.memberPointHistoryCreateDt),
                (int)memberPointHistoryBean.memberPoint );
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataSet == null ? 0 : dataSet.size();
    }
}
