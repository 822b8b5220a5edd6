/*
 * Binds the solution detail fragment's views and routes four of them (register, left arrow, right
 * arrow and share) to the fragment's click handlers. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type; for each clickable view it also keeps its own
 * reference, so unbind can remove the listener later. unbind first nulls the fragment's fields,
 * then detaches the four listeners, then drops target, so it must run only once per binding.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import hk.torrenor.omni.customer.R;

public class SolutionDetailFragment_ViewBinding<T extends SolutionDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views after nulling those
   * fields.
   */
  private View registerButtonView;
  private View leftArrowView;
  private View rightArrowView;
  private View shareButtonView;

  /**
   * target is final because the anonymous listeners below call its handlers.
   */
  public SolutionDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", RecyclerViewPager.class);
    target.detailBanner = Utils.findRequiredViewAsType(source, R.id.detailBanner, "field 'detailBanner'", TextView.class);
    target.detailFeatureDetail = Utils.findRequiredViewAsType(source, R.id.detailFeatureDetail, "field 'detailFeatureDetail'", TextView.class);
    target.itemListGroup = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemListGroup'", ViewGroup.class);
    target.selectorContainer = Utils.findRequiredViewAsType(source, R.id.selectorContainer, "field 'selectorContainer'", ViewGroup.class);
    target.backButton = Utils.findRequiredView(source, R.id.backrel, "field 'backButton'");
    // One lookup serves both the field and the click handler; castView then checks the TextView
    // type for the field, while the listener goes on the same view.
    View view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerButtonClicked'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
    registerButtonView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // the re-enable post queued by the first click, so a double tap calls registerButtonClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.registerButtonClicked();
      }
    });
    target.registerButtonFrame = Utils.findRequiredView(source, R.id.registerButtonFrame, "field 'registerButtonFrame'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    view = Utils.findRequiredView(source, R.id.leftArrow, "field 'leftArrow' and method 'leftArrowButtonClicked'");
    // leftArrow and rightArrow are stored as plain Views, so their lookups check only that the
    // view exists.
    target.leftArrow = view;
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.leftArrowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightArrow, "field 'rightArrow' and method 'rightArrowButtonClicked'");
    target.rightArrow = view;
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rightArrowButtonClicked();
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.listBottomLine, "field 'bottomLine'");
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'shareButtonClicked'");
    target.shareButton = view;
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.detailBanner = null;
    target.detailFeatureDetail = null;
    target.itemListGroup = null;
    target.selectorContainer = null;
    target.backButton = null;
    target.registerButton = null;
    target.registerButtonFrame = null;
    target.layoutContent = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.bottomLine = null;
    target.shareButton = null;

    // Removing the listeners releases the anonymous classes that capture target; otherwise the
    // views would keep the fragment reachable.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    // Nulled last, so any later unbind throws at the guard.
    this.target = null;
  }
}
