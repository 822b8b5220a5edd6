/*
 * Connects each field of an inbox row holder to its view inside a list row, and later releases
 * those links. The constructor looks up each view by resource id in the row passed as source,
 * checks its type where a class is given, and stores it on the holder. unbind sets each of those
 * fields back to null. The adapter's getView reaches this class through ButterKnife.bind(holder,
 * row), once for each newly inflated row.
 */
package hk.torrenor.omni.inbox.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class InboxFragment$InboxAdapter$InboxViewHolder_ViewBinding<T extends InboxFragment.InboxAdapter.InboxViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is missing from source, or the view there is not of the
   * requested class, the Utils call throws with the quoted field name in its message, so the
   * layout and the holder fields must stay in step.
   */
  public InboxFragment$InboxAdapter$InboxViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.inboxImage = Utils.findRequiredViewAsType(source, R.id.inboximg, "field 'inboxImage'", ImageView.class);
    target.rennexTitle = Utils.findRequiredViewAsType(source, R.id.renextitle, "field 'rennexTitle'", TextView.class);
    target.rennexTitle1 = Utils.findRequiredViewAsType(source, R.id.renextitle1, "field 'rennexTitle1'", TextView.class);
    target.datetime1 = Utils.findRequiredViewAsType(source, R.id.datetime1, "field 'datetime1'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.listItemView = Utils.findRequiredViewAsType(source, R.id.listitemview, "field 'listItemView'", RelativeLayout.class);
    target.arrow_icon = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrow_icon'", ImageView.class);
    target.listItemView1 = Utils.findRequiredViewAsType(source, R.id.listitemview1, "field 'listItemView1'", RelativeLayout.class);
    target.arrow_icon1 = Utils.findRequiredViewAsType(source, R.id.arrow_icon1, "field 'arrow_icon1'", ImageView.class);
    // The two separators are typed as plain View, so no class check is done for them.
    target.separator1 = Utils.findRequiredView(source, R.id.saprator1, "field 'separator1'");
    target.separator2 = Utils.findRequiredView(source, R.id.saprator2, "field 'separator2'");
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.img_status1 = Utils.findRequiredViewAsType(source, R.id.img_status1, "field 'img_status1'", ImageView.class);
    target.tv_status1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tv_status1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice. After a
    // successful unbind, all fifteen holder fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inboxImage = null;
    target.rennexTitle = null;
    target.rennexTitle1 = null;
    target.datetime1 = null;
    target.datetime = null;
    target.listItemView = null;
    target.arrow_icon = null;
    target.listItemView1 = null;
    target.arrow_icon1 = null;
    target.separator1 = null;
    target.separator2 = null;
    target.img_status = null;
    target.tv_status = null;
    target.img_status1 = null;
    target.tv_status1 = null;

    this.target = null;
  }
}
