/*
 * Fills the six view fields of a HomeMenuItemHolder from a row view and clears them on unbind.
 * Every lookup is required, so a row layout missing any of these ids fails in the constructor. No
 * listeners are attached, so unbind only nulls the fields and the target, and calling it twice
 * throws IllegalStateException.
 */
package hk.torrenor.omni.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class HomeSlideMenuAdapter$HomeMenuItemHolder_ViewBinding<T extends HomeSlideMenuAdapter.HomeMenuItemHolder>
    implements Unbinder {
  protected T target;

  public HomeSlideMenuAdapter$HomeMenuItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.sliderListImageView, "field 'imageview'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.homeListSlidrNameTv, "field 'nameTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.likeCountTv, "field 'likeCountTv'", TextView.class);
    target.notificationCountTv = Utils.findRequiredViewAsType(source, R.id.notificationCountTv, "field 'notificationCountTv'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.homeSliderlinerLayout, "field 'linearLayout'", LinearLayout.class);
    // Kept as a plain View, because the holder only toggles its visibility.
    target.redDot = Utils.findRequiredView(source, R.id.redDot, "field 'redDot'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageview = null;
    target.nameTv = null;
    target.likeCountTv = null;
    target.notificationCountTv = null;
    target.linearLayout = null;
    target.redDot = null;

    this.target = null;
  }
}
