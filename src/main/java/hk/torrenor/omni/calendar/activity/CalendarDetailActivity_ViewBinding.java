/*
 * Generated ButterKnife binder for CalendarDetailActivity: the constructor looks up each annotated
 * view in the source view and writes it into the matching activity field, and unbind clears those
 * fields. Unbind can succeed once; after it clears the target, a second call throws
 * IllegalStateException.
 */
package hk.torrenor.omni.calendar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import hk.torrenor.omni.customer.R;

/**
 * The type bound T lets the same binder fill fields on CalendarDetailActivity or any subclass of
 * it.
 */
public class CalendarDetailActivity_ViewBinding<T extends CalendarDetailActivity> implements Unbinder {
  /**
   * Kept so unbind knows which object to clear; set to null once unbinding is done.
   */
  protected T target;

  public CalendarDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view is not of
    // the given class, and the quoted field name is used in that error message.
    target.therapistNameTv = Utils.findRequiredViewAsType(source, R.id.eventThrepiestNameTv, "field 'therapistNameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.eventDateTv, "field 'dateTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.eventDayTv, "field 'dayTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.eventYearTv, "field 'yearTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.eventTimeTv, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.eventTitleTv, "field 'titleTv'", TextView.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brandImagVw, "field 'brandImage'", ImageView.class);
    target.backRelLayout = Utils.findRequiredViewAsType(source, R.id.relback, "field 'backRelLayout'", RelativeLayout.class);
    target.menuImgBtn = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuImgBtn'", ImageView.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.TitleTv, "field 'headerTv'", TextView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.eventBrandNameTv, "field 'brandNameTv'", TextView.class);
    target.shopAddTv = Utils.findRequiredViewAsType(source, R.id.eventAddressTv, "field 'shopAddTv'", TextView.class);
    // The therapist image must be a CircleImageView, because the activity sets its border colour
    // and width.
    target.therapistImage = Utils.findRequiredViewAsType(source, R.id.therepiestImgView, "field 'therapistImage'", CircleImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.map_pin = Utils.findRequiredViewAsType(source, R.id.map_pin, "field 'map_pin'", ImageButton.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity drops its references to
    // the inflated views.
    target.therapistNameTv = null;
    target.dateTv = null;
    target.dayTv = null;
    target.yearTv = null;
    target.timeTv = null;
    target.titleTv = null;
    target.brandImage = null;
    target.backRelLayout = null;
    target.menuImgBtn = null;
    target.headerTv = null;
    target.brandNameTv = null;
    target.shopAddTv = null;
    target.therapistImage = null;
    target.back = null;
    target.map_pin = null;
    target.btn_cancel = null;
    target.txt_status = null;
    target.img_status = null;

    this.target = null;
  }
}
