/*
 * Shows a member's treatment result photos grouped by brand, with a gallery of brands at the top
 * and, for the selected brand, dated rows of photos that scroll sideways. One zipped server call
 * loads the results, the brand lead info and a master-table update, and its `onNext` fills the
 * brand gallery and picks the first brand's layout. Selecting a brand reruns the filtering and
 * decides whether photos show directly or a password panel must be passed first. For brands
 * matched by `BrandConstant.isExcludedBrandInProgressPage`, the static `pw_timeout_start`
 * timestamp and a one-second `Handler` loop re-lock the view after more than 30 seconds without
 * activity. A compare mode adds checkboxes to the photo rows, collects picks in
 * `ConstantLib.resultData` and opens the compare screen when exactly two are chosen.
 */
package hk.torrenor.omni.progress.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.analytics.tracking.android.EasyTracker;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.constant.BrandConstant;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GaCustomDimensionBuilder;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.booking.helper.SolutionActionHelper;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CustomGallery;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.general.adapter.BrandNewLeadInfoAdapter;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.RequestPermissionCallback;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.general.view.NoRecordViewHolder;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.myinfo.interfaces.SolutionActionImpl;
import hk.torrenor.omni.progress.activity.ResultCompaireActivity;
import hk.torrenor.omni.progress.activity.ViewAlbumImage;
import hk.torrenor.omni.progress.adapter.BodyPartListAdapter;
import hk.torrenor.omni.progress.adapter.HorizontalItemAdapter;
import hk.torrenor.omni.progress.model.VerticalItemBeam;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberBrandNewLeadInfoBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMyResultBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandInfoBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.DisplayTreatmentInfoBean;
import omni.neo.hk.omniapiservice.v4.model.internal.MyResultDetailBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func3;

/**
 * Fragment for the result listing. Views are bound by ButterKnife in `onCreateView`, so every
 * bound field is null before that call. The lint suppression covers inflating layouts with a null
 * parent.
 */
@SuppressLint("InflateParams")
public class ResultFragment extends BaseFragment implements ShareDialogCallback {

    /**
     * Idle limit for the password unlock, in seconds. Elapsed milliseconds are divided by 1000
     * with integer division before the `>` test, so 30999 ms gives 30 and stays unlocked, while
     * 31000 ms gives 31 and locks.
     */
    private static final long TIMEOUT_SECOND = 30;

    /**
     * Time in milliseconds of the last activity since the password was accepted. It is static, so
     * every instance shares it. Setting it to 0 makes the elapsed time huge, which forces the
     * password panel on the next check.
     */
    public static long pw_timeout_start = 0;

    @BindView(R.id.customGallery)
    protected CustomGallery gallery;

    @BindView(R.id.lv_body)
    protected ListView lv_body;

    @BindView(R.id.linear_login)
    protected LinearLayout linear_login;

    @BindView(R.id.linear_button)
    protected LinearLayout linear_button;

    @BindView(R.id.linear_list)
    protected LinearLayout linear_list;

    @BindView(R.id.scrollView_list)
    protected ScrollView scrollView_list;

    @BindView(R.id.edt_pwd)
    protected EditText passwordEditText;

    @BindView(R.id.linear_body)
    protected LinearLayout linear_body;

    @BindView(R.id.compaireBtnLayout)
    protected RelativeLayout compareButtonLayout;

    @BindView(R.id.compaireBtnTv)
    protected TextView compareButton;

    @BindView(R.id.img_brand_next)
    protected ImageView nextBrandButton;

    @BindView(R.id.img_brand_prev)
    protected ImageView prevBrandButton;

    /**
     * Branding and sharing values of the selected brand, copied from the brand master data and
     * passed as extras to the compare screen.
     */
    protected String BrandLogoImageUrl, SocialSharingContent, SocialSharingUrl;
    /**
     * Body part names from the last result response, shown in `lv_body` for excluded brands. A
     * click position indexes straight into this list.
     */
    protected List<String> bodyPartLists = new ArrayList<>();

    public static ResultFragment newInstance() {
        ResultFragment fragment = new ResultFragment();
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts and stops analytics activity tracking in step with the fragment's visible
        // lifetime.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Stops the re-lock loop so it cannot touch views after they are destroyed.
        customHandler.removeCallbacks(updateTimerThread);
        // The stopped timer no longer shows the menu button again.
        slider_btn_layout.setVisibility(View.VISIBLE);
        // The progress dialog is hidden here only when the request is still pending, because
        // `onNext` and `onError` hide it themselves once the request ends.
        if (resultSubscription != null && !resultSubscription.isUnsubscribed()) {
            resultSubscription.unsubscribe();
            DialogHelper.hideProcessDialog();
        }
        super.onDestroyView();
    }

    /**
     * Handle to the zipped load request, kept so it can be cancelled in `onDestroyView`.
     */
    private Subscription resultSubscription;
    /**
     * Date sections built by `sectionCreator`, newest first, and read by `showSection` to build
     * the photo rows.
     */
    private List<VerticalItemBeam> mVerticalList = new ArrayList<>();
    /**
     * All result photos returned by the server, across every brand. Filtering by brand or body
     * part always starts from this list.
     */
    private List<MyResultDetailBean> myResultList = new ArrayList<>();
    /**
     * Brands shown in the gallery. `selectedPosition` and the gallery's selected position both
     * index into this list.
     */
    List<BrandInfoBean> brandInfoList = new ArrayList<>();
    GetBrandBean brandList;
    private BrandNewLeadInfoAdapter galleryAdapter;
    private String brandCode, brandName;
    /**
     * Index of the brand last reported by the gallery's selection listener. It starts at 0, which
     * matches the first brand chosen in `onNext`.
     */
    int selectedPosition;
    protected BodyPartListAdapter bodyPartListAdapter;
    private LayoutInflater inflater;
    /**
     * When true, `showSection` builds rows whose adapters show checkboxes for compare mode.
     */
    protected boolean isCheckVisible = false;
    protected NoRecordViewHolder noRecordViewHolder;
    /**
     * Handler on the main thread that runs `updateTimerThread` once a second while an unlock is
     * active.
     */
    private Handler customHandler = new Handler();
    boolean canShowPhoto = false;
    /**
     * Views owned by the host activity, not by this fragment's layout. They are looked up in
     * `onCreateView` and toggled by `setNormalViewMode`.
     */
    protected RelativeLayout slider_btn_layout, backButtonLayout;
    /**
     * Promo image list handed to the no-record pager. It stays empty unless the holder fills it.
     */
    List<String> list_promo_image = new ArrayList<>();
    /**
     * Set by a drag on the no-record pager and cleared when a page is selected, so only swipes by
     * the user are logged.
     */
    boolean isMoving = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        // Inflates without a parent, so the root layout's own layout parameters are not applied.
        mainView = inflater.inflate(R.layout.result_screen_layout, null);
        ButterKnife.bind(this, mainView);

        noRecordViewHolder = new NoRecordViewHolder(mainView, suggestionDetailClickListener(), null);

        View footerView = inflater.inflate(R.layout.list_trasprant_bottom_view, null);

        bodyPartListAdapter = new BodyPartListAdapter(getActivity());
        // The footer is added as not selectable, so clicks on it are not delivered as list items.
        lv_body.addFooterView(footerView, null, false);
        lv_body.setDivider(null);
        lv_body.setAdapter(bodyPartListAdapter);
        lv_body.setOnItemClickListener(onItemClickListener);

        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.horizontal_spacing);

        gallery.setSpacing(spacing);

        gallery.setOnItemSelectedListener(onItemSelectedListener);

        // Get the My Result details
        getMyResults();

        // Track the enter result listing screen.
        Commons.addDataLog(getActivity(), "My Result Listing", "", "Home", 3, "eResult", "Listing",
                "Enter eResult listing screen", "", "", "", "");

        slider_btn_layout = (RelativeLayout) getActivity().findViewById(R.id.slider_btn_layout);
        backButtonLayout = (RelativeLayout) getActivity().findViewById(R.id.backrel);
        // The host back button clears the unlock timestamp, so returning to a protected brand asks
        // for the password again.
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_timeout_start = 0;
            }
        });
        return mainView;
    }

    @OnTouch(R.id.pager_no_record)
    protected boolean touchNoRecordViewPager(View v, MotionEvent event) {
        // Returns false so the pager still receives and handles the touch. This only records that
        // a drag happened.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isMoving = true;
        }
        return false;
    }

    protected ViewPager.OnPageChangeListener pageChangeOnNoRecordViewPager() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page changes made in code leave `isMoving` false and are not logged. A swipe
                // logs the image at page `i` of the selected brand's image list.
                if (isMoving) {
                    isMoving = false;
                    String img = brandInfoList.get(selectedPosition).BrandImageList.get(i);
                    // The last argument is a JSON fragment with escaped quotes, holding the image
                    // name under a fixed key.
                    Commons.addDataLog(getActivity(), "My Result Listing", "", "Home", 2, "eResult", "Detail",
                            "Flip the banner image", "", "", "", "{\\\\\\\"Photo_filename\\\\\\\":\\\\\\\"" + img + "\\\\\\\"}");

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
    }

    @OnClick(R.id.shareButton)
    protected void clickedShareButton() {
        // Uses the gallery's current position rather than `selectedPosition`. Both normally match
        // once the selection listener has run.
        int currentPosition = gallery.getSelectedItemPosition();
        ShareHelper.shareUrlWithIntent(getActivity(), brandInfoList.get(currentPosition).ShareURL);
    }

    private View.OnClickListener onBackArrowClicked() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The back arrow shown in compare mode leaves compare mode.
                manageCheckBox();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle(R.string.my_result);

        // The album viewer sets this one-shot flag. Coming back from it keeps compare mode and its
        // picks, and any other resume resets to normal mode.
        if (ViewAlbumImage.isFromGallary) {
            ViewAlbumImage.isFromGallary = false;
        } else {
            manageCheckBox();
        }

    }

    /**
     * Leaves compare mode: hides the host back arrow, clears the picked photos and, if sections
     * exist, rebuilds the rows without checkboxes. The cast assumes the host is a `HomeActivity`.
     */
    private void manageCheckBox() {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.displayBackButton(false, null);
        ConstantLib.resultData.clear();
        compareButton.setVisibility(View.VISIBLE);
        linear_button.setVisibility(View.GONE);
        if (CheckingUtils.isChildExist(mVerticalList)) {
            isCheckVisible = false;
            showSection();

        }
    }

    /**
     * Based on brand code the list will be set to list adapter
     */
    private void sortOnBrand() {
        // With no results at all there is nothing to filter, and the current layout is left
        // unchanged.
        if (myResultList == null || myResultList.size() == 0) {
            return;
        }
        ArrayList<MyResultDetailBean> mlist = new ArrayList<>();
        HashSet<String> mHashSet = new HashSet<>();
        mHashSet.clear();
        for (int i = 0; i < myResultList.size(); i++) {

            // Keeps results whose brand code matches the selected brand, ignoring case. Each kept
            // photo's date is formatted with the fixed pattern into a set, so each calendar day
            // appears once. For example, three photos taken on two days give two set entries.
            if (brandCode.equalsIgnoreCase(myResultList.get(i).BrandCode)) {
                MyResultDetailBean myResultDetail = myResultList.get(i);
                mlist.add(myResultDetail);

                String mdate = DateHelper.getFormattedDateFromString(myResultDetail.PhotoDate, "yyyy\u5e74MM\u6708dd\u65e5");
                mHashSet.add(mdate);
            }
        }

        // With no matching photo the brand shows the no-record layout with its promo content
        // instead of the list.
        if (CheckingUtils.isChildExist(mlist)) {
            sectionCreator(mlist, mHashSet);
        } else {
            linear_body.setVisibility(View.GONE);
            scrollView_list.setVisibility(View.GONE);
            noRecordViewHolder.showNoRecordLayout(compareButtonLayout, brandInfoList.get(selectedPosition));
        }

    }

    /**
     * Getting list of my result and brand information from server and processing
     */

    private void getMyResults() {
        DialogHelper.showProcessDialog(getActivity());
        // Runs three requests and waits for all of them. `zip` emits one combined item only after
        // each source has emitted, and an error from any source goes to `onError`. The third
        // source yields `Void` and is dropped, so only its side effect matters.
        resultSubscription = Observable.zip(
                DataManager.getInstance().getMyResult(),
                DataManager.getInstance().getMemberBrandNewLeadInfo(),
                DataManager.getInstance().updateMasterTableItems(),
                new Func3<GetMyResultBean, GetMemberBrandNewLeadInfoBean, Void, List<BaseBean>>() {
                    @Override
                    public List<BaseBean> call(GetMyResultBean getMyResultBean, GetMemberBrandNewLeadInfoBean getMemberBrandNewLeadInfoBean, Void aVoid) {
                        // Order is fixed: index 0 holds the result bean and index 1 the lead-info
                        // bean. `onNext` casts by these positions.
                        List<BaseBean> result = new ArrayList<>();
                        result.add(getMyResultBean);
                        result.add(getMemberBrandNewLeadInfoBean);
                        return result;
                    }
                }
        ).subscribe(new Subscriber<List<BaseBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                errorHandling(e, null, false, true);
            }


            @Override
            public void onNext(List<BaseBean> baseBeen) {
                DialogHelper.hideProcessDialog();
                // Brand master data is read from local storage after `updateMasterTableItems` has
                // finished, as part of the zip.
                brandList = DataManager.getInstance().loadBrandInfo();
                brandInfoList = ((GetMemberBrandNewLeadInfoBean) baseBeen.get(1)).BrandInfoList;
                galleryAdapter = new BrandNewLeadInfoAdapter(mContext, brandInfoList);
                gallery.setAdapter(galleryAdapter);

                // The pager listener built here logs swipes using `brandInfoList` and
                // `selectedPosition`.
                noRecordViewHolder.setup(getActivity(), pageChangeOnNoRecordViewPager(), list_promo_image);

                GetMyResultBean getMyResultBean = (GetMyResultBean) baseBeen.get(0);
                myResultList = getMyResultBean.getTreatmentResultDetailList();
                bodyPartLists = getMyResultBean.BodyPartList;

                // For first time setting the data and UI
                if (CheckingUtils.isChildExist(myResultList)) {
                    noRecordViewHolder.hideNoRecordLayout(compareButtonLayout);
                    if (CheckingUtils.isChildExist(brandInfoList)) {
                        brandCode = brandInfoList.get(0).BrandCode;
                        brandName = brandInfoList.get(0).BrandName;
                        BrandResponseBean brandInfo = brandList.getBrandByCode(brandCode);
                        BrandLogoImageUrl = brandInfo.BrandLogoImageUrl;
                        SocialSharingContent = brandInfo.SocialSharingContent;

                        // Protected brands start from the body-part list rather than the photos.
                        // An empty body-part list shows the no-record layout instead.
                        if (BrandConstant.isExcludedBrandInProgressPage(brandCode)) {
                            /***
                             * Condition for show/hide Body Part UI like:
                             * 1.If Body Part list size > 0 then show Body part related UI
                             * 2.If Body Part list size = 0 then hide Body part related UI.
                             */
                            if (bodyPartLists.size() == 0) {
                                noRecordViewHolder.showNoRecordLayout(compareButtonLayout, brandInfoList.get(selectedPosition));
                                linear_body.setVisibility(View.GONE);
                                scrollView_list.setVisibility(View.GONE);
                            } else {
                                noRecordViewHolder.hideNoRecordLayout(compareButtonLayout);
                                linear_body.setVisibility(View.VISIBLE);
                                scrollView_list.setVisibility(View.GONE);
                                showBodyPart();
                            }
                        } else {
                            // Other brands show their dated photo rows straight away.
                            linear_body.setVisibility(View.GONE);
                            scrollView_list.setVisibility(View.VISIBLE);
                            sortOnBrand();

                        }
                    }
                } else {
                    linear_body.setVisibility(View.GONE);
                    scrollView_list.setVisibility(View.GONE);
                    // With no results, the no-record layout is shown only if there is a brand to
                    // take its content from.
                    if (CheckingUtils.isChildExist(brandInfoList)) {
                        noRecordViewHolder.showNoRecordLayout(compareButtonLayout, brandInfoList.get(selectedPosition));
                    }
                }

            }
        });

    }

    /**
     * This method use to generate the Arraylist of VericalItemBean
     */
    @SuppressLint("SimpleDateFormat")
    private void sectionCreator(ArrayList<MyResultDetailBean> mlist, HashSet<String> hs) {
        // The section list is rebuilt from scratch on each call, so sections from the previous
        // brand or body part never remain.
        if (mVerticalList != null) {
            mVerticalList.clear();
        }

        if (mlist.size() > 0) {
            noRecordViewHolder.hideNoRecordLayout(compareButtonLayout);
            // For each distinct date, collects every photo whose formatted date matches it. This
            // scans all photos once per date. Each section starts with index 0 for its horizontal
            // scroll position.
            Iterator<String> itr = hs.iterator();
            while (itr.hasNext()) {
                String datetime = itr.next();

                ArrayList<MyResultDetailBean> list = new ArrayList<>();
                for (int i = 0; i < mlist.size(); i++) {
                    if (datetime.equalsIgnoreCase(DateHelper.getFormattedDateFromString(mlist.get(i).PhotoDate, "yyyy\u5e74MM\u6708dd\u65e5"))) {
                        list.add(mlist.get(i));
                    }
                }

                VerticalItemBeam verticalItemBeam = new VerticalItemBeam(list, datetime, 0, 0);
                mVerticalList.add(verticalItemBeam);
            }
        } else {
            // Both callers only pass non-empty lists, so this branch does not run from them.
            noRecordViewHolder.showNoRecordLayout(compareButtonLayout, brandInfoList.get(selectedPosition));
        }

        // Sorts by the formatted date string and then reverses, so the newest day comes first. The
        // pattern puts fixed-width year, month and day in that order, so string order matches date
        // order. For example, dates for the 5th and the 12th of the same month sort as [5th, 12th]
        // and then reverse to [12th, 5th].
        Collections.sort(mVerticalList, new Comparator<VerticalItemBeam>() {
            @Override
            public int compare(VerticalItemBeam objA, VerticalItemBeam obgB) {
                return objA.getDate().compareTo(obgB.getDate());
            }
        });

        Collections.reverse(mVerticalList);

        if (mVerticalList == null || mVerticalList.size() == 0) {

        } else {
            // Any rebuild from new data drops compare mode and shows rows without checkboxes.
            isCheckVisible = false;
            showSection();

        }

    }

    /**
     * This method use to set all data to UI.
     */
    private void showSection() {

        // Removes old rows first, because each call appends one inflated row per section.
        if (linear_list != null) {
            linear_list.removeAllViews();

        }

        for (int i = 0; i < mVerticalList.size(); i++) {
            View view = inflater.inflate(R.layout.vertical_row, null);
            TextView date = (TextView) view.findViewById(R.id.date);
            final VerticalItemBeam beam = mVerticalList.get(i);
            date.setText(beam.getDate());
            final ImageView img_left = (ImageView) view.findViewById(R.id.img_left);
            final ImageView img_right = (ImageView) view.findViewById(R.id.img_right);
            final HListView hlv_vertical = (HListView) view.findViewById(R.id.hlv_vertical);
            // Each row gets its own adapter tied to the current brand code, with checkboxes shown
            // only in compare mode.
            final HorizontalItemAdapter horizontalItemAdapter = new HorizontalItemAdapter(mContext, brandCode);
            hlv_vertical.setAdapter(horizontalItemAdapter);
            horizontalItemAdapter.setData(beam.getmList());
            horizontalItemAdapter.notifyDataSetChanged();
            horizontalItemAdapter.setCheckBoxVisible(isCheckVisible);
            // Condition for if list data is more than 3 and then visible the
            // arrow otherwise Gone
            if (beam.getmList().size() > 3) {
                img_right.setVisibility(View.VISIBLE);
                img_left.setVisibility(View.VISIBLE);
            } else {
                img_right.setVisibility(View.GONE);
                img_left.setVisibility(View.GONE);
            }
            hlv_vertical.setOnItemSelectedListener(new it.sephiroth.android.library.widget.AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(it.sephiroth.android.library.widget.AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    // Keeps the section's stored index in step with the selected photo, so the
                    // arrow buttons step from the right place. On protected brands any selection
                    // also refreshes the unlock timestamp.
                    hlv_vertical.setSelection(arg2);
                    beam.setIndex(arg2);
                    if (BrandConstant.isExcludedBrandInProgressPage(brandCode)) {
                        pw_timeout_start = System.currentTimeMillis();
                    }
                }

                @Override
                public void onNothingSelected(it.sephiroth.android.library.widget.AdapterView<?> adapterView) {

                }
            });

            hlv_vertical.setOnScrollListener(new AbsHListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsHListView hlv, int scrollState) {
                    // Once scrolling settles, the first visible photo becomes the section index
                    // and the list snaps to it. Arrows are set from that index: left hidden at 0,
                    // right hidden at size minus 3, both shown in between. With 5 photos, index 2
                    // hides the right arrow.
                    if (scrollState != AbsHListView.OnScrollListener.SCROLL_STATE_FLING) {
                        int index = hlv.getFirstVisiblePosition();
                        beam.setIndex(index);
                        hlv_vertical.setSelection(index);
                        if (index == 0) {
                            img_right.setVisibility(View.VISIBLE);
                            img_left.setVisibility(View.GONE);
                        } else if (index == beam.getmList().size() - 3) {
                            img_right.setVisibility(View.GONE);
                            img_left.setVisibility(View.VISIBLE);
                        } else {
                            img_right.setVisibility(View.VISIBLE);
                            img_left.setVisibility(View.VISIBLE);
                        }
                        // Condition for if list data is not more than 3 then
                        // the arrows are Gone
                        if (beam.getmList().size() <= 3) {
                            img_right.setVisibility(View.GONE);
                            img_left.setVisibility(View.GONE);
                        }
                        // Scrolling counts as activity and postpones the re-lock on protected
                        // brands.
                        if (BrandConstant.isExcludedBrandInProgressPage(brandCode)) {
                            pw_timeout_start = System.currentTimeMillis();
                        }
                    }
                }

                @Override
                public void onScroll(AbsHListView hlv, int arg1, int arg2, int arg3) {

                }
            });

            final VerticalItemBeam verticalItemBeam = beam;
            img_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Steps the row back by one photo unless it is already at index 0, where only
                    // the arrows are updated.
                    if (verticalItemBeam.getIndex() == 0) {
                        img_left.setVisibility(View.GONE);
                        img_right.setVisibility(View.VISIBLE);

                    } else {
                        img_left.setVisibility(View.VISIBLE);
                        img_right.setVisibility(View.VISIBLE);
                        hlv_vertical
                                .setSelection(verticalItemBeam.getIndex() - 1);
                        verticalItemBeam.setIndex(verticalItemBeam.getIndex() - 1);
                    }
                }
            });
            img_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Steps forward while the index is below size minus 3, so the last three
                    // photos stay filling the row. For example, with 6 photos the index stops at
                    // 3.
                    if (verticalItemBeam.getIndex() < verticalItemBeam.getmList().size() - 3) {
                        img_right.setVisibility(View.VISIBLE);
                        img_left.setVisibility(View.VISIBLE);

                        verticalItemBeam.setIndex(verticalItemBeam.getIndex() + 1);
                        hlv_vertical.setSelection(verticalItemBeam.getIndex());

                    } else {
                        img_left.setVisibility(View.VISIBLE);
                        img_right.setVisibility(View.GONE);

                    }
                }
            });

            linear_list.addView(view);

        }

    }

    @OnClick({R.id.btn_confirm,
            R.id.img_brand_prev,
            R.id.img_brand_next,
            R.id.freeTrialButton,
            R.id.linear_next,
            R.id.compaireBtnTv
    })
    protected void onButtonClicked(View v) {
        // Shared click handler. Each case reads fields set by earlier loading and selection, such
        // as `brandInfoList`, `selectedPosition` and `brandCode`.
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The entered password is compared exactly with the one stored in the app's shared
                // preferences. Empty input gets a toast and is never compared.
                String pwd = passwordEditText.getText().toString();
                if (pwd.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.cannot_empty), Toast.LENGTH_SHORT).show();
                } else if (pwd.equals(DataManager.getInstance().getSharedPreferences().loadPassword())) {
                    linear_login.setVisibility(View.GONE);
                    // After unlocking, the body-part list shows if there are body parts, otherwise
                    // the no-record layout shows. In both cases the compare controls are hidden.
                    if (bodyPartLists.size() == 0) {
                        noRecordViewHolder.showNoRecordLayout(compareButtonLayout, brandInfoList.get(selectedPosition));
                        linear_body.setVisibility(View.GONE);
                        scrollView_list.setVisibility(View.GONE);
                        compareButton.setVisibility(View.VISIBLE);
                        linear_button.setVisibility(View.GONE);
                    } else {
                        noRecordViewHolder.hideNoRecordLayout(compareButtonLayout);
                        linear_body.setVisibility(View.VISIBLE);
                        scrollView_list.setVisibility(View.GONE);
                        compareButton.setVisibility(View.GONE);
                        linear_button.setVisibility(View.GONE);
                        showBodyPart();
                    }
                    // Clears the entered text and starts the unlock period now. Removing pending
                    // callbacks before posting ensures only one re-lock loop runs, and a delay of
                    // 0 runs the first check right away.
                    passwordEditText.setText("");
                    pw_timeout_start = System.currentTimeMillis();
                    customHandler.removeCallbacks(updateTimerThread);
                    customHandler.postDelayed(updateTimerThread, 0);

                } else {
                    Commons.showCustomeAlertDailog(mContext, getString(R.string.login_fail));
                }
                break;
            case R.id.img_brand_prev:
                // Logs the code of the brand being moved to, then moves the gallery one step back.
                // The selection listener hides this arrow at position 0, which keeps
                // `selectedPosition - 1` in range.
                Commons.addDataLog(getActivity(), "My Result Listing", "", "Home", 2, "eResult", "Listing",
                        "Click arrow of switching brand", "", brandInfoList.get(selectedPosition - 1).BrandCode, "", "");
                gallery.setSelection(selectedPosition - 1);

                break;
            case R.id.img_brand_next:
                Commons.addDataLog(getActivity(), "My Result Listing", "", "Home", 2, "eResult", "Listing",
                        "Click arrow of switching brand", "", brandInfoList.get(selectedPosition + 1).BrandCode, "", "");
                gallery.setSelection(selectedPosition + 1);
                break;
            case R.id.freeTrialButton:
                // Opens booking for the brand now shown in the gallery, after logging the brand
                // code and the logged-in member code.
                int currentPosition1 = gallery.getSelectedItemPosition();
                BrandInfoBean brandInfo = brandInfoList.get(currentPosition1);

                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.eResult, ActionSubCategory.Detail
                        , ActionName.clickListingFreeTrial, ActionCategory.eResult.getValue(), brandInfo.BrandCode,
                        null,
                        new JsonObjectBuilder()
                                .addString("brand_code", "" + brandInfo.BrandCode)
                                .addString("member_code", DataManager.getInstance().getLoggedInUser().MemberCode)
                                .build());
                SolutionActionHelper.enterBookingPage(this, TreatmentPackage.getMultiSelectTreatmentPackage(brandInfo));
                break;
            case R.id.linear_next:
                // Compare needs exactly two picked photos. The brand and its sharing details go to
                // the compare screen as extras.
                if (ConstantLib.resultData.size() == 2) {
                    Commons.trackGoogleAnalytics(mContext, "Result", "Compare_photo",
                            brandCode, 0);
                    Intent intent = new Intent(mContext, ResultCompaireActivity.class);
                    intent.putExtra("BrandCode", brandCode);
                    intent.putExtra("BrandName", brandName);
                    intent.putExtra("BrandLogoImageUrl", BrandLogoImageUrl);
                    intent.putExtra("SocialSharingContent", SocialSharingContent);
                    intent.putExtra("SocialSharingUrl", SocialSharingUrl);
                    mContext.startActivity(intent);
                } else {
                    Commons.showDialogSorryMsg1(mContext, getString(R.string.new_txt_alert_please_select_images_comapre), "");
                }
                break;
            case R.id.compaireBtnTv:
                // Compare mode needs storage write permission and starts only if it is granted. It
                // turns on checkboxes, clears earlier picks, swaps the compare button for the
                // confirm bar and shows a back arrow that calls `manageCheckBox`.
                if (getActivity() instanceof OmniBaseXmppActivity) {
                    ((OmniBaseXmppActivity) getActivity()).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            new RequestPermissionCallback() {
                        @Override
                        public void requestGranted() {
                            HomeActivity homeActivity = (HomeActivity) getActivity();
                            homeActivity.displayBackButton(true, onBackArrowClicked());

                            ConstantLib.resultData.clear();
                            if (CheckingUtils.isChildExist(mVerticalList)) {
                                isCheckVisible = true;
                                showSection();

                                compareButton.setVisibility(View.GONE);
                                linear_button.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void requestDenied() {
                            // Do Nothing
                        }
                    });
                }
                break;
        }
    }

    private void showBodyPart() {
        // Loads `bodyPartLists` into the list adapter. The body-part list visibility is set by the
        // callers.
        bodyPartListAdapter.setData(bodyPartLists);
        bodyPartListAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
            // Only clicks from the body-part list are handled. Its items map one to one to
            // `bodyPartLists` by position.
            switch (parent.getId()) {
                /**Body part**/
                case R.id.lv_body:
                    compareButton.setVisibility(View.VISIBLE);
                    linear_button.setVisibility(View.GONE);
                    if (CheckingUtils.isChildExist(bodyPartLists)) {
                        String bodyName = bodyPartLists.get(pos);
                        if (CheckingUtils.isNotNull(bodyName, myResultList)) {
                            ArrayList<MyResultDetailBean> mlist = new ArrayList<>();
                            HashSet<String> mHashSet = new HashSet<>();
                            mHashSet.clear();
                            for (int i = 0; i < myResultList.size(); i++) {
                                // Keeps photos that belong to a protected brand and whose body
                                // part matches the clicked name, ignoring case. Other results are
                                // skipped even when the body part matches.
                                if (BrandConstant.isExcludedBrandInProgressPage(myResultList.get(i).BrandCode)) {
                                    if (bodyName.equalsIgnoreCase(myResultList.get(i).PhotoBodyPart)) {
                                        MyResultDetailBean myResultDetail = myResultList.get(i);
                                        mlist.add(myResultDetail);

                                        String mdate = DateHelper.getFormattedDateFromString(myResultDetail.PhotoDate, "yyyy\u5e74MM\u6708dd\u65e5");
                                        mHashSet.add(mdate);

                                    }
                                }
                            }

                            // No matching photo shows the no-record layout. Otherwise the
                            // body-part list is swapped for dated photo sections of that body
                            // part.
                            if (mlist.size() == 0) {
                                linear_body.setVisibility(View.GONE);
                                scrollView_list.setVisibility(View.GONE);
                                noRecordViewHolder.showNoRecordLayout(compareButtonLayout, brandInfoList.get(selectedPosition));

                            } else {
                                linear_body.setVisibility(View.GONE);
                                scrollView_list.setVisibility(View.VISIBLE);
                                noRecordViewHolder.hideNoRecordLayout(compareButtonLayout);
                                sectionCreator(mlist, mHashSet);

                            }
                        }
                    }

                    // A body-part click counts as activity on protected brands and postpones the
                    // re-lock.
                    if (BrandConstant.isExcludedBrandInProgressPage(brandCode)) {
                        pw_timeout_start = System.currentTimeMillis();
                    }
                    break;
                default:
                    break;

            }
        }
    };

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, final int pos, long l) {
            // A brand change clears the unlock timestamp. Then the brand's code, name and sharing
            // data are loaded from the brand master data, and any typed password is cleared.
            pw_timeout_start = 0;
            selectedPosition = pos;
            brandCode = brandInfoList.get(pos).BrandCode;
            brandName = brandInfoList.get(pos).BrandName;

            BrandResponseBean brandInfo = brandList.getBrandByCode(brandCode);
            BrandLogoImageUrl = brandInfo.BrandLogoImageUrl;
            SocialSharingContent = brandInfo.SocialSharingContent;
            SocialSharingUrl = brandInfo.SocialSharingUrl;
            passwordEditText.setText("");
            boolean isEmpty = true;

            // Finds whether any result belongs to the brand, ignoring case. It stops at the first
            // match.
            for (int i = 0; i < myResultList.size(); i++) {
                if (brandCode.equalsIgnoreCase(myResultList.get(i).BrandCode)) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                linear_body.setVisibility(View.GONE);
                scrollView_list.setVisibility(View.GONE);
                compareButton.setVisibility(View.VISIBLE);
                linear_button.setVisibility(View.GONE);
                linear_login.setVisibility(View.GONE);
                noRecordViewHolder.showNoRecordLayout(compareButtonLayout, brandInfoList.get(selectedPosition));

            } else {

                canShowPhoto = false;
                Logger.d("BrandCode:%s", brandCode);
                // Protected brands show photos only if the last activity was at most 30 seconds
                // ago, which also refreshes the timestamp. Because the timestamp was set to 0
                // above, this test always takes the password branch here. Other brands always show
                // photos.
                if (BrandConstant.isExcludedBrandInProgressPage(brandCode)) {
                    if (((System.currentTimeMillis() - pw_timeout_start) / 1000) > TIMEOUT_SECOND) {
                        canShowPhoto = false;
                    } else {
                        pw_timeout_start = System.currentTimeMillis();
                        canShowPhoto = true;
                    }
                } else {
                    canShowPhoto = true;
                }

                if (canShowPhoto) {
                    linear_login.setVisibility(View.GONE);
                    linear_body.setVisibility(View.GONE);
                    scrollView_list.setVisibility(View.VISIBLE);
                    compareButton.setVisibility(View.VISIBLE);
                    linear_button.setVisibility(View.GONE);
                    sortOnBrand();
                } else {
                    linear_body.setVisibility(View.GONE);
                    scrollView_list.setVisibility(View.GONE);
                    compareButton.setVisibility(View.VISIBLE);
                    linear_button.setVisibility(View.GONE);
                    linear_login.setVisibility(View.VISIBLE);
                    noRecordViewHolder.hideNoRecordLayout(compareButtonLayout);
                }
            }

            // Marks the selected brand in the gallery and drops compare picks made under the
            // previous brand.
            galleryAdapter.setSeletedItem(pos);
            ConstantLib.resultData.clear();

            // The brand arrows are set to invisible rather than gone at the two ends, so the
            // layout keeps their space.
            if (pos == 0) {
                prevBrandButton.setVisibility(View.INVISIBLE);
            } else {
                prevBrandButton.setVisibility(View.VISIBLE);
            }
            if (pos == brandInfoList.size() - 1) {
                nextBrandButton.setVisibility(View.INVISIBLE);
            } else {
                nextBrandButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    protected void setNormalViewMode(boolean isNormal) {
        // In normal mode the host's slider menu button shows. Otherwise the host back button shows
        // in its place.
        if (isNormal) {
            slider_btn_layout.setVisibility(View.VISIBLE);
            backButtonLayout.setVisibility(View.GONE);
        } else {
            slider_btn_layout.setVisibility(View.GONE);
            backButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-lock loop. Each tick first restores normal mode. For a protected brand still inside the
     * limit, it shows the back button and runs again one second later. Past the limit it shows the
     * password panel and stops. For other brands it stops after the first tick.
     */
    private Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {
            setNormalViewMode(true);
            if (BrandConstant.isExcludedBrandInProgressPage(brandCode)) {
                if (((System.currentTimeMillis() - pw_timeout_start) / 1000) > TIMEOUT_SECOND) {
                    linear_login.setVisibility(View.VISIBLE);
                    linear_body.setVisibility(View.GONE);
                    scrollView_list.setVisibility(View.GONE);
                    compareButton.setVisibility(View.VISIBLE);
                    linear_button.setVisibility(View.GONE);
                    noRecordViewHolder.hideNoRecordLayout(compareButtonLayout);
                } else {
                    setNormalViewMode(false);
                    customHandler.postDelayed(this, 1000);
                }
            }
        }
    };


    private View.OnClickListener suggestionDetailClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The clicked view's tag must hold the treatment info. The selected brand gives
                // the treatment package for the detail screen, which returns to the result title.
                DisplayTreatmentInfoBean treatmentInfo = (DisplayTreatmentInfoBean) view.getTag();
                BrandInfoBean brandInfo = brandInfoList.get(selectedPosition);

                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.eResult, ActionSubCategory.Detail
                        , ActionName.clickDetails, ActionCategory.eResult.getValue(), brandInfo.BrandCode,
                        null,
                        new JsonObjectBuilder()
                                .addString("tx_id", "" + treatmentInfo.TreatmentID)
                                .addString("tx_name", treatmentInfo.TreatmentName)
                                .build());
                SolutionActionImpl impl = new SolutionActionImpl(ResultFragment.this);
                impl.actionEnterDetail(TreatmentPackage.getMultiSelectTreatmentPackage(brandInfo), "" + treatmentInfo.TreatmentID, "", R.string.my_result);
            }
        };
    }

    @Override
    public void shareAppClicked(String appPackageName, String url) {
        // Logs a share to the chosen app, with the shared link and the app package as the sharing
        // channel, under the brand at the gallery's current position.
        int currentPosition = gallery.getSelectedItemPosition();
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.eResult, ActionSubCategory.Detail
                , ActionName.clickSharing, ActionCategory.eResult.getValue(), brandInfoList.get(currentPosition).BrandCode,
                null,
                new JsonObjectBuilder()
                        .addString("sharing_url", url)
                        .build(),
                new GaCustomDimensionBuilder()
                        .setSharingChannel(appPackageName)
                        .build()
        );
    }

    @Override
    public void shareCancelled(String url) {
        // A cancelled share is logged as the same sharing action but with a null channel, which
        // tells it apart from a completed share.
        int currentPosition = gallery.getSelectedItemPosition();
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.eResult, ActionSubCategory.Detail
                , ActionName.clickSharing, ActionCategory.eResult.getValue(), brandInfoList.get(currentPosition).BrandCode,
                null,
                new JsonObjectBuilder()
                        .addString("sharing_url", url)
                        .build(),
                new GaCustomDimensionBuilder()
                        .setSharingChannel(null)
                        .build()
        );
    }
}
