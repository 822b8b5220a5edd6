/*
 * Assigns the holder's galleryImage field from the source view on construction and clears the
 * field again on unbind.
 */
package hk.torrenor.omni.general.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BodySolutionGalleryImageHolder_ViewBinding<T extends BodySolutionGalleryImageHolder> implements Unbinder {
  protected T target;

  public BodySolutionGalleryImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is absent from the source or its view is not an ImageView, so a wrong
    // layout fails at binding.
    target.galleryImage = Utils.findRequiredViewAsType(source, R.id.galleryImage, "field 'galleryImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.galleryImage = null;

    this.target = null;
  }
}
