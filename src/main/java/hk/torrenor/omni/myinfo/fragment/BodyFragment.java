/*
 * Hosts a two-page screen where a scrolling category header drives a content pager whose own
 * swiping is disabled, so the content only moves through the header. An optional PushMessageBean
 * given to newInstance travels through the fragment arguments and is handed to the
 * BodyPagerAdapter before the adapter is attached. Whenever the content page changes or a child
 * fragment is popped, the host back button is shown only if the current page's child back stack
 * has entries, and clicking it pops one entry from that stack. Live chat and share callbacks are
 * forwarded to whichever page fragment is current in the content pager.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.google.InbodyTracker;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.header.CategorySelectionPagerAdapter;
import hk.torrenor.omni.general.header.OmniCategorySelectionHeader;
import hk.torrenor.omni.general.header.OmniCategorySelectionListener;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.myinfo.adapter.BodyPagerAdapter;

import java.io.Serializable;
import java.util.Arrays;

public class BodyFragment extends BaseFragment implements OmniCategorySelectionListener,
                                                          FragmentManagerCallback,
                                                          ShareDialogCallback
{
    @BindView(R.id.categoryHeader)
    protected OmniCategorySelectionHeader categoryHeader;

    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    /**
     * Created in setupPageContentAdapter and used by the back button, pop, live chat and share
     * methods to look up the page at a pager position, so those methods need the view to have been
     * created first.
     */
    private BodyPagerAdapter bodyPagerAdapter;

    /**
     * Holds the binding made in onViewCreated and is released and nulled in onDestroyView.
     */
    private Unbinder unbinder;

    private final static String ARGS_PUSH_TYPE = "ARGS_PUSH_TYPE";

    /**
     * pushMessageType may be null, in which case setupPageContentAdapter passes nothing to the
     * adapter.
     */
    public static BodyFragment newInstance (PushMessageBean pushMessageType)
    {
        BodyFragment fragment = new BodyFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_PUSH_TYPE, pushMessageType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        // Reset on every resume so the title is correct again after a page or child fragment has
        // shown its own.
        updateTitle();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        return inflater.inflate(R.layout.body_fragment, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        InbodyTracker.trackAct(getActivity(), "Enter my info listing screen", "Enter my info listing screen", 3, "Listing", "Enter my info listing screen");
        // The cast means this fragment must be hosted by HomeActivity; any other host throws
        // ClassCastException here.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.displayBackButton(false, null);
        unbinder = ButterKnife.bind(this, view);
        // The header is set up before the content adapter, so its listeners are in place by the
        // time the content pager gets its pages.
        setupScrollingHeader();
        setupPageContentAdapter();

        if (DialogHelper.isProcessDialogExist()) {
            DialogHelper.hideProcessDialog();
        }
    }

    private void updateTitle()
    {
        updateTitle(R.string.bodyPageTitle);
    }

    /**
     * Sets up the scrolling category header
     */
    void setupScrollingHeader ()
    {
        categoryHeader.setCategorySelectionListener(this);

        // The order of these two titles must match BodyPagerAdapter's page order, because a header
        // position is passed unchanged to viewPager.setCurrentItem; the tracking in
        // contentPageChangeListener treats position 0 as skin CV.
        categoryHeader.setCustomPagerAdapter(new CategorySelectionPagerAdapter(getActivity(),
                                                                               Arrays.asList(getString(R.string.skinCVTitle),
                                                                                             getString(R.string.inbodyTitle))));

        categoryHeader.setViewPagerGallery(4, 5);

        categoryHeader.getViewPager()
                      .addOnPageChangeListener(categoryPageChangeListener());
    }

    /**
     * Sets up the page content pager adapter
     */
    void setupPageContentAdapter ()
    {
        bodyPagerAdapter = new BodyPagerAdapter(getChildFragmentManager());

        // Reads back the bean stored by newInstance; without arguments or with a null bean the
        // adapter is left without one.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(ARGS_PUSH_TYPE);
            if (serializable != null)
                bodyPagerAdapter.setPushMessageBean((PushMessageBean) serializable);
        }

        viewPager.setAdapter(bodyPagerAdapter);

        viewPager.addOnPageChangeListener(contentPageChangeListener());

        // With a limit of 1 and only two pages, the page not on screen is also kept created.
        viewPager.setOffscreenPageLimit(1);

        /*
        Disable the content pager
         */
        viewPager.setEnabled(false);
    }

    /**
     * to go back the specific page
     */
    private View.OnClickListener onBackButtonClicked (final int position)
    {
        // The position is captured when the listener is made, so a click acts on that page even
        // after the pager has moved. Each click pops one entry and hides the back button; nothing
        // happens when the page's back stack is already empty.
        return new View.OnClickListener() {
            @Override
            public void onClick (View v)
            {
                Fragment currentFragment = bodyPagerAdapter.getItem(position);

                if (currentFragment.getChildFragmentManager()
                                   .getBackStackEntryCount() > 0) {

                    currentFragment.getChildFragmentManager()
                                   .popBackStack();

                    OmniHelper.setBackButton(getActivity(), false, null);
                }
            }
        };
    }

    /**
     * Moves the content pager to the selected category
     */
    @Override
    public void onItemSelected (int position)
    {
        // Called when a header category is picked; moves the content pager to the same position
        // with animation.
        viewPager.setCurrentItem(position, true);
    }

    private ViewPager.OnPageChangeListener categoryPageChangeListener ()
    {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
            {
                // Mirrors the header's scroll offset onto the content pager: with a content width
                // of 1080 and an offset of 0.5 it scrolls to x = 540. Zero pixel offsets are
                // skipped, so a settled header leaves the page position to onPageSelected.
                if (positionOffsetPixels != 0) {
                    viewPager.scrollTo((int) (viewPager.getWidth() * positionOffset), 0);
                }
            }

            @Override
            public void onPageSelected (int position)
            {
                // Keeps the content page in step with the page the header settles on.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged (int state)
            {
            }
        };
    }

    /**
     * Scrolling listener for PAGE CONTENT SCROLLING ONLY
     */
    private ViewPager.OnPageChangeListener contentPageChangeListener ()
    {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected (final int position)
            {
                // Logs which report was switched to, labelling position 0 as skin CV and every
                // other position as InBody.
                InbodyTracker.trackAct(getActivity(), "Click arrow for swipe skin cv / inbody report", "Click arrow for swipe skin cv / inbody report", 2, "Listing", "Click arrow of switching report", position == 0 ? "skin cv" : "inbody");
                // Each page has its own child back stack, so the back button is worked out again
                // for the newly shown page.
                setBackButtonWhenChildFragmentChanged(position);
            }

            @Override
            public void onPageScrollStateChanged (int state)
            {

            }

        };
    }

    /**
     * Runs after a child fragment has been popped: the back button and title are refreshed, then
     * the pop is passed on to the current page if it implements FragmentManagerCallback.
     */
    @Override
    public void popFromFragment (String fromFragmentClassName)
    {
        /*
         * A child fragment has been popped, so the back button state is checked again here.
         */
        setBackButtonWhenChildFragmentChanged(viewPager.getCurrentItem());

        // This cast and the ones in the forwarding methods below require every page from
        // BodyPagerAdapter to be a BaseFragment.
        BaseFragment currentFragment = (BaseFragment) bodyPagerAdapter.getItem(viewPager.getCurrentItem());
        updateTitle();

        if (currentFragment instanceof FragmentManagerCallback) {
            FragmentManagerCallback fragmentManagerCallback = (FragmentManagerCallback) currentFragment;
            fragmentManagerCallback.popFromFragment(fromFragmentClassName);
        }
    }

    private void setBackButtonWhenChildFragmentChanged (final int position)
    {
        Fragment currentFragment = bodyPagerAdapter.getItem(position);

        // Both branches attach a listener for the position; only the visibility flag differs, true
        // when the page's child back stack is not empty.
        if (currentFragment.getChildFragmentManager() != null && currentFragment.getChildFragmentManager()
                .getBackStackEntryCount() != 0) {

            OmniHelper.setBackButton(getActivity(), true, onBackButtonClicked(position));

        } else {

            OmniHelper.setBackButton(getActivity(), false, onBackButtonClicked(position));
        }
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // The null check and reset make a repeated call skip unbinding a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach ()
    {
        super.onDetach();
    }

    @Override
    public Boolean isShowLiveChat ()
    {
        // Returns true, so live chat is offered on this screen; showLiveChat and endLiveChat pass
        // the request to the current page.
        return true;
    }

    @Override
    public void showLiveChat ()
    {
        BaseFragment currentFragment = (BaseFragment) bodyPagerAdapter.getItem(viewPager.getCurrentItem());
        currentFragment.showLiveChat();
    }

    @Override
    public void endLiveChat ()
    {
        BaseFragment currentFragment = (BaseFragment) bodyPagerAdapter.getItem(viewPager.getCurrentItem());
        currentFragment.endLiveChat();
    }

    @Override
    public void shareAppClicked (String appPackageName, String url)
    {
        BaseFragment currentFragment = (BaseFragment) bodyPagerAdapter.getItem(viewPager.getCurrentItem());
        // Share results go only to a current page that implements ShareDialogCallback; otherwise
        // they are dropped.
        if (currentFragment instanceof ShareDialogCallback) {
            ((ShareDialogCallback) currentFragment).shareAppClicked(appPackageName, url);
        }
    }

    @Override
    public void shareCancelled (String url)
    {
        BaseFragment currentFragment = (BaseFragment) bodyPagerAdapter.getItem(viewPager.getCurrentItem());
        if (currentFragment instanceof ShareDialogCallback) {
            ((ShareDialogCallback) currentFragment).shareCancelled(url);
        }
    }
}
