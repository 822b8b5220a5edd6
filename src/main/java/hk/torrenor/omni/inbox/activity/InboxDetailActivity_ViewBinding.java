/*
 * Connects InboxDetailActivity's @BindView fields to views inside a given root view, and clears
 * them again on unbind. ButterKnife.bind(this) in the activity's onCreate reaches this class, so
 * it must run after setContentView for these lookups to find the layout's views.
 */
package hk.torrenor.omni.inbox.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;

import hk.torrenor.omni.customer.R;

public class InboxDetailActivity_ViewBinding<T extends InboxDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from the source view or
   * the view has a different type. Binding therefore fails at once rather than leaving a field
   * null.
   */
  public InboxDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.message_icon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'message_icon'", ImageButton.class);
    target.relback = Utils.findRequiredViewAsType(source, R.id.relback, "field 'relback'", RelativeLayout.class);
    target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", ImageView.class);
    target.openlayout = Utils.findRequiredViewAsType(source, R.id.openlayout, "field 'openlayout'", RelativeLayout.class);
    target.open_icon = Utils.findRequiredViewAsType(source, R.id.open_icon, "field 'open_icon'", ImageButton.class);
    target.searchrel = Utils.findRequiredViewAsType(source, R.id.searchrel, "field 'searchrel'", RelativeLayout.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.headertitle = Utils.findRequiredViewAsType(source, R.id.headertitle, "field 'headertitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.rel_msg = Utils.findRequiredViewAsType(source, R.id.rel_msg, "field 'rel_msg'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field drops the activity's references to its views after unbind.
    target.message_icon = null;
    target.relback = null;
    target.menu_icon = null;
    target.openlayout = null;
    target.open_icon = null;
    target.searchrel = null;
    target.datetime = null;
    target.headertitle = null;
    target.back = null;
    target.pdfView = null;
    target.rel_msg = null;

    this.target = null;
  }
}
