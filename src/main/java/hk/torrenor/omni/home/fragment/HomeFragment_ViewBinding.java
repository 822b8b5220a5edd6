/*
 * Connects a HomeFragment's views to its fields and click handlers, and later undoes that wiring.
 * The constructor fills four optional widget fields by id. It then gives a debouncing click
 * listener to each of the ten menu item views, the logo image and the test button, but only to
 * those present in the layout, and finally collects the ten menu items into a list on the target.
 * Every view that received a listener is kept in a private field so unbind can detach it. unbind
 * clears the target's fields, the listeners and finally the target itself, so it may run only once
 * per binding.
 */
package hk.torrenor.omni.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.AutoScrollViewPager;
import hk.torrenor.omni.customeview.CirclePageIndicator;

/**
 * T accepts HomeFragment or any subclass, so the binding can set the protected or package-visible
 * fields declared on HomeFragment for a subclass instance too.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind; the null check at the top of unbind relies on this to
     * reject a second call.
     */
    protected T target;
    /**
     * These fields hold only views that were found and given a listener. A field stays null when
     * its id is absent from the layout, and unbind then skips it.
     */
    private View view2131624592;
    private View view2131624593;
    private View view2131624594;
    private View view2131624595;
    private View view2131624596;
    private View view2131624597;
    private View view2131624598;
    private View view2131624599;
    private View view2131624600;
    private View view2131624601;
    private View view2131624482;
    private View view2131624604;

    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Optional lookups return null instead of failing when the id is absent, so these four
        // fields may be null in layouts without those widgets. The quoted string names the field
        // in the error raised when a view exists but has the wrong type.
        target.homeBannerViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'homeBannerViewPager'", ViewPager.class);
        target.circlePageIndicator = Utils.findOptionalViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
        target.menuListView = Utils.findOptionalViewAsType(source, R.id.homeSliderMenuListVw, "field 'menuListView'", ListView.class);
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.pager, "field 'viewPager'", AutoScrollViewPager.class);
        // Each menu item is bound only if findViewById finds it, so a layout may leave out any of
        // the ten without error. All ten forward the clicked view to menuItemClicked, so the
        // fragment has to tell items apart from that view.
        view = source.findViewById(R.id.menuItem01);
        if (view != null) {
            view2131624592 = view;
            // DebouncingOnClickListener forwards to doClick but suppresses repeated clicks in
            // quick succession, which keeps a fast double tap from triggering menuItemClicked
            // twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem02);
        if (view != null) {
            view2131624593 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem03);
        if (view != null) {
            view2131624594 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem04);
        if (view != null) {
            view2131624595 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem05);
        if (view != null) {
            view2131624596 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem06);
        if (view != null) {
            view2131624597 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem07);
        if (view != null) {
            view2131624598 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem08);
        if (view != null) {
            view2131624599 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem09);
        if (view != null) {
            view2131624600 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        view = source.findViewById(R.id.menuItem10);
        if (view != null) {
            view2131624601 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.menuItemClicked(p0);
                }
            });
        }
        // The logo image and the test button both call headerTitleClicked, which takes no
        // argument, so the fragment cannot tell which of the two was tapped.
        view = source.findViewById(R.id.logoImage);
        if (view != null) {
            view2131624482 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.headerTitleClicked();
                }
            });
        }
        view = source.findViewById(R.id.testButton);
        if (view != null) {
            view2131624604 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.headerTitleClicked();
                }
            });
        }

        // The list is built from fresh lookups rather than from the cached fields. Argument order
        // sets list order, so with all ten items present, menuItem01 is at index 0 and menuItem10
        // is at index 9.
        target.menuItemViews = Utils.listOf(
                source.findViewById(R.id.menuItem01),
                source.findViewById(R.id.menuItem02),
                source.findViewById(R.id.menuItem03),
                source.findViewById(R.id.menuItem04),
                source.findViewById(R.id.menuItem05),
                source.findViewById(R.id.menuItem06),
                source.findViewById(R.id.menuItem07),
                source.findViewById(R.id.menuItem08),
                source.findViewById(R.id.menuItem09),
                source.findViewById(R.id.menuItem10)
        );
    }

    @Override
    public void unbind() {
        // Reading target into a local before the check means a second unbind fails fast with
        // IllegalStateException instead of dereferencing null later.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields drops the fragment's references to its views. After unbind, any
        // code that reads them gets null.
        target.homeBannerViewPager = null;
        target.circlePageIndicator = null;
        target.menuListView = null;
        target.viewPager = null;
        target.menuItemViews = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target. The null check skips views that were never found.
        if (view2131624592 != null) {
            view2131624592.setOnClickListener(null);
            view2131624592 = null;
        }
        if (view2131624593 != null) {
            view2131624593.setOnClickListener(null);
            view2131624593 = null;
        }
        if (view2131624594 != null) {
            view2131624594.setOnClickListener(null);
            view2131624594 = null;
        }
        if (view2131624595 != null) {
            view2131624595.setOnClickListener(null);
            view2131624595 = null;
        }
        if (view2131624596 != null) {
            view2131624596.setOnClickListener(null);
            view2131624596 = null;
        }
        if (view2131624597 != null) {
            view2131624597.setOnClickListener(null);
            view2131624597 = null;
        }
        if (view2131624598 != null) {
            view2131624598.setOnClickListener(null);
            view2131624598 = null;
        }
        if (view2131624599 != null) {
            view2131624599.setOnClickListener(null);
            view2131624599 = null;
        }
        if (view2131624600 != null) {
            view2131624600.setOnClickListener(null);
            view2131624600 = null;
        }
        if (view2131624601 != null) {
            view2131624601.setOnClickListener(null);
            view2131624601 = null;
        }
        if (view2131624482 != null) {
            view2131624482.setOnClickListener(null);
            view2131624482 = null;
        }
        if (view2131624604 != null) {
            view2131624604.setOnClickListener(null);
            view2131624604 = null;
        }

        // Clearing target last marks this binding as spent, which is what the guard at the top of
        // unbind tests.
        this.target = null;
    }
}
