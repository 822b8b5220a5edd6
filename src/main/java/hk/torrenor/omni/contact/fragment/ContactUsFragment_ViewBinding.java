package hk.torrenor.omni.contact.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CustomGallery;

/**
 * ButterKnife view binding for the contact screen. The constructor finds ten views by id in the
 * inflated layout and assigns each to a field of the fragment, throwing if one is missing or has
 * the wrong type. No click listeners are set here, because the fragment wires its arrow buttons
 * itself. unbind() nulls the same fields, and a second call throws.
 */
public class ContactUsFragment_ViewBinding<T extends ContactUsFragment> implements Unbinder {
  protected T target;

  /**
   * Must run before the fragment touches any bound field; ButterKnife.bind in onCreateView calls
   * it with the inflated view as source.
   */
  public ContactUsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gallery = Utils.findRequiredViewAsType(source, R.id.customGallery, "field 'gallery'", CustomGallery.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.monFridayText = Utils.findRequiredViewAsType(source, R.id.monFridayText, "field 'monFridayText'", TextView.class);
    target.sundayText = Utils.findRequiredViewAsType(source, R.id.sundayText, "field 'sundayText'", TextView.class);
    target.saturdayText = Utils.findRequiredViewAsType(source, R.id.saturdayText, "field 'saturdayText'", TextView.class);
    target.holidayText = Utils.findRequiredViewAsType(source, R.id.holidayText, "field 'holidayText'", TextView.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brandImage, "field 'brandImage'", ImageView.class);
    target.brandItemImage = Utils.findRequiredViewAsType(source, R.id.brandItemImage, "field 'brandItemImage'", ImageView.class);
    target.img_brand_prev = Utils.findRequiredViewAsType(source, R.id.img_brand_prev, "field 'img_brand_prev'", ImageView.class);
    target.img_brand_next = Utils.findRequiredViewAsType(source, R.id.img_brand_next, "field 'img_brand_next'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so repeated unbinds fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gallery = null;
    target.listView = null;
    target.monFridayText = null;
    target.sundayText = null;
    target.saturdayText = null;
    target.holidayText = null;
    target.brandImage = null;
    target.brandItemImage = null;
    target.img_brand_prev = null;
    target.img_brand_next = null;

    // Drops this binding's reference to the fragment; the fragment's own fields were nulled above.
    this.target = null;
  }
}
