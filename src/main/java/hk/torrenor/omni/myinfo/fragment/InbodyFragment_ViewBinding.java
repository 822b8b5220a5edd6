/*
 * Binds the fragment's booking page, list, no-record image, text and button from a root view into
 * its fields. unbind nulls them again along with its own reference to the fragment. Every lookup
 * is required, so a layout lacking any id fails during construction.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class InbodyFragment_ViewBinding<T extends InbodyFragment> implements Unbinder {
  protected T target;

  public InbodyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // bookingPageLayout is looked up as a plain View, while the others are cast to their declared
    // widget types.
    target.bookingPageLayout = Utils.findRequiredView(source, R.id.bookingPage, "field 'bookingPageLayout'");
    target.contentPageLayout = Utils.findRequiredViewAsType(source, R.id.contentPage, "field 'contentPageLayout'", RecyclerView.class);
    target.noRecordImageView = Utils.findRequiredViewAsType(source, R.id.noRecordImage, "field 'noRecordImageView'", ImageView.class);
    target.noRecordContentTextView = Utils.findRequiredViewAsType(source, R.id.noRecordContent, "field 'noRecordContentTextView'", TextView.class);
    target.noRecordButton = Utils.findRequiredViewAsType(source, R.id.noRecordButton, "field 'noRecordButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookingPageLayout = null;
    target.contentPageLayout = null;
    target.noRecordImageView = null;
    target.noRecordContentTextView = null;
    target.noRecordButton = null;

    this.target = null;
  }
}
