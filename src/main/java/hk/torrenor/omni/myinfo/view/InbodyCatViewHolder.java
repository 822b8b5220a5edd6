/*
 * Shows one Inbody indicator category in a RecyclerView row. setup writes the category name at
 * once and defers loading its image by a delay scaled by the row position. The holder keeps the
 * pending timer subscription so that a rebind cancels the previous load before scheduling a new
 * one.
 */
package hk.torrenor.omni.myinfo.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;

import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorCatBean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InbodyCatViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.inbodyIcon)
    protected ImageView catImageView;

    @BindView(R.id.inbodyCatTitle)
    protected TextView catTitleTextView;

    /**
     * Pending icon-load timer; null until the first setup.
     */
    private Subscription iconSubscription;

    public InbodyCatViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setup(final InbodyIndicatorCatBean bean, int position){
        catTitleTextView.setText(bean.InbodyIndicatorName);
        // stagger the icon loading by list position
        if (iconSubscription != null) {
            // Without this, a recycled holder could later receive the image of the item it showed
            // before.
            iconSubscription.unsubscribe();
        }
        // The delay is position times 100 in the given unit, so position 3 waits 300 microseconds;
        // observeOn moves the image load onto the main thread.
        iconSubscription = Observable.timer(position * 100, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                     ImageLoaderHelper.getImage(catImageView, bean.InbodyIndicatorCatImagePath);
                }
            });
    }
}
