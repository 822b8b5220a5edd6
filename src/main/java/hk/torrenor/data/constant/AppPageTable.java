/*
 * Maps numeric app-page IDs to in-app destinations and builds the fragment for each.
 * fromAppPageBean turns a page bean into a table entry, and toFragment turns an entry into a
 * fragment. Chained in an Rx stream, the two go from bean to screen. Unknown IDs collapse to None,
 * and None produces a null fragment.
 */
package hk.torrenor.data.constant;

import android.support.v4.app.Fragment;

import hk.torrenor.data.model.AppPageBean;
import hk.torrenor.omni.affiliate.fragment.AffiliateHomeFragment;
import hk.torrenor.omni.affiliate.fragment.AffiliateReferFriendFragment;
import hk.torrenor.omni.myinfo.fragment.BodyFragment;
import hk.torrenor.omni.news.fragment.NewsDetailFragment;
import hk.torrenor.omni.news.fragment.NewsFragments;

import rx.functions.Func1;

public enum AppPageTable {

  None(0)
  , NewsDetail(72)
  , MyInfo(151)
  , AffiliateReferFriend(176)
  ;
  private int value;

  AppPageTable(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Linear search over the entries. Example: 151 returns MyInfo, and 99 matches nothing and
   * returns None.
   */
  public static AppPageTable getAppPage(int appPage) {
    for (AppPageTable page : values()) {
      if (page.getValue() == appPage)
        return page;
    }
    return None;
  }

  /**
   * Passes null as the extra object. It suits only the cases that ignore that object:
   * AffiliateReferFriend, MyInfo and None.
   */
  public static Fragment getFragmentByPage(AppPageTable appPageTable, Boolean isAddToStack) {
    return getFragmentByPage(appPageTable, isAddToStack, null);
  }

  /**
   * For NewsDetail, object must be an Integer, because it is unboxed with an int cast.
   * isAddToStack then chooses the detail fragment (true) or the news list (false), both given that
   * ID. AffiliateReferFriend chooses the refer screen or the affiliate home. MyInfo ignores both
   * flags, and None returns null.
   */
  public static Fragment getFragmentByPage(AppPageTable appPageTable, Boolean isAddToStack, Object object) {
    Fragment fragment = null;
    switch (appPageTable) {
      case NewsDetail:
        fragment = isAddToStack ? NewsDetailFragment.newInstance((int) object) : NewsFragments.newInstance((int) object);
        break;
      case AffiliateReferFriend:
        fragment = isAddToStack ? AffiliateReferFriendFragment.newInstance() : AffiliateHomeFragment.newInstance(appPageTable);
        break;
      case MyInfo:
        fragment = new BodyFragment();
        break;
    }
    return fragment;
  }

  public static Func1<AppPageBean, AppPageTable> fromAppPageBean() {
    return new Func1<AppPageBean, AppPageTable>() {
      @Override
      public AppPageTable call(AppPageBean appPageBean) {
        return getAppPage(appPageBean.appPageID);
      }
    };
  }

  /**
   * Uses the two-argument form, so no object reaches getFragmentByPage.
   */
  public static Func1<AppPageTable, Fragment> toFragment(final Boolean isAddToStack) {
    return new Func1<AppPageTable, Fragment>() {
      @Override
      public Fragment call(AppPageTable appPageTable) {
        return getFragmentByPage(appPageTable, isAddToStack);
      }
    };
  }

}
