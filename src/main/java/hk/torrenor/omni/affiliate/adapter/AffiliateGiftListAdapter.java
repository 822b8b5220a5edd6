/*
 * Lists redeemable gifts in a RecyclerView. For each gift it compares the stock with the quantity
 * CartManager already holds to decide whether the add-to-cart button is enabled. Click listeners
 * are handed to each view holder when it is created, so setDetailListener and setAddCartListener
 * affect only holders created afterwards.
 */
package hk.torrenor.omni.affiliate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.torrenor.omni.affiliate.viewholder.AffiliateGiftViewHolder;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.util.List;

import omni.neo.hk.datamanager.cart.CartManager;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

public class AffiliateGiftListAdapter extends RecyclerView.Adapter<AffiliateGiftViewHolder> {

    private List<GiftBean> dataSet;

    private ViewHolderClickListener detailListener;
    private ViewHolderClickListener addCartListener;

    public AffiliateGiftListAdapter(List<GiftBean> dataSet, ViewHolderClickListener detailListener, ViewHolderClickListener addCartListener) {
        this.dataSet = dataSet;
        this.detailListener = detailListener;
        this.addCartListener = addCartListener;
    }

    public void setDetailListener(ViewHolderClickListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setAddCartListener(ViewHolderClickListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    /**
     * Replaces the list reference only; no change notification is sent here.
     */
    public void setDataSet(List<GiftBean> dataSet) {
        this.dataSet = dataSet;
    }

    public GiftBean getItem(int position) {
        return this.dataSet.get(position);
    }

    @Override
    public AffiliateGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_gift_list_item, parent, false);
        AffiliateGiftViewHolder viewHolder = new AffiliateGiftViewHolder(view);
        viewHolder.setupClickEvent(detailListener, addCartListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AffiliateGiftViewHolder holder, int position) {

        GiftBean giftBean = dataSet.get(position);

        // With 3 in stock and 3 of this gift already in the cart the button is disabled. With none
        // in the cart, any positive stock enables it.
        if(CartManager.getInstance().getGift(giftBean.getItemId()) != null){
            holder.switchAddButton(giftBean.getAvailableQty() > CartManager.getInstance().getGift(giftBean.getItemId()).quantity);
        }else{
            holder.switchAddButton(giftBean.getAvailableQty() > 0);
        }
        
        // The discount flag is set only when the discount point is positive and below the normal
        // point: normal 500 with discount 400 gives true, while a discount of 0 or 500 gives
        // false. The first image is used if there is one, and the cost is truncated to int.
        holder.updateViewHolder(giftBean.getDiscountPoint() >= giftBean.getNormalPoint() || giftBean.getDiscountPoint() <= 0 ? false : true,
                giftBean.giftName,
                giftBean.getNormalPoint(),
                giftBean.getDiscountPoint(),
                giftBean.giftImageList != null && giftBean.giftImageList.size()>0 ? giftBean.giftImageList.get(0) : null,
                (int)giftBean.giftCost,
                giftBean.availableQty);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
