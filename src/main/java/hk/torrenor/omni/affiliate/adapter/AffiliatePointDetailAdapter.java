/*
 * Shows a member's point balances, one row per balance, each with its points and its expiry date.
 * DateHelper parses the expiry string from the bean into a Date. The date is then reformatted with
 * the pattern held in the affiliate_valid_date_string_format string resource, so the display
 * follows the app's localized resources.
 */
package hk.torrenor.omni.affiliate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.affiliate.viewholder.AffiliateMemberPointDetailItemHolder;
import hk.torrenor.omni.customer.R;

import java.util.Date;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetMemberPointBalanceBean;

public class AffiliatePointDetailAdapter extends RecyclerView.Adapter<AffiliateMemberPointDetailItemHolder> {

    List<GetMemberPointBalanceBean.MemberPointBalanceBean> dataSet;

    public AffiliatePointDetailAdapter(List<GetMemberPointBalanceBean.MemberPointBalanceBean> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public AffiliateMemberPointDetailItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_member_point_detail_item, parent, false);
        AffiliateMemberPointDetailItemHolder viewHolder = new AffiliateMemberPointDetailItemHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AffiliateMemberPointDetailItemHolder holder, int position) {

        GetMemberPointBalanceBean.MemberPointBalanceBean memberPointBalanceBean = dataSet.get(position);
        Date expireDateObj = DateHelper.getDateFromString(memberPointBalanceBean.expiryDt);

        Context context = holder.itemView.getContext();
        String expireDateStr = DateHelper.getFormatStringFromDate(expireDateObj, context.getString(R.string.affiliate_valid_date_string_format));

        // The balance is cast to int, so any fractional part is dropped rather than rounded.
        holder.updateView((int)memberPointBalanceBean.memberPointBalance, expireDateStr);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return dataSet == null ? 0 : dataSet.size();
    }
}
