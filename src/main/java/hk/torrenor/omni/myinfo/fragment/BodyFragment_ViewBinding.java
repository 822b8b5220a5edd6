package hk.torrenor.omni.myinfo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.header.OmniCategorySelectionHeader;

public class BodyFragment_ViewBinding<T extends BodyFragment> implements Unbinder {
  protected T target;

  public BodyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.categoryHeader = Utils.findRequiredViewAsType(source, R.id.categoryHeader, "field 'categoryHeader'", OmniCategorySelectionHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryHeader = null;
    target.viewPager = null;

    this.target = null;
  }
}
