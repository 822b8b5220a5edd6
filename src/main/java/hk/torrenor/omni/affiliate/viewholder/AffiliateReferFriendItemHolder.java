/*
 * Wraps one refer-a-friend image view: ButterKnife binds the image field from the given view when
 * the holder is built. It also exposes the image, loads a picture into it from a URL through
 * ImageLoaderHelper, and turns raw clicks into calls on a supplied listener.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class AffiliateReferFriendItemHolder {

    @BindView(R.id.image) ImageView image;

    public AffiliateReferFriendItemHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public ImageView getImage() {
        return image;
    }

    /**
     * Only the first click in each 500 ms window reaches the listener; clicks at 0, 200 and 600 ms
     * call it at 0 and 600. A null listener makes the clicks do nothing, and each call to this
     * method adds its own subscription.
     */
    public void setClickListener(final View.OnClickListener listener) {
        RxView.clicks(image)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null) {
                            listener.onClick(image);
                        }
                    }
                });
    }

    public void loadImage(String imageUrl) {
        ImageLoaderHelper.getImage(image, imageUrl, 0);
    }

}
