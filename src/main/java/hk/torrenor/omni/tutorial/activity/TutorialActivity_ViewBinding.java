/*
 * Connects TutorialActivity's pager, link button and page indicator fields and its two click
 * methods to the activity's views. The constructor resolves each required view, casting the link
 * button to TextView, and attaches debouncing click listeners that call into the activity. The
 * skip button gets a listener but no field. unbind clears the fields and listeners and can succeed
 * only once.
 */
package hk.torrenor.omni.tutorial.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CirclePageIndicator;

public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  protected T target;

  /**
   * The link button, held so unbind can remove its listener.
   */
  private View view2131624071;

  /**
   * The skip button, kept only so its listener can be removed, since the activity has no field for
   * it.
   */
  private View view2131624070;

  public TutorialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.galleryViewPager = Utils.findRequiredViewAsType(source, R.id.tutorialGallery, "field 'galleryViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.externalLinkButton, "field 'externalLinkButton' and method 'externalLinkButtonClicked'");
    // castView checks that the found view is a TextView and throws with the quoted description
    // otherwise.
    target.externalLinkButton = Utils.castView(view, R.id.externalLinkButton, "field 'externalLinkButton'", TextView.class);
    view2131624071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.externalLinkButtonClicked();
      }
    });
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.skipButton, "method 'skipButtonClicked'");
    view2131624070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.galleryViewPager = null;
    target.externalLinkButton = null;
    target.circlePageIndicator = null;

    view2131624071.setOnClickListener(null);
    view2131624071 = null;
    view2131624070.setOnClickListener(null);
    view2131624070 = null;

    // Dropping target lets the activity be garbage collected even if this binder stays referenced.
    this.target = null;
  }
}
