/*
 * ButterKnife view binding for the chat screen. The constructor looks up twelve views by id in the
 * inflated layout and stores each in the matching field of the target fragment. Each lookup fails
 * with an exception if the view is missing or has the wrong type. It also routes clicks on the
 * back icon to target.backIconClicked(). unbind() reverses all of this, and may run only once for
 * each binding.
 */
package hk.torrenor.omni.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import hk.torrenor.omni.chat.ptr.PtrFrameLayout;
import hk.torrenor.omni.chat.stickylistview.PinnedSectionListView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.MyEditText;

public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view so that unbind() can remove the click listener set on it in the
   * constructor.
   */
  private View view2131624382;

  /**
   * target is final so the anonymous click listener below can capture it; the listener calls the
   * fragment directly rather than going through this binding.
   */
  public ConversationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.messagesView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'messagesView'", PinnedSectionListView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customername, "field 'customerName'", TextView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brandName'", TextView.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSendButton'", ImageView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.usrimg, "field 'userImageView'", CircleImageView.class);
    target.uploadPhoto = Utils.findRequiredViewAsType(source, R.id.imagepicker, "field 'uploadPhoto'", ImageView.class);
    target.rightHeader = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'rightHeader'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", PtrFrameLayout.class);
    target.mEditMessage = Utils.findRequiredViewAsType(source, R.id.textbox, "field 'mEditMessage'", MyEditText.class);
    target.relative_msg_tip = Utils.findRequiredViewAsType(source, R.id.relative_msg_tip, "field 'relative_msg_tip'", RelativeLayout.class);
    target.txt_msg_tip = Utils.findRequiredViewAsType(source, R.id.txt_msg_tip, "field 'txt_msg_tip'", TextView.class);
    target.msgBar = Utils.findRequiredViewAsType(source, R.id.msgBar, "field 'msgBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'backIconClicked'");
    view2131624382 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap calls
    // backIconClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so a second call fails fast instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messagesView = null;
    target.customerName = null;
    target.brandName = null;
    target.mSendButton = null;
    target.userImageView = null;
    target.uploadPhoto = null;
    target.rightHeader = null;
    target.swipeLayout = null;
    target.mEditMessage = null;
    target.relative_msg_tip = null;
    target.txt_msg_tip = null;
    target.msgBar = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the back
    // icon view no longer keeps the fragment reachable.
    view2131624382.setOnClickListener(null);
    view2131624382 = null;

    // Clearing target is what makes any later unbind() call hit the check above.
    this.target = null;
  }
}
