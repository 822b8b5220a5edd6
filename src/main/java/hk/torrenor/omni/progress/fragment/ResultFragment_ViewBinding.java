/*
 * Binds views from a result screen's layout into the fields of a ResultFragment and routes their
 * clicks and touches to the fragment's handler methods. The constructor looks up each view in
 * `source`, stores it on the target, and attaches listeners that call back into `target`. The
 * views that carry listeners are also kept in private fields so that `unbind` can detach those
 * listeners later. The constructor must run before `unbind`, and `unbind` may run only once.
 */
package hk.torrenor.omni.progress.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CustomGallery;

/**
 * The type parameter lets the same binder fill the fields and call the handlers of ResultFragment
 * or of any subclass of it.
 */
public class ResultFragment_ViewBinding<T extends ResultFragment> implements Unbinder {
  /**
   * Holds the fragment until `unbind`; a null value here means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps a reference to one view that received a listener, so `unbind`
   * can remove that listener again.
   */
  private View view2131558675;

  private View view2131558694;

  private View view2131558695;

  private View view2131558678;

  private View view2131558702;

  private View view2131558693;

  private View view2131558701;

  private View view2131558666;

  public ResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and findRequiredViewAsType fail, quoting the given description, when
    // the id is absent or has the wrong type, so a layout change shows up here at bind time.
    target.lv_body = Utils.findRequiredViewAsType(source, R.id.lv_body, "field 'lv_body'", ListView.class);
    // This view is both a field and a click source, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.compaireBtnTv, "field 'compareButton' and method 'onButtonClicked'");
    target.compareButton = Utils.castView(view, R.id.compaireBtnTv, "field 'compareButton'", TextView.class);
    view2131558675 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onButtonClicked
    // only once; the handler gets the clicked view so it can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.gallery = Utils.findRequiredViewAsType(source, R.id.customGallery, "field 'gallery'", CustomGallery.class);
    target.linear_body = Utils.findRequiredViewAsType(source, R.id.linear_body, "field 'linear_body'", LinearLayout.class);
    target.scrollView_list = Utils.findRequiredViewAsType(source, R.id.scrollView_list, "field 'scrollView_list'", ScrollView.class);
    target.linear_list = Utils.findRequiredViewAsType(source, R.id.linear_list, "field 'linear_list'", LinearLayout.class);
    target.linear_button = Utils.findRequiredViewAsType(source, R.id.linear_button, "field 'linear_button'", LinearLayout.class);
    target.linear_login = Utils.findRequiredViewAsType(source, R.id.linear_login, "field 'linear_login'", LinearLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_brand_prev, "field 'prevBrandButton' and method 'onButtonClicked'");
    target.prevBrandButton = Utils.castView(view, R.id.img_brand_prev, "field 'prevBrandButton'", ImageView.class);
    view2131558694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_brand_next, "field 'nextBrandButton' and method 'onButtonClicked'");
    target.nextBrandButton = Utils.castView(view, R.id.img_brand_next, "field 'nextBrandButton'", ImageView.class);
    view2131558695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    target.compareButtonLayout = Utils.findRequiredViewAsType(source, R.id.compaireBtnLayout, "field 'compareButtonLayout'", RelativeLayout.class);
    // The share button is bound only to a method, not to a field, and its handler takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'clickedShareButton'");
    view2131558678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedShareButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.freeTrialButton, "method 'onButtonClicked'");
    view2131558702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_next, "method 'onButtonClicked'");
    view2131558693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onButtonClicked'");
    view2131558701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // The fragment's return value is passed straight back, so the fragment decides whether the
    // touch is consumed or goes on to the view.
    view = Utils.findRequiredView(source, R.id.pager_no_record, "method 'touchNoRecordViewPager'");
    view2131558666 = view;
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
    // Guards against a second call, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields releases its references to the views.
    target.lv_body = null;
    target.compareButton = null;
    target.gallery = null;
    target.linear_body = null;
    target.scrollView_list = null;
    target.linear_list = null;
    target.linear_button = null;
    target.linear_login = null;
    target.passwordEditText = null;
    target.prevBrandButton = null;
    target.nextBrandButton = null;
    target.compareButtonLayout = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture `target` and would otherwise stay attached to the views.
    view2131558675.setOnClickListener(null);
    view2131558675 = null;
    view2131558694.setOnClickListener(null);
    view2131558694 = null;
    view2131558695.setOnClickListener(null);
    view2131558695 = null;
    view2131558678.setOnClickListener(null);
    view2131558678 = null;
    view2131558702.setOnClickListener(null);
    view2131558702 = null;
    view2131558693.setOnClickListener(null);
    view2131558693 = null;
    view2131558701.setOnClickListener(null);
    view2131558701 = null;
    view2131558666.setOnTouchListener(null);
    view2131558666 = null;

    // Clearing `target` last is what makes any later `unbind` call throw.
    this.target = null;
  }
}
