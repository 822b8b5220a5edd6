/*
 * Connects SettingsFragment's annotated fields to views found by id in the inflated layout, and
 * wires the tutorial and change-password views to their click methods. The constructor fills the
 * fields, keeps the two clickable views and sets their listeners. unbind reverses all of this: it
 * nulls every field, removes the listeners and drops the target. It throws if called again after
 * that.
 */
package hk.torrenor.omni.settings.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CircularImageView;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View view2131624779;

  private View view2131624774;

  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing from the
    // layout or has another view type.
    target.editNameButton = Utils.findRequiredViewAsType(source, R.id.editbtn, "field 'editNameButton'", ImageButton.class);
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userprofileimg, "field 'userProfileImage'", CircularImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", EditText.class);
    target.setting_icon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'setting_icon'", ImageButton.class);
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.openlayout, "field 'logoutButton'", RelativeLayout.class);
    target.userLoginId = Utils.findRequiredViewAsType(source, R.id.userloginId, "field 'userLoginId'", TextView.class);
    target.chatToggle = Utils.findRequiredViewAsType(source, R.id.settingToggle1, "field 'chatToggle'", ToggleButton.class);
    target.bookingToggle = Utils.findRequiredViewAsType(source, R.id.settingToggle2, "field 'bookingToggle'", ToggleButton.class);
    target.inboxToggle = Utils.findRequiredViewAsType(source, R.id.settingToggle3, "field 'inboxToggle'", ToggleButton.class);
    target.ver_name = Utils.findRequiredViewAsType(source, R.id.ver_name, "field 'ver_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tutorialButton, "field 'tutorialButton' and method 'clickedTutorialButton'");
    target.tutorialButton = view;
    view2131624779 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap starts the
    // tutorial activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTutorialButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordButton, "field 'changePasswordButton' and method 'clickedChangePasswordButton'");
    target.changePasswordButton = view;
    view2131624774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedChangePasswordButton();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editNameButton = null;
    target.userProfileImage = null;
    target.userNameText = null;
    target.setting_icon = null;
    target.logoutButton = null;
    target.userLoginId = null;
    target.chatToggle = null;
    target.bookingToggle = null;
    target.inboxToggle = null;
    target.ver_name = null;
    target.tutorialButton = null;
    target.changePasswordButton = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131624779.setOnClickListener(null);
    view2131624779 = null;
    view2131624774.setOnClickListener(null);
    view2131624774 = null;

    this.target = null;
  }
}
