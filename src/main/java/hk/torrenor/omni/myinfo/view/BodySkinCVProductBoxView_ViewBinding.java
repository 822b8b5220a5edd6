/*
 * Connects the product box's annotated fields to the views in its inflated layout and releases
 * them again. The constructor looks up each view by id inside the source view and casts it to the
 * field's type. unbind clears all seven fields and the held target, and a second unbind throws.
 */
package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.indicator.RecyclerCirclePageIndicator;
import hk.torrenor.omni.general.view.OmniButton;

public class BodySkinCVProductBoxView_ViewBinding<T extends BodySkinCVProductBoxView> implements Unbinder {
  protected T target;

  public BodySkinCVProductBoxView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure.
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.subTitleTextView, "field 'subTitleTextView'", TextView.class);
    target.mainTitleTextView = Utils.findRequiredViewAsType(source, R.id.mainTitleTextView, "field 'mainTitleTextView'", TextView.class);
    target.itemDescTextView = Utils.findRequiredViewAsType(source, R.id.itemDescTextView, "field 'itemDescTextView'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", OmniButton.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", OmniButton.class);
    target.recyclerViewPager = Utils.findRequiredViewAsType(source, R.id.recyclerViewPager, "field 'recyclerViewPager'", RecyclerViewPager.class);
    // The field name differs from its id here: recyclerCirclePageIndicator is bound to
    // recyclerViewPagerIndicator.
    target.recyclerCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.recyclerViewPagerIndicator, "field 'recyclerCirclePageIndicator'", RecyclerCirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subTitleTextView = null;
    target.mainTitleTextView = null;
    target.itemDescTextView = null;
    target.leftButton = null;
    target.rightButton = null;
    target.recyclerViewPager = null;
    target.recyclerCirclePageIndicator = null;

    this.target = null;
  }
}
