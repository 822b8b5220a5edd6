/*
 * Wires views from the fragment's layout into MyTreatmentFragment's fields and routes their events
 * to its handler methods, then undoes both on unbind. The constructor looks up each view once in
 * source and stores it in the target. Each view that gets a listener is also kept in a private
 * field of this binding. unbind needs those private fields because it nulls the target's fields
 * first, and two of the views (the free-trial button and the no-record pager) have no target field
 * at all. unbind may run only once per binding.
 */
package hk.torrenor.omni.overview.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CustomGallery;

public class MyTreatmentFragment_ViewBinding<T extends MyTreatmentFragment> implements Unbinder {
  /**
   * Held from construction until unbind; null here marks the bindings as cleared.
   */
  protected T target;

  private View galleryView;

  private View prevBrandView;

  private View nextBrandView;

  private View shareView;

  private View freeTrialView;

  private View noRecordPagerView;

  public MyTreatmentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.customGallery, "field 'gallery' and method 'itemSelectedOnGallery'");
    target.gallery = Utils.castView(view, R.id.customGallery, "field 'gallery'", CustomGallery.class);
    galleryView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemSelectedOnGallery(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.treatmentList = Utils.findRequiredViewAsType(source, R.id.tretmentlist, "field 'treatmentList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_brand_prev, "field 'prevBrandButton' and method 'clickPrevButton'");
    target.prevBrandButton = Utils.castView(view, R.id.img_brand_prev, "field 'prevBrandButton'", ImageView.class);
    prevBrandView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap reaches clickPrevButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrevButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_brand_next, "field 'nextBrandButton' and method 'clickNextButton'");
    target.nextBrandButton = Utils.castView(view, R.id.img_brand_next, "field 'nextBrandButton'", ImageView.class);
    nextBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextButton();
      }
    });
    target.bottomCover = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomCover'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'clickedShareButton'");
    target.shareButton = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedShareButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.freeTrialButton, "method 'clickedNoRecordFreeTrialButton'");
    freeTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedNoRecordFreeTrialButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.pager_no_record, "method 'touchNoRecordViewPager'");
    noRecordPagerView = view;
    // The target's return value goes back to Android; true consumes the touch, so the pager's own
    // touch handling never sees it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchNoRecordViewPager(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gallery = null;
    target.treatmentList = null;
    target.prevBrandButton = null;
    target.nextBrandButton = null;
    target.bottomCover = null;
    target.shareButton = null;

    ((AdapterView<?>) galleryView).setOnItemSelectedListener(null);
    galleryView = null;
    prevBrandView.setOnClickListener(null);
    prevBrandView = null;
    nextBrandView.setOnClickListener(null);
    nextBrandView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    freeTrialView.setOnClickListener(null);
    freeTrialView = null;
    noRecordPagerView.setOnTouchListener(null);
    noRecordPagerView = null;

    this.target = null;
  }
}
