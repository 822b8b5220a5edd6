/*
 * Connects ProductDetailFragment's annotated view fields to views in its inflated layout and
 * clears them again. The constructor looks up each ID in the source view and assigns it straight
 * to the target's field. unbind nulls every field and the target reference.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class ProductDetailFragment_ViewBinding<T extends ProductDetailFragment> implements Unbinder {
  protected T target;

  public ProductDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If an ID is absent, findRequiredView throws, and the quoted field description is used in the
    // error message.
    target.productInfoView = Utils.findRequiredView(source, R.id.productInfoView, "field 'productInfoView'");
    target.introSection = Utils.findRequiredView(source, R.id.introSection, "field 'introSection'");
    target.skinSection = Utils.findRequiredView(source, R.id.skinSection, "field 'skinSection'");
    target.elementSection = Utils.findRequiredView(source, R.id.elementSection, "field 'elementSection'");
    target.useMethodSection = Utils.findRequiredView(source, R.id.useMethodSection, "field 'useMethodSection'");
    target.buyButton = Utils.findRequiredView(source, com.google.android.gms.R.id.buyButton, "field 'buyButton'");
    target.shareButton = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
    target.productContentBottomLine = Utils.findRequiredView(source, R.id.productContentBottomLine, "field 'productContentBottomLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productInfoView = null;
    target.introSection = null;
    target.skinSection = null;
    target.elementSection = null;
    target.useMethodSection = null;
    target.buyButton = null;
    target.shareButton = null;
    target.productContentBottomLine = null;

    // Clearing the reference releases the fragment and marks this binder as spent.
    this.target = null;
  }
}
