/*
 * Lists the status of gift redemption requests, binding each request's number, status, gift
 * details, points, quantity, place and date range to a row. DateHelper parses both ends of the
 * redemption window from strings. The status id is passed along with its description for the
 * holder to use.
 */
package hk.torrenor.omni.affiliate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.omni.affiliate.viewholder.AffiliateRedemptionStatusItemHolder;
import hk.torrenor.omni.customer.R;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionRequestStatusBean;

public class AffiliateRedemptionStatusListAdapter extends RecyclerView.Adapter<AffiliateRedemptionStatusItemHolder> {

    List<GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean> dataSet;

    public AffiliateRedemptionStatusListAdapter(List<GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public AffiliateRedemptionStatusItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_redemption_status_item, parent, false);
        AffiliateRedemptionStatusItemHolder viewHolder = new AffiliateRedemptionStatusItemHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AffiliateRedemptionStatusItemHolder holder, int position) {
        GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean statusBean = dataSet.get(position);
        // Only the first gift image is shown, and a null or empty image list passes null. Points
        // are cast to int, dropping any fraction.
        holder.updateView(statusBean.giftRedeemNo,
                statusBean.giftRedeemStatusDesc,
                statusBean.giftImageList != null && statusBean.giftImageList.size() > 0 ? statusBean.giftImageList.get(0) : null,
                statusBean.giftName,
                (int)statusBean.giftRedeemMemberPoint,
                statusBean.giftRedeemQty,
                statusBean.giftRedeemPlace,
                DateHelper.getDateFromString(statusBean.giftRedeemDateFrom),
                statusBean.giftRedeemStatusId,
                DateHelper.getDateFromString(statusBean.giftRedeemDateTo));
    }

    @Override
    public int getItemCount() {
        // Returns zero rows for a null list.
        return dataSet == null ? 0 : dataSet.size();
    }
}
