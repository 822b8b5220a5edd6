/*
 * Shows the app tutorial as a swipeable image gallery with a page indicator, a skip button and a
 * per-page link button. Half a second after creation it fetches the tutorial list for the
 * installed version through DataManager. It builds the gallery from each entry's image path, keeps
 * the list so page positions map back to entries, and reports the tutorial as read. Page changes
 * are logged and update the link text; the link button returns the current page's module id to the
 * caller as an activity result, while skip only finishes. appTutorialBeanList stays null until a
 * fetch succeeds.
 */
package hk.torrenor.omni.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.common.helper.DimensionHelper;
import hk.torrenor.common.rx.RxError;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.AppModuleDictionary;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CirclePageIndicator;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.general.adapter.GalleryObject;
import hk.torrenor.omni.general.adapter.ViewPagerGalleryAdapter;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppTutorialBean;
import omni.neo.hk.omniapiservice.v4.model.internal.AppTutorialBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class TutorialActivity extends OmniBaseActivity implements ViewHolderClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tutorialGallery)
    protected ViewPager galleryViewPager;
    @BindView(R.id.externalLinkButton)
    protected TextView externalLinkButton;
    @BindView(R.id.circlePageIndicator)
    protected CirclePageIndicator circlePageIndicator;

    /**
     * Same order as the gallery pages, so a pager position indexes it directly.
     */
    private List<AppTutorialBean> appTutorialBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        // A 40 dp gap between pages, converted to pixels for the current screen density.
        galleryViewPager.setPageMargin(DimensionHelper.dp2px(40));

        // Load the tutorial after a short delay.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        loadAppTutorial();
                    }
                });
    }

    /**
     * The adapter is built only once the response arrives, so until then the pager has no pages.
     */
    private void loadAppTutorial() {
        DataManager.getInstance().getAppTutorial(Utils.getAppVersion(this))
                .subscribe(new Subscriber<GetAppTutorialBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are handed to the base activity's errorHandling, and the
                        // gallery is left without an adapter.
                        errorHandling(e, false, false);
                    }

                    @Override
                    public void onNext(GetAppTutorialBean getAppTutorialBean) {
                        // Stored before the adapter is set, so onPageSelected and the link button
                        // can index it as soon as pages exist.
                        appTutorialBeanList = getAppTutorialBean.AppTutorialList;
                        List<GalleryObject> imageList = new ArrayList<>();
                        for (AppTutorialBean appTutorialBean : getAppTutorialBean.AppTutorialList) {
                            imageList.add(new GalleryObject(appTutorialBean.TutorialImagePath, null));
                        }
                        ViewPagerGalleryAdapter galleryAdapter = new ViewPagerGalleryAdapter();
                        galleryAdapter.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                        galleryAdapter.setDataSet(imageList);
                        galleryAdapter.setViewHolderClickListener(TutorialActivity.this);
                        galleryViewPager.setAdapter(galleryAdapter);
                        // The indicator is bound after the adapter is set, and the page listener
                        // goes on the indicator, which passes on the pager's page changes.
                        circlePageIndicator.setViewPager(galleryViewPager);
                        circlePageIndicator.setOnPageChangeListener(TutorialActivity.this);
                        // The first page's link text is set here directly; with an empty list the
                        // button keeps the visibility its layout gives it.
                        if (getAppTutorialBean.AppTutorialList.size() > 0) {
                            updateExternalLinkText(getAppTutorialBean.AppTutorialList.get(0));
                        }
                        // Marks the tutorial as read as soon as it is shown, whether or not the
                        // user later skips.
                        postTutorialRead();
                    }
                });
    }

    private void postTutorialRead() {
        // Result and error both go to RxError handlers, so this call never changes the screen.
        DataManager.getInstance().postUserTutorial(Utils.getAppVersion(this))
                .subscribe(RxError.success(), RxError.empty());
    }

    @OnClick(R.id.skipButton)
    protected void skipButtonClicked() {
        // Logs the skip, then finishes without setting a result, so the starting activity receives
        // RESULT_CANCELED.
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.AppTutorial,
                ActionSubCategory.Detail, ActionName.clickSkip, null, null, null, null);
        finish();
    }

    @OnClick(R.id.externalLinkButton)
    protected void externalLinkButtonClicked() {
        // Nothing happens while the gallery is empty; otherwise the current item is the index of
        // the entry on screen.
        if (galleryViewPager.getAdapter().getCount() > 0) {
            AppTutorialBean appTutorialBean = appTutorialBeanList.get(galleryViewPager.getCurrentItem());
            GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.AppTutorial,
                    ActionSubCategory.Detail, ActionName.clickEnter,
                    AppModuleDictionary.getCategoryString(AppModuleDictionary.getAppModuleById(appTutorialBean.AppModuleID)),
                    null, null, null);
            Intent intent = new Intent();
            // The starting activity receives RESULT_OK with this page's AppModuleID under
            // HomeActivity.RESULT_APP_MODULE.
            intent.putExtra(HomeActivity.RESULT_APP_MODULE, appTutorialBean.AppModuleID);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view) {
        AppTutorialBean bean = appTutorialBeanList.get(galleryViewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position comes from the pager, so it matches an index in appTutorialBeanList; each
        // flip is logged and the link text follows the page.
        AppTutorialBean appTutorialBean = appTutorialBeanList.get(position);
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.AppTutorial,
                ActionSubCategory.Detail, ActionName.flip, null, null, null, null);
        updateExternalLinkText(appTutorialBean);
    }

    private void updateExternalLinkText(AppTutorialBean appTutorialPage) {
        // Visibility is set here, so the button appears once any page has supplied its text.
        externalLinkButton.setText(appTutorialPage.TutorialButtonDesc);
        externalLinkButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
