/*
 * Looks up fourteen views of ResultCompaireActivity's layout by id, casts each to its widget type
 * and stores it in the matching activity field. unbind sets all of those fields back to null. No
 * listeners are attached here.
 */
package hk.torrenor.omni.progress.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class ResultCompaireActivity_ViewBinding<T extends ResultCompaireActivity> implements Unbinder {
  /**
   * The only state of the binding; a null value marks it as already cleared.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view is not of
   * the given class. A throw stops the constructor with the earlier fields already assigned.
   */
  public ResultCompaireActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.resultDate1 = Utils.findRequiredViewAsType(source, R.id.resultDateTv1, "field 'resultDate1'", TextView.class);
    target.resultDate2 = Utils.findRequiredViewAsType(source, R.id.resultDateTv2, "field 'resultDate2'", TextView.class);
    target.resultImgVw1 = Utils.findRequiredViewAsType(source, R.id.resultImgVw1, "field 'resultImgVw1'", ImageView.class);
    target.resultImgVw2 = Utils.findRequiredViewAsType(source, R.id.resultImgVw2, "field 'resultImgVw2'", ImageView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.commentEt, "field 'commentEt'", EditText.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.resultRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.backRelLayout = Utils.findRequiredViewAsType(source, R.id.relback, "field 'backRelLayout'", RelativeLayout.class);
    // menu_icon must be an ImageView or a subclass for this cast to pass.
    target.menuImgBtn = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuImgBtn'", ImageView.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.TitleTv, "field 'headerTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.btn_scale1 = Utils.findRequiredViewAsType(source, R.id.btn_scale1, "field 'btn_scale1'", ImageButton.class);
    target.btn_scale2 = Utils.findRequiredViewAsType(source, R.id.btn_scale2, "field 'btn_scale2'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ended by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submitBtn = null;
    target.cancelBtn = null;
    target.resultDate1 = null;
    target.resultDate2 = null;
    target.resultImgVw1 = null;
    target.resultImgVw2 = null;
    target.commentEt = null;
    target.mRatingBar = null;
    target.backRelLayout = null;
    target.menuImgBtn = null;
    target.headerTv = null;
    target.back = null;
    target.btn_scale1 = null;
    target.btn_scale2 = null;

    this.target = null;
  }
}
