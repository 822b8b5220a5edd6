/*
 * Shows one news item. onViewCreated takes a NewDetailBean from the arguments, or else fetches the
 * detail by id from DataManager and keeps its first entry. callData subscribes with a loading
 * dialog shown. On success getDataResult stores the bean in newsBean and fills the banner, date,
 * title, web body, photo strip and share button, then fades the view in. Any error shows a common
 * message dialog and pops the fragment. The click, link and share callbacks all read the newsBean
 * stored by a successful load.
 */
package hk.torrenor.omni.news.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.common.rx.RxError;
import hk.torrenor.common.rx.RxJson;
import hk.torrenor.common.rx.RxString;
import hk.torrenor.data.constant.AppPageTable;
import hk.torrenor.data.model.AppPageBean;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.AppModuleDictionary;
import hk.torrenor.data.tracking.GaCustomDimensionBuilder;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.general.view.OmniSchemeWebClient;
import hk.torrenor.omni.progress.activity.ViewAlbumImage;
import hk.torrenor.omni.utils.Commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewsDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.NewDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.NewPhoto;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewsDetailFragment extends BaseFragment implements ShareDialogCallback,
    FragmentManagerCallback, ContractBaseView {

    /**
     * Argument key for an int id. It is read only when no EXTRA_NEWS_DATA bean is present.
     */
    public static String EXTRA_NEWS_ID = "News_ID";
    /**
     * Argument key for a serializable NewDetailBean, which takes precedence over the id.
     */
    public static String EXTRA_NEWS_DATA = "News_Data";

    /**
     * Set only in getDataResult, so it stays null until a load succeeds.
     */
    private NewDetailBean newsBean;

    /**
     * Kept so onDestroyView can cancel a load that is still running.
     */
    private Subscription dataSubscription;

    @BindView(R.id.contentBglayout)
    protected LinearLayout contentLayout;
    @BindView(R.id.linear_imgs)
    protected LinearLayout extraImages;
    @BindView(R.id.news_img1)
    ImageView newsBanner;
    @BindView(R.id.texttitle1n)
    TextView newsTitle;
    @BindView(R.id.cal_txt1)
    TextView newsDate;
    @BindView(R.id.newscontent1)
    WebView newsContentWeb;
    /**
     * Image URLs rebuilt on each load. The same list is handed to the album viewer, and its size
     * decides the content's minimum height in updateContentSize.
     */
    ArrayList<String> photoList;

    @BindView(R.id.shareButton)
    protected View shareButton;

    /**
     * The Bundle holds neither key, so onViewCreated finds no bean and getInt falls back to 0,
     * which fetches news id 0.
     */
    public static NewsDetailFragment newInstance() {

        NewsDetailFragment fragment = new NewsDetailFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the id is stored, and the detail is fetched from the server once the view is created.
     */
    public static NewsDetailFragment newInstance(int newsId) {

        NewsDetailFragment fragment = new NewsDetailFragment();
        final Bundle args = new Bundle();
        args.putInt(EXTRA_NEWS_ID, newsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bean is shown without any server call.
     */
    public static NewsDetailFragment newInstance(NewDetailBean newDetailBean) {

        NewsDetailFragment fragment = new NewsDetailFragment();
        final Bundle args = new Bundle();

        args.putSerializable(EXTRA_NEWS_DATA, newDetailBean);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The annotated views are bound here, so they are in place before onViewCreated uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.news_detail_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The view is made transparent and old thumbnails are removed before loading, so content
     * appears only after fadeInContent. With no arguments at all, the fragment pops itself instead
     * of loading.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        extraImages.removeAllViews();

        updateTitle();
        clearContent();

        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(EXTRA_NEWS_DATA);

            Observable<NewDetailBean> observable;

            // A passed bean wins over an id. Wrapping it in Observable.just lets both paths share
            // callData's success and error handling.
            if (serializable != null) {
                observable = Observable.just((NewDetailBean) serializable);
            } else {
                int newsId = getArguments().getInt(EXTRA_NEWS_ID);
                observable = getServerApiCall(newsId);
            }

            callData(observable);

        } else {
            popFragmentInStack();
        }


    }

    @Override
    public void onDestroyView() {
        // Only a load still subscribed is cancelled. Its dialog is hidden here because neither of
        // its callbacks will run to hide it.
        if (dataSubscription != null && !dataSubscription.isUnsubscribed()) {
            dataSubscription.unsubscribe();
            hideLoadingDialog();
        }
        super.onDestroyView();
    }

    private void updateTitle() {
        updateTitle(R.string.news);
    }

    /**
     * Maps the server response to its first detail entry. A null or empty list throws, and RxJava
     * delivers that exception to the subscriber's error callback, so callData shows the error
     * dialog and pops the fragment.
     */
    private Observable<NewDetailBean> getServerApiCall(int newsId) {
        return DataManager.getInstance()
                .getNewsDetail(newsId)
                .flatMap(new Func1<GetNewsDetailBean, Observable<NewDetailBean>>() {
                    @Override
                    public Observable<NewDetailBean> call(GetNewsDetailBean getNewsDetailBean) {
                        if (getNewsDetailBean.newsDetail == null || getNewsDetailBean.newsDetail.size() == 0) {
                            throw new NullPointerException("News Detail Null");
                        }
                        return Observable.just(getNewsDetailBean.newsDetail.get(0));
                    }
                });
    }

    /**
     * The dialog is shown before subscribing. For a bean from the arguments, Observable.just emits
     * as soon as it is subscribed, so the success callback runs before this method returns.
     */
    private void callData(Observable<NewDetailBean> observable) {

        showLoadingDialog();
        dataSubscription = observable.subscribe(new Action1<NewDetailBean>() {
            @Override
            public void call(NewDetailBean newDetailBean) {

                // Content is filled before the dialog is hidden and the view faded in, so the fade
                // never reveals empty fields.
                getDataResult(newDetailBean);

                hideLoadingDialog();
                fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorHandling(throwable, null, false, false);

                // Show Common Error Message
                DialogHelper.showCustomMessageDialog(getActivity(), getString(R.string.common_error_message));
                // After any load error the screen is left, so a failed fetch never stays on an
                // empty detail.
                popFragmentInStack();
            }
        });
    }

    private void getDataResult(NewDetailBean detailBean) {

        // Stored first, because updateNewsContent and every later handler read newsBean rather
        // than taking a parameter.
        this.newsBean = detailBean;
        Commons.addDataLog(getActivity(), "News Details", "", "News Listing", 3, "News", "Detail", "Enter news detail screen", "", "", newsBean.Title, "{\\\\\\\"News_ID\\\\\\\":\\\\\\\"" + newsBean.Id + "\\\\\\\",\\\\\\\"Publish_Datetime\\\\\\\":\\\\\\\"" + newsBean.PublishStartDateTime + "\\\\\\\"}");

        updateNewsContent();
    }

    private void updateNewsContent() {

        // Update photo List
        updateNewsPhotoList(newsBean.NewPhotosList);

        // Update start Date Time
        updateStartDateTime(newsBean.PublishStartDateTime);

        // Update News Banner
        ImageLoaderHelper.getImage(newsBanner, newsBean.TitleImageUrl);

        Commons.trackGoogleAnalytics(mContext, "News", "View_detail", newsBean.PublishStartDateTime, 0L);

        // Update the news body description
        OmniHelper.setupNewsWebView(newsContentWeb, newsBean.Descriptions, omniSchemeCallback());

        // Title and Share Button
        updateNewsTitle(newsBean.Title);
        updateShareButton(newsBean.ShareUrl);

        // Must come after updateNewsPhotoList, since updateContentSize reads photoList.size() to
        // choose the minimum height.
        updateContentSize();
    }

    /**
     * Rebuilds photoList from each photo's ImageName. A null list gives an empty photoList, so no
     * thumbnails are added.
     */
    private void updateNewsPhotoList(List<NewPhoto> newsPhotos) {

        photoList = new ArrayList<>();
        if (newsPhotos != null) {
            for (NewPhoto photo : newsPhotos) {
                photoList.add(photo.ImageName);
            }
        }

        String imgUrl;

        if (extraImages != null) {
            // Removes thumbnails from an earlier load so they are not added twice.
            extraImages.removeAllViews();
        }

        for (int i = 0; i < photoList.size(); i++) {

            // Inflated with no parent, so the item's root layout attributes from XML are ignored
            // until addView applies default params.
            View view = getActivity().getLayoutInflater().inflate(R.layout.newsdetailitem, null, false);
            ImageView img = (ImageView) view.findViewById(R.id.img);

            imgUrl = photoList.get(i);
            ImageLoaderHelper.getImage(img, imgUrl);

            // Each listener captures its own index. Tapping the third thumbnail opens the album
            // viewer at position 2 over the whole list.
            final int finalI = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ViewAlbumImage.class);
                    intent.putExtra("position", finalI);
                    intent.putStringArrayListExtra("stock_list", photoList);
                    mContext.startActivity(intent);
                }
            });

            extraImages.addView(view);
        }

    }

    /**
     * A null or empty string leaves the date text as it was. The pattern puts the Chinese year,
     * month and day characters after each number.
     */
    private void updateStartDateTime(String dateTime) {

        if (dateTime != null && !dateTime.isEmpty()) {
            String date = DateHelper.getFormatStringFromDate(DateHelper.getDateFromString(dateTime), "yyyy年MM月dd日");
            newsDate.setText(date);
        }

    }

    private void updateNewsWebContent(String desc) {
        Spannable sp = new SpannableString(desc);
        Linkify.addLinks(sp, Linkify.ALL);


        final String colorCode = "#5f3c13";
        String htmlData = "<head><meta name=viewport content=\"width=device-width, initial-scale=1 , maximum-scale=1.0 , minimum-scale=1.0\"></head><font color=\"" + colorCode + "\">" + desc + "</font>";

        Spannable sp2 = new SpannableString(desc);
        Linkify.addLinks(sp2, Linkify.ALL);
        newsContentWeb.getSettings().setJavaScriptEnabled(true);
        newsContentWeb.setWebViewClient(new OmniSchemeWebClient(omniSchemeCallback()));
        newsContentWeb.setBackgroundColor(Color.TRANSPARENT);
        newsContentWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        newsContentWeb.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    /**
     * Handles links in the news web view. App-scheme links open an in-app page, and plain web
     * links are opened through ShareHelper.
     */
    private OmniSchemeWebClient.OmniSchemeCallback omniSchemeCallback() {
        return new OmniSchemeWebClient.OmniSchemeCallback() {
            @Override
            public Boolean omniSchemeCalled(Uri uri) {
                Logger.d("url scheme:%s", uri.getQuery());
                // A one-element array lets the anonymous callbacks store the bean. Later steps
                // receive only the table entry but still need the bean's firstParameter.
                final AppPageBean[] linkPage = new AppPageBean[1];
                // The query is decrypted, parsed into JSON, mapped to an AppPageBean and then to
                // an AppPageTable entry. A failure at any step goes to RxError.empty() and is
                // dropped.
                Observable.just(uri
                        .getQuery())
                        .map(RxString.decrypt())
                        .map(RxString.uriQueryToJson())
                        .map(RxJson.mapJsonToClass(AppPageBean.class))
                        .doOnNext(new Action1<AppPageBean>() {
                            @Override
                            public void call(AppPageBean appPageBean) {
                                linkPage[0] = appPageBean;
                            }
                        })
                        .map(AppPageTable.fromAppPageBean())
                        .doOnNext(new Action1<AppPageTable>() {
                            @Override
                            public void call(AppPageTable appPageTable) {
                                // Only refer-a-friend links are tracked, tagged with the current
                                // news id and title.
                                if (appPageTable == AppPageTable.AffiliateReferFriend) {
                                    // track ga
                                    JsonObject json = new JsonObjectBuilder()
                                            .addNumber("newsID", newsBean.Id)
                                            .addString("newsTitle", newsBean.Title)
                                            .addString("Page Name", "news detail")
                                            .build();

                                    GenericDataTracker.getInstance().logData(
                                            ActionID.Action2,
                                            ActionCategory.Affiliate,
                                            ActionSubCategory.Listing,
                                            ActionName.clickReferFriends,
                                            json.toString(), null, null, json);
                                }

                            }
                        })
                        .map(new Func1<AppPageTable, Fragment>() {
                            @Override
                            public Fragment call(AppPageTable appPageTable) {
                                // the link's NewsID goes with the page, as the deep link does
                                return AppPageTable.getFragmentByPage(appPageTable, false, linkPage[0].firstParameter);
                            }
                        })
                        .subscribe(new Action1<Fragment>() {
                            @Override
                            public void call(Fragment fragment) {
                                // A null fragment leaves the current screen in place.
                                if (fragment != null) {
                                    replaceFragment(fragment);
                                }
                            }
                        }, RxError.empty());

                return true;
            }

            @Override
            public Boolean httpCalled(String url) {
                ShareHelper.openUrl(getActivity(), url);
                return true;
            }
        };
    }

    private void updateNewsTitle(String title) {
        newsTitle.setText(title);
    }

    /**
     * Visible only when the bean has a share URL and the logged-in user's IsAllowDisplayShareUrl
     * flag is set. INVISIBLE still keeps the button's layout space.
     */
    private void updateShareButton(String shareUrl) {
        if (shareUrl != null && DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes the banner to the full screen width at a 2:1 ratio, so 1080 px wide gives 540 px high.
     * The cast needs the banner's parent to be a RelativeLayout, or a ClassCastException is
     * thrown.
     */
    private void updateContentSize() {
        //get media size
        DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        float ratio = 2.0f;
        int newHeight = (int) (width / ratio);

        //update view
        ViewGroup.LayoutParams layoutParams = newsBanner.getLayoutParams();
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layoutParams;
        params1.width = width;
        params1.height = newHeight;
        newsBanner.setLayoutParams(params1);

        // set minimum height
        contentLayout.setMinimumHeight(0);
        // With no extra photos the content gets a minimum height of half the width, 540 px for a
        // 1080 px screen.
        if (photoList.size() <= 0) {
            int minHeight = width / 2;
            contentLayout.setMinimumHeight(minHeight);
        } else {
            contentLayout.setMinimumHeight(0);
        }
    }

    @OnClick(R.id.shareButton)
    protected void clickedShareButton() {

        // Shares the bean's ShareUrl, which the button is shown for only when that URL is
        // non-null.
        ShareHelper.shareUrlWithIntent(getActivity(), newsBean.ShareUrl);
    }

    @OnClick(R.id.news_img1)
    protected void clickedImage() {

        // The album viewer gets a one-item list holding the banner URL, so position 0 is that
        // image.
        Intent intent = new Intent(mContext, ViewAlbumImage.class);
        intent.putExtra("position", 0);
        intent.putStringArrayListExtra("stock_list", new ArrayList<String>(Arrays.asList(newsBean.TitleImageUrl)));
        mContext.startActivity(intent);
    }

    //region ShareDialogCallback
    @Override
    public void shareAppClicked(String appPackageName, String url) {

        // News Type is Affiliate only when the previous app module was Affiliate, and Omni
        // otherwise. The builder is built twice: once for the string form and once for the object
        // passed alongside.
        JsonObjectBuilder builder = new JsonObjectBuilder()
                .addString("Publish_datetime", newsBean.PublishStartDateTime)
                .addString("sharing_url", url)
                .addString("News_Title", newsBean.Title)
                .addString("News Type", GenericDataTracker.getInstance().getPreviousAppModule() == AppModuleDictionary.AppModule.Affiliate ? "Affiliate" : "Omni");
        // The chosen app's package name is recorded as the sharing channel.
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.News,
                ActionSubCategory.Detail,
                ActionName.clickSharing,
                builder.build().toString(), null, null, builder.build(),
                new GaCustomDimensionBuilder().setSharingChannel(appPackageName).build());
    }

    @Override
    public void shareCancelled(String url) {

        JsonObjectBuilder builder = new JsonObjectBuilder()
                .addString("Publish_datetime", newsBean.PublishStartDateTime)
                .addString("sharing_url", url)
                .addString("News_Title", newsBean.Title)
                .addString("News Type", GenericDataTracker.getInstance().getPreviousAppModule() == AppModuleDictionary.AppModule.Affiliate ? "Affiliate" : "Omni");
        // Same event as shareAppClicked, but with a null sharing channel because no app was
        // chosen.
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.News,
                ActionSubCategory.Detail,
                ActionName.clickSharing,
                builder.build().toString(), null, null, builder.build(),
                new GaCustomDimensionBuilder().setSharingChannel(null).build());
    }
    //endregion

    //region FragmentManagerCallback
    @Override
    public void popFromFragment(String fromFragmentClassName) {
        // Restores this screen's title when a fragment above it is popped.
        updateTitle();
    }
    //endregion

    //region ContractBaseView
    @Override
    public void showLoadingDialog() {
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        // Paired with fadeInContent, so content stays hidden until a load succeeds.
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }
    //endregion
}
