/*
 * Connects SurveyActivity's bound fields and click handlers to views in a given view tree, and
 * clears them again. The constructor looks up each required view, failing if one is missing,
 * stores it in the target's field, and attaches debouncing listeners that call backButtonClicked
 * and headerRightButtonClicked. The two clicked views are kept so unbind can detach their
 * listeners.
 */
package hk.torrenor.omni.inbox.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class SurveyActivity_ViewBinding<T extends SurveyActivity> implements Unbinder {
  protected T target;

  private View view2131624571;

  private View view2131624572;

  public SurveyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.surveyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'surveyWebView'", WebView.class);
    // The backrel view serves both as the backButton field and as the back click target.
    view = Utils.findRequiredView(source, R.id.backrel, "field 'backButton' and method 'backButtonClicked'");
    target.backButton = view;
    view2131624571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
    target.backButtonTextView = Utils.findRequiredView(source, R.id.back, "field 'backButtonTextView'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.HeaderTitleTv, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right_Imgbtn, "method 'headerRightButtonClicked'");
    view2131624572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headerRightButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surveyWebView = null;
    target.backButton = null;
    target.backButtonTextView = null;
    target.titleTextView = null;

    view2131624571.setOnClickListener(null);
    view2131624571 = null;
    view2131624572.setOnClickListener(null);
    view2131624572 = null;

    this.target = null;
  }
}
