/*
 * Shows one member's treatment packages grouped by brand. A horizontal gallery picks a brand, and
 * the list below shows only that brand's packages, or a no-record panel with brand suggestions
 * when the brand has none. On creation it starts one combined load of treatment packages and brand
 * info, shows a progress dialog until both results arrive, then fills the gallery and filters the
 * list for the selected brand. Later gallery selections, from swipes or from the arrow buttons,
 * update selectedPosition and refilter the list. brandInfoList is indexed by gallery position
 * throughout, and most user actions also send analytics events.
 */
package hk.torrenor.omni.overview.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTouch;

import com.google.analytics.tracking.android.EasyTracker;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ShareHelper;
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
import hk.torrenor.omni.general.adapter.BrandNewLeadInfoAdapter;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.general.view.NoRecordViewHolder;
import hk.torrenor.omni.myinfo.interfaces.SolutionActionImpl;
import hk.torrenor.omni.overview.adapter.MyTreatmentAdapter;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberBrandNewLeadInfoBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetMemberTreatmentPackagesBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandInfoBean;
import omni.neo.hk.omniapiservice.v4.model.internal.DisplayTreatmentInfoBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentPackageBean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class MyTreatmentFragment extends BaseFragment implements ShareDialogCallback {

    Context mContext;

    @BindView(R.id.tretmentlist)
    protected ListView treatmentList;

    @BindView(R.id.bottom_lin)
    protected RelativeLayout bottomCover;

    @BindView(R.id.shareButton)
    protected View shareButton;

    @BindView(R.id.img_brand_prev)
    protected ImageView prevBrandButton;

    @BindView(R.id.img_brand_next)
    protected ImageView nextBrandButton;

    /**
     * Set when the load finishes; filterTreatmentData reads it, so filtering must not run before
     * then.
     */
    GetMemberTreatmentPackagesBean memberTreatmentPackages;
    /**
     * Empty until the load finishes, then replaced by the list from the brand response. The
     * gallery adapter is built from it, and gallery positions are used as indexes into it.
     */
    List<BrandInfoBean> brandInfoList = new ArrayList<>();

    @BindView(R.id.customGallery)
    protected CustomGallery gallery;
    protected NoRecordViewHolder noRecordViewHolder;

    private BrandNewLeadInfoAdapter noRecordPageAdapter;
    /**
     * Index of the brand currently selected in the gallery; 0 until another is picked.
     */
    int selectedPosition = 0;

    /**
     * Becomes true once the load has delivered both results. Gallery selections before that only
     * update the position and arrows and do not filter.
     */
    private boolean isFirstTime = false;
    /**
     * Set by a drag on the no-record pager and cleared when a page is selected, so only page
     * changes that follow a drag get logged.
     */
    boolean isMoving = false;

    /**
     * Handle to the combined load, kept so it can be cancelled when the view is destroyed.
     */
    private Subscription treatmentSubscription;

    @Override
    public void onStart() {
        super.onStart();
        // Reports the host activity's start to Google Analytics; onStop sends the matching
        // activityStop.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Cancels a load that is still in flight so its callbacks no longer reach the views. The
        // dialog is hidden here only in that case, because onNext and onError hide it otherwise.
        if (treatmentSubscription != null && !treatmentSubscription.isUnsubscribed()) {
            treatmentSubscription.unsubscribe();
            if (DialogHelper.isProcessDialogExist())
                DialogHelper.hideProcessDialog();
        }
        treatmentSubscription = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateTitle(R.string.my_treatment);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, which is why the InflateParams lint warning is suppressed.
        mainView = inflater.inflate(R.layout.treatment, null);
        mContext = getActivity();
        ButterKnife.bind(this, mainView);

        // The suggestion pager starts with an empty list; the listener passed here logs banner
        // flips.
        noRecordViewHolder = new NoRecordViewHolder(mainView, suggestionDetailClickListener(), null);
        noRecordViewHolder.setup(getActivity(), pageChangedOnNoRecordViewPager(), new ArrayList<>());

        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.horizontal_spacing);
        gallery.setSpacing(spacing);

        treatmentList.setDivider(null);

        // Adds a footer view below the last row, with no divider before it.
        View view1 = inflater.inflate(R.layout.list_trasprant_bottom_view, null);
        treatmentList.addFooterView(view1);
        treatmentList.setFooterDividersEnabled(false);

        // Starts the network load at creation; the list stays empty until onNext filters it.
        getMyTreatmentDetails();

        Commons.addDataLog(getActivity(), "My Treatment Listing", "", "Home", 3, "myTreatment", "Listing", "Enter myTreatment listing screen", "", "", "", "");

        return mainView;
    }

    @OnTouch(R.id.pager_no_record)
    protected boolean touchNoRecordViewPager(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isMoving = true;
        }

        // Returning false lets the pager still handle the touch as a swipe.
        return false;
    }

    @OnClick(R.id.shareButton)
    protected void clickedShareButton() {
        int currentPosition = gallery.getSelectedItemPosition();
        // Uses the gallery's selected position as an index into brandInfoList to get the brand's
        // share URL.
        ShareHelper.shareUrlWithIntent(getActivity(), brandInfoList.get(currentPosition).ShareURL);
    }

    protected ViewPager.OnPageChangeListener pageChangedOnNoRecordViewPager() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page change is logged only when a drag came before it, and the flag is then
                // cleared. The photo filename is placed into a JSON string built by concatenation
                // with escaped quotes.
                if (isMoving) {
                    isMoving = false;
                    String img = brandInfoList.get(selectedPosition).BrandImageList.get(position);
                    Commons.addDataLog(getActivity(), "My Treatment Listing", "", "Home", 2, "myTreatment", "Detail", "Flip the banner image", "", "", "", "{\\\\\\\"Photo_filename\\\\\\\":\\\\\\\"" + img + "\\\\\\\"}");
                }
            }
        };
    }

    @OnClick(R.id.img_brand_prev)
    protected void clickPrevButton() {

        // The bounds check keeps the index at 0 or above. setSelection triggers
        // itemSelectedOnGallery, which updates selectedPosition and refilters.
        if (selectedPosition - 1 >= 0) {
            Commons.addDataLog(getActivity(), "My Treatment Listing", "", "Home", 2, "myTreatment", "Listing", "Click arrow of switching brand", "", brandInfoList.get(selectedPosition - 1).BrandCode, "", "");
            gallery.setSelection(selectedPosition - 1);
        }
    }

    @OnClick(R.id.img_brand_next)
    protected void clickNextButton() {
        // The upper bound comes from the gallery adapter's count.
        if (selectedPosition + 1 < gallery.getAdapter().getCount()) {
            Commons.addDataLog(getActivity(), "My Treatment Listing", "", "Home", 2, "myTreatment", "Listing", "Click arrow of switching brand", "", brandInfoList.get(selectedPosition + 1).BrandCode, "", "");
            gallery.setSelection(selectedPosition + 1);
        }
    }

    @OnItemSelected(R.id.customGallery)
    protected void itemSelectedOnGallery(AdapterView<?> parent, View view, final int pos, long id) {
        // Stored first, so later clicks and page logs read the new brand even if the code below
        // throws.
        selectedPosition = pos;
        try {
            noRecordPageAdapter.setSeletedItem(pos);
            // Refilters only after the load has finished, because memberTreatmentPackages is still
            // null before then. The flag is already true here, so the assignment inside leaves it
            // unchanged.
            if (isFirstTime) {
                isFirstTime = true;
                filterTreatmentData(selectedPosition);
            }

            // The arrows hide at either end: with one brand both are hidden, and with three brands
            // position 1 shows both.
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
        } catch (Exception e) {
            // Any exception here is printed and ignored, which leaves the arrows as they were.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.freeTrialButton)
    protected void clickedNoRecordFreeTrialButton() {
        // Logs the free trial tap with the brand and member codes, then opens booking with a
        // package built from the brand at the gallery's current position.
        int currentPosition = gallery.getSelectedItemPosition();
        BrandInfoBean brandInfo = brandInfoList.get(currentPosition);
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.myTreatment, ActionSubCategory.Detail, ActionName.clickListingFreeTrial, ActionCategory.myTreatment.getValue(), brandInfo.BrandCode, null, new JsonObjectBuilder()
                .addString("brand_code", "" + brandInfo.BrandCode) //brand_code [string]
                .addString("member_code", DataManager.getInstance().getLoggedInUser().MemberCode)
                .build());
        SolutionActionHelper.enterBookingPage(this, TreatmentPackage.getMultiSelectTreatmentPackage(brandInfo));
    }


    /**
     * Scans every package and keeps those whose BrandCode equals the selected brand's. For
     * packages with codes A, B, A and brand A selected, the list shows two rows. Each call sets a
     * fresh adapter.
     */
    protected void filterTreatmentData(int selectedPosition) {
        ArrayList<TreatmentPackageBean> getMemberTreatmentList = new ArrayList<>();

        for (int i = 0; i < memberTreatmentPackages.TreatmentPackageList.size(); i++) {
            TreatmentPackageBean packageBean = memberTreatmentPackages.TreatmentPackageList.get(i);
            if (brandInfoList.get(selectedPosition).BrandCode.equals(packageBean.BrandCode)) {
                getMemberTreatmentList.add(packageBean);
            }
        }

        // When nothing matches, the list adapter is cleared and the no-record panel is shown for
        // that brand instead.
        if (CheckingUtils.isChildExist(getMemberTreatmentList)) {
            treatmentList.setAdapter(new MyTreatmentAdapter(mContext, R.layout.treatmentitem1, getMemberTreatmentList));
            noRecordViewHolder.hideNoRecordLayout(bottomCover);
        } else {
            treatmentList.setAdapter(null);
            noRecordViewHolder.showNoRecordLayout(bottomCover, brandInfoList.get(selectedPosition));
        }
    }

    private void getMyTreatmentDetails() {

        // wait for two API calls to complete finally display the final result
        DialogHelper.showProcessDialog(getActivity());

        // zip emits only once both requests have produced a value and pairs them into one list:
        // index 0 holds the packages response and index 1 the brand info, and onNext reads them
        // back by those indexes. If either request fails, onError runs instead and nothing is
        // filled.
        treatmentSubscription = Observable.zip(DataManager.getInstance().getMemberTreatmentPackages(), DataManager.getInstance().getMemberBrandNewLeadInfo(),

                new Func2<GetMemberTreatmentPackagesBean, GetMemberBrandNewLeadInfoBean, List<BaseBean>>() {
                    @Override
                    public List<BaseBean> call(GetMemberTreatmentPackagesBean getMemberTreatmentPackagesBean, GetMemberBrandNewLeadInfoBean getUserBrandNewLeadInfoBean) {
                        List<BaseBean> result = new ArrayList<>();
                        result.add(getMemberTreatmentPackagesBean);
                        result.add(getUserBrandNewLeadInfoBean);

                        return result;
                    }
                }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BaseBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (DialogHelper.isProcessDialogExist())
                            DialogHelper.hideProcessDialog();

                        errorHandling(e, null, false, true);
                    }

                    @Override
                    public void onNext(List<BaseBean> baseBeen) {
                        if (DialogHelper.isProcessDialogExist())
                            DialogHelper.hideProcessDialog();

                        // Brand info is applied first, so the gallery adapter and brandInfoList
                        // are in place before filterTreatmentData reads them at selectedPosition.
                        brandInfoList = ((GetMemberBrandNewLeadInfoBean) baseBeen.get(1)).BrandInfoList;

                        noRecordPageAdapter = new BrandNewLeadInfoAdapter(mContext, brandInfoList);
                        gallery.setAdapter(noRecordPageAdapter);

                        memberTreatmentPackages = (GetMemberTreatmentPackagesBean) baseBeen.get(0);
                        // Marks the load as done so that later gallery selections refilter, then
                        // filters for the current position.
                        isFirstTime = true;
                        filterTreatmentData(selectedPosition);
                    }
                });
    }

    private View.OnClickListener suggestionDetailClickListener() {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each suggestion view carries its treatment info as its tag; the brand comes from
                // the current selectedPosition.
                DisplayTreatmentInfoBean treatmentInfo = (DisplayTreatmentInfoBean) v.getTag();
                BrandInfoBean brandInfo = brandInfoList.get(selectedPosition);
                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.myTreatment, ActionSubCategory.Detail, ActionName.clickDetails, ActionCategory.myTreatment.getValue(), brandInfo.BrandCode, null, new JsonObjectBuilder()
                        .addString("tx_id", "" + treatmentInfo.TreatmentID) //tx_id [string] tx id
                        .addString("tx_name", treatmentInfo.TreatmentName) //tx_name [string] Tx Name
                        .build());
                SolutionActionImpl impl = new SolutionActionImpl(MyTreatmentFragment.this);
                impl.actionEnterDetail(TreatmentPackage.getMultiSelectTreatmentPackage(brandInfo), "" + treatmentInfo.TreatmentID, "", R.string.my_treatment);
            }
        };
    }


    @Override
    public void shareAppClicked(String appPackageName, String url) {
        // Logs which app the share went to, keyed by the brand at the gallery's current position.
        int currentPosition = gallery.getSelectedItemPosition();
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.myTreatment, ActionSubCategory.Detail, ActionName.clickSharing, ActionCategory.myTreatment.getValue(), brandInfoList.get(currentPosition).BrandCode, null, new JsonObjectBuilder()
                .addString("sharing_url", url) //sharing_url [string] Sharing Url
                .build(), new GaCustomDimensionBuilder().setSharingChannel(appPackageName).build());
    }

    @Override
    public void shareCancelled(String url) {
        int currentPosition = gallery.getSelectedItemPosition();
        // Logs the same sharing event as a completed share, but with a null sharing channel.
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.myTreatment, ActionSubCategory.Detail, ActionName.clickSharing, ActionCategory.myTreatment.getValue(), brandInfoList.get(currentPosition).BrandCode, null, new JsonObjectBuilder()
                .addString("sharing_url", url) //sharing_url [string] Sharing Url
                .build(), new GaCustomDimensionBuilder().setSharingChannel(null).build());
    }
}
