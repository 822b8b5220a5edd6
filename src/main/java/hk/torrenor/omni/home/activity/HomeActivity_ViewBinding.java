/*
 * Binds HomeActivity's view fields and click handlers to views found under a source view, and
 * clears them again on unbind. The constructor looks up each required view by id, casts it and
 * stores it in the target. For the drawer list and three buttons, it also attaches a listener that
 * forwards to a target method and keeps that view in a private field. unbind nulls every bound
 * field, detaches those four listeners and drops the target, so a second call throws.
 */
package hk.torrenor.omni.home.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularImageView;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * The four view fields keep the views that carry listeners, so unbind can detach those listeners
   * even after the target fields are nulled.
   */
  private View view2131624585;

  private View view2131624815;

  private View view2131624572;

  private View view2131624587;

  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.sliderProfileImgVw, "field 'profileImage'", CircularImageView.class);
    // Utils.findRequiredView throws if the id is missing. The description names both the field and
    // the method, so the error points at both.
    view = Utils.findRequiredView(source, R.id.drawer_list, "field 'mDrawerList' and method 'leftMenuItemClicked'");
    target.mDrawerList = Utils.castView(view, R.id.drawer_list, "field 'mDrawerList'", ListView.class);
    view2131624585 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.leftMenuItemClicked(p0, p1, p2, p3);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.drawerListParent = Utils.findRequiredViewAsType(source, R.id.drawer_list_parent, "field 'drawerListParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.slider_open_Imgbtn, "field 'openSliderBtn' and method 'leftMenuOpenClicked'");
    target.openSliderBtn = Utils.castView(view, R.id.slider_open_Imgbtn, "field 'openSliderBtn'", ImageButton.class);
    view2131624815 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick only for the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftMenuOpenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_Imgbtn, "field 'right_header_btn' and method 'headerRightButtonClicked'");
    target.right_header_btn = Utils.castView(view, R.id.header_right_Imgbtn, "field 'right_header_btn'", ImageButton.class);
    view2131624572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerRightButtonClicked();
      }
    });
    // Plain lookups like this one get no listener, so unbind only has to null the field.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'containerLayout'", FrameLayout.class);
    target.homeFmContainer = Utils.findRequiredViewAsType(source, R.id.homeFragmentcontainer, "field 'homeFmContainer'", FrameLayout.class);
    target.listHeaderView = Utils.findRequiredViewAsType(source, R.id.drawer_list_header, "field 'listHeaderView'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_header_layout, "field 'topBar'", RelativeLayout.class);
    target.backArrowBtn = Utils.findRequiredViewAsType(source, R.id.header_LeftBack_Imgbtn, "field 'backArrowBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.drawer_close_btn, "field 'drawerCloseBtn' and method 'leftMenuCloseButtonClicked'");
    target.drawerCloseBtn = Utils.castView(view, R.id.drawer_close_btn, "field 'drawerCloseBtn'", Button.class);
    view2131624587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftMenuCloseButtonClicked();
      }
    });
    target.headerTextview = Utils.findRequiredViewAsType(source, R.id.HeaderTitleTv, "field 'headerTextview'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.liveChatButton = Utils.findRequiredView(source, R.id.liveChatButton, "field 'liveChatButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileImage = null;
    target.mDrawerList = null;
    target.mDrawerLayout = null;
    target.drawerListParent = null;
    target.openSliderBtn = null;
    target.right_header_btn = null;
    target.containerLayout = null;
    target.homeFmContainer = null;
    target.listHeaderView = null;
    target.topBar = null;
    target.backArrowBtn = null;
    target.drawerCloseBtn = null;
    target.headerTextview = null;
    target.liveChatButton = null;

    ((AdapterView<?>) view2131624585).setOnItemClickListener(null);
    view2131624585 = null;
    // Each listener is removed before its reference is dropped, so these views stop calling into
    // an activity whose bindings are cleared.
    view2131624815.setOnClickListener(null);
    view2131624815 = null;
    view2131624572.setOnClickListener(null);
    view2131624572 = null;
    view2131624587.setOnClickListener(null);
    view2131624587 = null;

    // Cleared last, after all field and listener cleanup has used the target.
    this.target = null;
  }
}
