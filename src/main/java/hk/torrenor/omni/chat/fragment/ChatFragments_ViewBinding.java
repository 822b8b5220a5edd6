/*
 * Binds a ChatFragments' list, search layout and search field by id when ButterKnife binds the
 * fragment, and clears them again on unbind. The target is kept between the two calls.
 */
package hk.torrenor.omni.chat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import hk.torrenor.omni.customer.R;

public class ChatFragments_ViewBinding<T extends ChatFragments> implements Unbinder {
  protected T target;

  public ChatFragments_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of the wrong type, so the layout
    // must contain all three ids.
    target.patientlist = Utils.findRequiredViewAsType(source, R.id.patientlist, "field 'patientlist'", SwipeMenuListView.class);
    target.searchbarlayout = Utils.findRequiredViewAsType(source, R.id.searchbarlayout, "field 'searchbarlayout'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patientlist = null;
    target.searchbarlayout = null;
    target.searchBar = null;

    this.target = null;
  }
}
