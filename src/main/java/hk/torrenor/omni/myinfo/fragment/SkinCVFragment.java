/*
 * Shows a user's skin analysis report and the recommendations tied to it. Views are bound, hidden
 * and made transparent, then the presenter is asked to load data; it answers through the
 * contract's View methods, which fill the page and fade it in. A chart page in a WebView reports
 * taps by navigating to a URL whose last '#' part holds three pipe-separated values; these are
 * parsed and sent back to the presenter as a recommendation request. The results fill three
 * carousels: articles, products and treatments. Each click or page flip is logged through
 * GenericDataTracker, mostly with assistLogModel serialized as JSON, and that model is refreshed
 * with the current item and article just before logging.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.constant.MessageType;
import hk.torrenor.data.constant.OmniActivityRequest;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.data.tracking.model.AssistLogModel;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.ExternalBrowserActivity;
import hk.torrenor.omni.general.adapter.GenericRecyclerAdapter;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.general.viewholder.GenericViewHolder;
import hk.torrenor.omni.myinfo.SolutionAction;
import hk.torrenor.omni.myinfo.contract.SkinCVContract;
import hk.torrenor.omni.myinfo.helper.SkinCVHelper;
import hk.torrenor.omni.myinfo.interfaces.SolutionActionImpl;
import hk.torrenor.omni.myinfo.interfaces.WebViewUrlChangeListener;
import hk.torrenor.omni.myinfo.presenter.SkinCVPresenter;
import hk.torrenor.omni.myinfo.view.BodySkinCVProductBoxView;
import hk.torrenor.omni.myinfo.view.BodySkincvProductBoxItemHolder;
import hk.torrenor.omni.myinfo.view.SkinCVKolView;
import hk.torrenor.omni.myinfo.view.WidthKnownWebView;
import hk.torrenor.omni.myinfo.viewholder.SkincvKolSectionHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSkinAttrTypeArticle;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

import rx.functions.Action1;

/**
 * Serves as the presenter's view, the chart WebView's URL listener and a share dialog callback;
 * createPresenter binds it to a SkinCVPresenter built with this fragment.
 */
public class SkinCVFragment extends BaseFragment<SkinCVContract.View, SkinCVContract.Presenter> implements WebViewUrlChangeListener, SkinCVContract.View, ShareDialogCallback {


    /**
     * Bundle key under which newInstance stores the optional push message that
     * checkNotificationEntry reads back.
     */
    private static final String ARGS_PUSH_TYPE = "ARGS_PUSH_TYPE";
    /**
     * JSON key for the skin type or attribute id in tracking payloads, used by the detail button,
     * the result dialog's close button and the article list log.
     */
    private static final String PARAMS_SKIN = "skincv_issue_chose";
    /**
     * Fixed value argument passed to many of the tracking calls in this fragment.
     */
    private static final String ACTION_VALUE_BRAND = "skin cv";

    @BindView(R.id.skinTypeNameTextView) TextView skinTypeNameTextView;
    @BindView(R.id.contentPage) protected ScrollView contentPageLayout;
    @BindView(R.id.bookingPage) protected View bookingPageLayout;
    @BindView(R.id.dateText)
    protected TextView dateTextView;
    @BindView(R.id.userTypeImage)
    protected ImageView userSkinTypeImageView;
    @BindView(R.id.skinTypeImageView) ImageView skinTypeImageView;
    @BindView(R.id.webView)
    protected WebView skinCVGraphWebView;
    @BindView(R.id.floatingHintsView) ImageView floatingHintsView;
    @BindView(R.id.skinCVDetailButton) RelativeLayout skinCVDetailButton;
    @BindView(R.id.skinFeatureDetailTextView) TextView skinFeatureDetailTextView;

    @BindView(R.id.kolSection) View kolSection;

    @BindView(R.id.noRecordContent) protected TextView noRecordContentTextView;
    @BindView(R.id.noRecordButton) protected TextView noRecordButton;
    @BindView(R.id.noRecordImage) protected ImageView noRecordImageView;

    @BindView(R.id.skinCVBookingPageWebView)
    protected WebView skinCVBookingPageWebView;
    @BindView(R.id.productSuggestView)
    BodySkinCVProductBoxView productSuggestView;
    @BindView(R.id.treatmentSuggestView)
    BodySkinCVProductBoxView treatmentSuggestView;

    /**
     * Tracking state shared by all carousels: reset when a new article list arrives, grown by page
     * flips, overwritten by updateAssistLogModel before each product or treatment log, and also
     * handed to ProductDetailFragment when a product opens.
     */
    AssistLogModel assistLogModel = new AssistLogModel();

    private Unbinder unbinder;
    /**
     * Non-null only between onStart and onStop; the null check in addScrollViewPositionListener
     * keeps at most one listener registered.
     */
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Built in onViewCreated from the parent fragment cast to BaseFragment, so this fragment must
     * be nested inside a BaseFragment.
     */
    SolutionActionImpl solutionActionImpl;


    /**
     * Three strings taken from a chart URL; the two ids stay strings here and are turned into ints
     * only in onUrlChanged.
     */
    private class SkinTypeSimpleModel {
        public String skinTypeName;
        public String skinAttrTypeId;
        public String KPIIndicator;
    }

    /**
     * Chart WebView client that turns every navigation into a message: the URL goes to the
     * listener, and returning true stops the WebView from loading it, so the chart page stays in
     * place.
     */
    private class UrlOverrideWebViewClient extends WebViewClient {
        private WebViewUrlChangeListener webViewUrlChangeListener;

        public void setWebViewUrlChangeListener(WebViewUrlChangeListener listener) {
            webViewUrlChangeListener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (webViewUrlChangeListener != null)
                webViewUrlChangeListener.onUrlChanged(url);
            return true;
        }
    }

    /**
     * Booking page client: navigation follows the default handling and load errors are ignored.
     */
    private class registerPageWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            // This cast requires the booking view in the layout to be a WidthKnownWebView;
            // setupBookingWebView relies on the same type.
            WidthKnownWebView wb = (WidthKnownWebView) view;
            wb.getContentWidth();
        }
    }

    /**
     * A null push message leaves the Bundle empty, but arguments are always set, so getArguments()
     * is non-null in checkNotificationEntry.
     */
    public static SkinCVFragment newInstance(PushMessageBean pushType) {

        SkinCVFragment fragment = new SkinCVFragment();
        Bundle args = new Bundle();
        if (pushType != null) {
            args.putSerializable(ARGS_PUSH_TYPE, pushType);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SkinCVContract.Presenter createPresenter() {
        return new SkinCVPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.body_skin_cv_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before clearContent, initButtons and the WebView setup, since all of
        // them touch bound views; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The parent fragment is read here, after the view exists, because solution actions such
        // as treatment details are routed through it.
        solutionActionImpl = new SolutionActionImpl((BaseFragment) getParentFragment());

        // Hides every section and makes the root transparent; the presenter's later calls reveal
        // each part and fadeInContent brings the root back.
        clearContent();
        initButtons();
        setupSkinCVGraphWebView();

        // Starts the load; results arrive asynchronously through setupInfo, setupDiagram, the
        // update methods and the no-record or booking setups.
        getPresenter().callSkinCVApi();
    }

    @Override public void onStart() {
        super.onStart();
        // Paired with onStop so the scroll listener is attached only while the fragment is
        // started.
        addScrollViewPositionListener();
    }

    @Override public void onStop() {
        super.onStop();
        removeScrollViewPositionListener();
    }

    private void addScrollViewPositionListener() {

        if (scrollListener == null) {
            // Fades the floating hint out as the content is scrolled towards its bottom
            scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {

                    // getScrollY is the top edge of the visible area. Example: with content 3000
                    // high and a 1000 viewport, fading starts at 3000 - 2000 = 1000. At scroll
                    // 1500 the alpha is 1 - 500/1000 = 0.5, and at the bottom (scroll 2000) it is
                    // 0. Values above 1 near the top are clamped.
                    int scrollViewBottomY = contentPageLayout.getScrollY();
                    int contentHeight = contentPageLayout.getChildAt(0).getHeight();
                    int startFadeYPos = contentHeight - (contentPageLayout.getHeight()*2);
                    float fade = 1 - (float)(scrollViewBottomY - startFadeYPos) / (float)contentPageLayout.getHeight();
                    if (fade>1)
                        fade = 1;
                    floatingHintsView.setAlpha(fade);
                }
            };
            contentPageLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    private void removeScrollViewPositionListener() {
        if (scrollListener != null) {
            contentPageLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // Cleared so that the next onStart registers a listener again.
            scrollListener = null;
        }
    }

    private void initButtons() {
        // throttleFirst passes the first tap and drops any further taps within the next 500 ms, so
        // a quick double tap logs and opens the result dialog once.
        RxView.clicks(skinCVDetailButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        GenericDataTracker.getInstance().logData(
                                ActionID.Action2,
                                ActionCategory.MyInfo,
                                ActionSubCategory.Listing,
                                ActionName.clickViewSkinResult,
                                Integer.toString(getPresenter().getUserSkinTypeID()),
                                ACTION_VALUE_BRAND, null,
                                new JsonObjectBuilder()
                                .addString(PARAMS_SKIN, Integer.toString(getPresenter().getUserSkinTypeID()))
                                .build());
                        openUserSkinCVResult();
                    }
                });
    }

    /**
     * Returns a listener that opens the captured url through ShareHelper; used by the no-record
     * button.
     */
    private View.OnClickListener registerButtonClicked(final String url) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.openUrl(getActivity(), url);
            }
        };
    }

    private void setupSkinCVGraphWebView () {

        // Light touch is turned off and the background made transparent so the page's empty areas
        // show the layout behind it.
        skinCVGraphWebView.getSettings().setLightTouchEnabled(false);
        setupBasicWebView(skinCVGraphWebView);
        skinCVGraphWebView.setBackgroundColor(Color.TRANSPARENT);

        UrlOverrideWebViewClient client = new UrlOverrideWebViewClient();
        // The fragment is the listener, so every chart navigation ends up in onUrlChanged.
        client.setWebViewUrlChangeListener(this);
        skinCVGraphWebView.setWebViewClient(client);
    }


    private void setupBasicWebView(WebView webView) {
        // clearCache(true) also removes cached disk files, so the page's resources are fetched
        // again after each setup.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its own declared width and zooms
        // out to fit the view's width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollbarOverlay(false);
    }

    /**
     * Returns the text after the last '#'. Example: "x#Dry|4|1" splits into ["x", "Dry|4|1"] and
     * yields "Dry|4|1". A url with no '#' comes back whole. A url of only "#" splits into an empty
     * array and is also returned unchanged.
     */
    private String trimSkinCVResponseUrl(String url) {
        String[] splits = url.split("#");

        if (splits.length > 0) {
            return splits[splits.length-1];
        }
        else
            return url;
    }

    /**
     * Reached from UrlOverrideWebViewClient. URLs that do not parse into exactly three parts are
     * ignored, and nothing is sent while the process dialog is showing, so taps during a pending
     * request start no second call.
     */
    @Override
    public void onUrlChanged(String url) {

        String skinUrl = trimSkinCVResponseUrl(url);
        SkinTypeSimpleModel skinModel = getSkinModelFromString(skinUrl);
        if (skinModel != null && !DialogHelper.isProcessDialogExist()) {
            // Integer.parseInt throws NumberFormatException when the second or third part is not a
            // decimal integer.
            getPresenter().callSkinCVRecommendationApi(Integer.parseInt(skinModel.skinAttrTypeId), Integer.parseInt(skinModel.KPIIndicator), skinModel.skinTypeName);
        }
    }

    // Parses "skinTypeName|skinAttrTypeId|KPIIndicator"
    private SkinTypeSimpleModel getSkinModelFromString(String url) {

        // The pipe is escaped because split takes a regex. "Dry|4|1" gives three parts; "Dry|4" or
        // "Dry|4|" gives two, since trailing empty strings are dropped, so no model is built and
        // null is returned.
        String [] strArray = url.split("\\|");
        SkinTypeSimpleModel model = null;
        if (strArray.length == 3) {
            model = new SkinTypeSimpleModel();
            model.skinTypeName = strArray[0];
            model.skinAttrTypeId = strArray[1];
            model.KPIIndicator = strArray[2];
        }

        return model;

        }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's view references; none of the bound views may be used after this.
        unbinder.unbind();
    }

    @Override
    public void setupInfo(Date reportDate, int skinType) {

        // Both the skin type picture and the date are filled before the content page and the
        // floating hint are revealed.
        int skinTypeImageId = SkinCVHelper.getSkinDrawableId(skinType);
        userSkinTypeImageView.setImageResource(skinTypeImageId);
        userSkinTypeImageView.setVisibility(View.VISIBLE);

        // The date pattern comes from resources, and SimpleDateFormat uses the device's default
        // locale. The formatted date is then put into the last-update template with String.format.
        SimpleDateFormat formater = new SimpleDateFormat(getString(R.string.skinCVDateText));
        String dateString = formater.format(reportDate);
        dateTextView.setText(String.format(getString(R.string.skinCVLastUpdateText), dateString));

        contentPageLayout.setVisibility(View.VISIBLE);
        floatingHintsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupDiagram(String htmlString) {
        // Loaded with a base URL so that characters such as '#' and '%' are kept as page text.
        skinCVGraphWebView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
    }

    @Override
    public void setupNoRecordPage(String message, String imageUrl, String buttonLink) {
        // Text and image are always set. The button is shown only for a non-null, non-empty link
        // and otherwise removed from the layout.
        noRecordContentTextView.setText(message);
        ImageLoaderHelper.getImage(noRecordImageView, imageUrl);
        if (buttonLink != null && !buttonLink.isEmpty()) {
            noRecordButton.setVisibility(View.VISIBLE);
            noRecordButton.setOnClickListener(registerButtonClicked(buttonLink));
        }
        else {
            noRecordButton.setVisibility(View.GONE);
        }


        bookingPageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupBookingWebView(String url) {
        // The same base settings as the chart view are used, with this page's own client, so
        // navigations here load normally instead of being swallowed.
        setupBasicWebView(skinCVBookingPageWebView);
        // Clears the back and forward list so earlier pages are not reachable from the new booking
        // page.
        skinCVBookingPageWebView.clearHistory();
        skinCVBookingPageWebView.setWebViewClient(new registerPageWebClient());
        skinCVBookingPageWebView.loadUrl(url);


        WidthKnownWebView wb = (WidthKnownWebView) skinCVBookingPageWebView;
        int originalWidth = wb.getContentWidth();
        // Initial scale is a percentage of view width over content width, truncated to int.
        // Example: a 1080 px wide view and 1440 px content give 1080 / 1440 * 100 = 75.
        int initScale = (int) ((float) wb.getWidth() / originalWidth * 100);
        skinCVBookingPageWebView.setInitialScale(initScale);
        skinCVBookingPageWebView.setVisibility(View.VISIBLE);
    }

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
        // INVISIBLE keeps each section's layout space, unlike GONE, so later reveals do not shift
        // the page.
        skinCVBookingPageWebView.setVisibility(View.INVISIBLE);
        contentPageLayout.setVisibility(View.INVISIBLE);
        bookingPageLayout.setVisibility(View.INVISIBLE);
        floatingHintsView.setVisibility(View.INVISIBLE);
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void openSkinCvDetail(String skinTypeId, String KPIIndicator, String skinTypeName) {
        // Opens the detail page inside this fragment's own container through openPage.
        openPage(SkinCVDetailFragment.newInstance(skinTypeId, KPIIndicator, skinTypeName));
    }

    @Override public void updateSkinType(int skinAttrTypeID, int kpiIndicatorID, String skinAttrFeatureDetail) {
        // The title is a string resource id from SkinCVHelper. The picture is replaced only when
        // the KPI maps to a non-zero drawable, so an unmapped KPI leaves the previous picture in
        // place.
        skinFeatureDetailTextView.setText(skinAttrFeatureDetail);
        int skinTypeId = SkinCVHelper.getSkinTypeTitle(skinAttrTypeID);
        skinTypeNameTextView.setText(skinTypeId);
        int resourceId = SkinCVHelper.getDrawableFromKpi(kpiIndicatorID);
        if (resourceId != 0) {
            skinTypeImageView.setImageResource(resourceId);
        }
    }

    @Override
    public void updateKolList(final List<SkinCVSkinAttrTypeArticle> itemList) {
        // Assists gathered from the previous list are dropped, so page flips are counted per list.
        assistLogModel.resetAssist();
        JsonObjectBuilder builder = new JsonObjectBuilder()
                .addString(PARAMS_SKIN, "" + getPresenter().getSkinAttrTypeID());

        // A null or empty list removes the section from the layout, but the clickSkinCVIssue log
        // below is still sent, with only the skin attribute id in its payload.
        if (CheckingUtils.isEmpty(itemList)) {
            kolSection.setVisibility(View.GONE);

        } else {
            kolSection.setVisibility(View.VISIBLE);
            // The holder only wraps the existing kolSection view; getCurrentKol wraps it again
            // later to read the pager position.
            SkincvKolSectionHolder viewHolder = new SkincvKolSectionHolder(kolSection);
            viewHolder.setProductViewPagerAdapter(new GenericRecyclerAdapter<>(
                    itemList, new GenericRecyclerAdapter.GenericRecyclerAction<SkinCVSkinAttrTypeArticle>() {
                @Override
                public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
                    SkinCVKolView kolView = new SkinCVKolView(parent.getContext());
                    return new GenericViewHolder<>(kolView);
                }

                @Override
                public void bindViewHolder(RecyclerView.ViewHolder holder, int position, SkinCVSkinAttrTypeArticle data) {
                    // The cast matches createViewHolder above, which always wraps a SkinCVKolView
                    // in a GenericViewHolder.
                    GenericViewHolder<SkinCVKolView> viewHolder = (GenericViewHolder<SkinCVKolView>) holder;

                    viewHolder.getView().setup(
                            data.HeaderText,
                            data.ContentText,
                            data.ImageGUIDProfile,
                            data.ImageGUIDBefore,
                            data.ImageGUIDAfter);

                    // A new callback is set on each bind, so a recycled view reports clicks for
                    // the item it now shows, not for an earlier one.
                    viewHolder.getView().setKolCallback(new SkinCVKolView.KolCallback() {
                        @Override
                        public void detailButtonClicked() {
                            GenericDataTracker.getInstance().logData(
                                    ActionID.Action2,
                                    ActionCategory.MyInfo,
                                    ActionSubCategory.Listing,
                                    ActionName.clickKol,
                                    Integer.toString(data.SkinCVSkinAttrTypeArticleID),
                                    data.HeaderText, null, getKolJson(data));
                            openKolDetail(data);
                        }

                        @Override
                        public void compareImagesClicked() {
                        }
                    });
                }
            }));
            viewHolder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Logger.d("Kol Changed to page:%d", position);
                    // Each page the user lands on is added to the shared assists with its id,
                    // title and publish time, and logged with a payload holding only that article.
                    SkinCVSkinAttrTypeArticle data = itemList.get(position);
                    assistLogModel.addAssist(
                            data.SkinCVSkinAttrTypeArticleID,
                            data.HeaderText,
                            data.PublishFromDateTime);
                    GenericDataTracker.getInstance().logData(
                            ActionID.Action2,
                            ActionCategory.MyInfo,
                            ActionSubCategory.Listing,
                            ActionName.flipKol,
                            Integer.toString(data.SkinCVSkinAttrTypeArticleID),
                            data.HeaderText, null, getKolJson(data));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The first article's content, title and publish time are added to the list-level
            // payload.
            builder
                    .addString("Content", itemList.get(0).ContentText)
                    .addString("KOL", itemList.get(0).HeaderText)
                    .addString("Publish Dated Time", itemList.get(0).PublishFromDateTime);
        }

        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.MyInfo,
                ActionSubCategory.Listing,
                ActionName.clickSkinCVIssue,
                "" + getPresenter().getSkinAttrTypeID(),
                ACTION_VALUE_BRAND, null,
                builder.build());
    }

    @Override
    public void updateProduct(String description, final List<ProductBean> productList) {
        // isEmpty also treats a null list as empty; the view is removed from the layout in that
        // case.
        productSuggestView.setVisibility(CheckingUtils.isEmpty(productList) ? View.GONE : View.VISIBLE);

        final GenericRecyclerAdapter<ProductBean> adapter = new GenericRecyclerAdapter<>(
                productList, new GenericRecyclerAdapter.GenericRecyclerAction<ProductBean>() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
                BodySkincvProductBoxItemHolder holder = new BodySkincvProductBoxItemHolder(LayoutInflater.from(parent.getContext()), parent);
                holder.switchToProductMode();
                return holder;
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, ProductBean item) {
                BodySkincvProductBoxItemHolder skinCVProductBoxItemHolder = (BodySkincvProductBoxItemHolder) holder;
                skinCVProductBoxItemHolder.setProductItem(
                        item.Thumbnail,
                        item.IsSpecialPromotion,
                        item.ProductBrand,
                        item.ProductNameChi,
                        item.ProductNameEng,
                        item.OMNIDescription,
                        item.ProductDiscountPrice,
                        item.ProductPrice);
            }
        });

        // The page indicator is hidden for null, empty or single-item lists, where there is
        // nothing to flip through.
        productSuggestView.hideIndicator(productList == null || productList.size() <= 1);
        productSuggestView.getItemDescTextView().setText(description);
        productSuggestView.setAdapter(adapter);
        productSuggestView.setProductBoxEvents(new BodySkinCVProductBoxView.ProductBoxEvents() {

            @Override
            public void onLeftButtonClicked(View view, int position) {
                // The clicked product is read from the adapter by position, then written with the
                // current article into assistLogModel before the click is logged and the detail
                // page opens.
                ProductBean bean = adapter.getItem(position);
                updateAssistLogModel(bean);
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.MyInfo,
                        ActionSubCategory.Listing,
                        ActionName.clickProduct,
                        bean.ProductBrand,
                        Integer.toString(bean.ProductID), null,
                        new Gson().toJson(assistLogModel));
                openProductDetail(bean.ProductID);
            }

            @Override
            public void onRightButtonClicked(View view, int position) {
                ProductBean bean = adapter.getItem(position);
                updateAssistLogModel(bean);
                String assistJson = new Gson().toJson(assistLogModel);
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.MyInfo,
                        ActionSubCategory.Listing,
                        ActionName.clickBuyNow,
                        bean.ProductBrand,
                        Integer.toString(bean.ProductID), null,
                        assistJson);

                // Verified users get the item added to the cart directly. Others first pass
                // through the Tnc page, whose acceptance sets the flag and then adds the same item
                // with the same payload.
                if(DataManager.getInstance().getLoggedInUser().IsNDBeautyShoppingCartVerified)
                    getPresenter().callAddItemToCart(bean.ProductID, assistJson);
                else
                    openTncPage(bean.ProductID, assistJson);
            }

            @Override
            public Boolean isDisplayRightButton(int position) {
                return true;
            }

            @Override
            public String getRightButtonTitle(int position) {
                return getString(R.string.skinCVProductRightButton);
            }
        });

        productSuggestView.getRecyclerCirclePageIndicator().setmListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Flips read the product from the presenter's list by position rather than from
                // the adapter.
                ProductBean productBean = getProduct(position);
                updateAssistLogModel(productBean);
                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.MyInfo, ActionSubCategory.Listing,ActionName.flipProduct, productBean.ProductBrand, Integer.toString((productBean.ProductID)), null, new Gson().toJson(assistLogModel));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void updateSolution(final List<SkinCVSolutionBean> solutionList) {
        // Same layout rules as updateProduct, except that no description text is set for
        // treatments.
        treatmentSuggestView.setVisibility(CheckingUtils.isEmpty(solutionList) ? View.GONE : View.VISIBLE);

        final GenericRecyclerAdapter<SkinCVSolutionBean> adapter = new GenericRecyclerAdapter<>(
                solutionList, new GenericRecyclerAdapter.GenericRecyclerAction<SkinCVSolutionBean>() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
                BodySkincvProductBoxItemHolder holder = new BodySkincvProductBoxItemHolder(LayoutInflater.from(parent.getContext()), parent);
                holder.switchToTreatmentMode();
                return holder;
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, SkinCVSolutionBean item) {
                BodySkincvProductBoxItemHolder skinCVProductBoxItemHolder = (BodySkincvProductBoxItemHolder) holder;
                // The second argument is always true for treatments, whereas products pass their
                // own promotion flag.
                skinCVProductBoxItemHolder.setTreatmentItem(
                        item.TreatmentImagePath,
                        true,
                        item.TreatmentName,
                        item.TreatmentDesc);
            }
        });

        treatmentSuggestView.hideIndicator(solutionList == null || solutionList.size() <= 1);
        treatmentSuggestView.setAdapter(adapter);
        treatmentSuggestView.setProductBoxEvents(new BodySkinCVProductBoxView.ProductBoxEvents() {

            @Override
            public void onLeftButtonClicked(View view, int position) {
                SkinCVSolutionBean bean = adapter.getItem(position);
                updateAssistLogModel(bean);
                String logJson = new Gson().toJson(assistLogModel);
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.MyInfo,
                        ActionSubCategory.Listing,
                        ActionName.clickSuggestedTreatmentDetail,
                        Integer.toString(bean.TreatmentID),
                        bean.TreatmentName, null, logJson);
                // Detail navigation is handed to solutionActionImpl, which wraps the parent
                // fragment, along with the treatment wrapped as a TreatmentPackage and the logged
                // JSON.
                solutionActionImpl.actionEnterDetail(new TreatmentPackage(bean), "" + bean.TreatmentID, logJson, R.string.bodyPageTitle);
            }

            @Override
            public void onRightButtonClicked(View view, int position) {
                // SolutionAction decides what the right button does for this item. Each user
                // choice reported back is logged with a refreshed assistLogModel; contact requests
                // and interest post outcomes need no action here.
                SolutionAction.callSkinCVAction(SkinCVFragment.this, adapter.getItem(position), new SolutionAction.SolutionActionCallback<SkinCVSolutionBean>() {
                    @Override
                    public void trialActionCalled(SkinCVSolutionBean input) {
                        updateAssistLogModel(input);
                        GenericDataTracker.getInstance().logData(
                                ActionID.Action2,
                                ActionCategory.MyInfo,
                                ActionSubCategory.Listing,
                                ActionName.clickFreeTrial,
                                Integer.toString(input.TreatmentID),
                                ACTION_VALUE_BRAND, null,
                                new Gson().toJson(assistLogModel));
                    }

                    @Override
                    public void consultantActionCalled(SkinCVSolutionBean input) {
                        updateAssistLogModel(input);
                        GenericDataTracker.getInstance().logData(
                                ActionID.Action2,
                                ActionCategory.MyInfo,
                                ActionSubCategory.Listing,
                                ActionName.clickFreeConsultation,
                                Integer.toString(input.TreatmentID),
                                ACTION_VALUE_BRAND, null,
                                new Gson().toJson(assistLogModel));
                    }

                    @Override
                    public void showInterestActionCalled(SkinCVSolutionBean input) {
                        updateAssistLogModel(input);
                        GenericDataTracker.getInstance().logData(
                                ActionID.Action2,
                                ActionCategory.MyInfo,
                                ActionSubCategory.Listing,
                                ActionName.clickNotifyTherapist,
                                Integer.toString(input.TreatmentID),
                                ACTION_VALUE_BRAND, null,
                                new Gson().toJson(assistLogModel));
                    }

                    @Override
                    public void confirmInterestActionCalled(SkinCVSolutionBean input) {
                        updateAssistLogModel(input);
                        GenericDataTracker.getInstance().logData(
                                ActionID.Action2,
                                ActionCategory.MyInfo,
                                ActionSubCategory.Listing,
                                ActionName.clickYesToNotifyTherapist,
                                Integer.toString(input.TreatmentID),
                                ACTION_VALUE_BRAND, null,
                                new Gson().toJson(assistLogModel));
                    }

                    @Override
                    public void cancelInterestActionCalled(SkinCVSolutionBean input) {
                        updateAssistLogModel(input);
                        GenericDataTracker.getInstance().logData(
                                ActionID.Action2,
                                ActionCategory.MyInfo,
                                ActionSubCategory.Listing,
                                ActionName.clickNoToNotifyTherapist,
                                Integer.toString(input.TreatmentID),
                                ACTION_VALUE_BRAND, null,
                                new Gson().toJson(assistLogModel));
                    }

                    @Override
                    public void contactActionCalled(SkinCVSolutionBean input) {

                    }

                    @Override
                    public void postInterestSuccess() {

                    }

                    @Override
                    public void postInterestFail() {

                    }
                });
            }

            @Override
            public Boolean isDisplayRightButton(int position) {
                // Positions at or past the item count get no button and a null title, instead of
                // reaching adapter.getItem out of range.
                if(position >= adapter.getItemCount())
                    return false;
                int action = adapter.getItem(position).Action;
                // Whether a treatment shows the button depends on its Action code, checked by
                // SolutionAction.isShowInList; the title comes from SolutionAction.getActionTitle
                // for the same code.
                return SolutionAction.isShowInList(action) ? true : false;
            }

            @Override
            public String getRightButtonTitle(int position) {
                if(position >= adapter.getItemCount())
                    return null;
                int action = adapter.getItem(position).Action;
                return getString(SolutionAction.getActionTitle(action));
            }
        });

        treatmentSuggestView.getRecyclerCirclePageIndicator().setmListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A flip refreshes the shared model with the newly shown treatment before logging
                // it.
                SkinCVSolutionBean bean = adapter.getItem(position);
                updateAssistLogModel(bean);
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.MyInfo,
                        ActionSubCategory.Listing,
                        ActionName.flipTreatment,
                        Integer.toString(bean.TreatmentID),
                        bean.TreatmentName, null,
                        new Gson().toJson(assistLogModel));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void openInternalBrowser(String url) {
        // The browser is started from the activity, so its result returns to the activity under
        // OmniActivityRequest.BROWSER, not to this fragment.
        Intent in = ExternalBrowserActivity.createActivityIntent(getActivity(), true, getString(R.string.bodyPageTitle), url);
        getActivity().startActivityForResult(in, OmniActivityRequest.BROWSER);
    }

    @Override
    public void showAddItemToCartFailMessage() {
        DialogHelper.showCustomMessageDialog(getActivity(), getString(R.string.skinCVAddItemToCartFailMessage));
    }

    @Override
    public void openKolDetail(final SkinCVSkinAttrTypeArticle data) {
        // The dialog is shown through the activity's android.app FragmentManager, matching the
        // android.app.DialogFragment type its callbacks receive. Share only logs; close logs and
        // then dismisses.
        KolDetailFragment fragment = KolDetailFragment.newInstance(data.SkinCVSkinAttrTypeArticleID);
        fragment.setUiResponse(new KolDetailFragment.UiResponse() {
            @Override
            public void shareButtonClicked(DialogFragment fragment) {
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.MyInfo,
                        ActionSubCategory.Details,
                        ActionName.clickShareKOL,
                        Integer.toString(data.SkinCVSkinAttrTypeArticleID),
                        data.HeaderText, null, getKolJson(data));
            }

            @Override
            public void closeButtonClicked(DialogFragment fragment) {
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.MyInfo,
                        ActionSubCategory.Details,
                        ActionName.clickCloseKOlPopUp,
                        Integer.toString(data.SkinCVSkinAttrTypeArticleID),
                        data.HeaderText, null, getKolJson(data));
                fragment.dismiss();
            }
        });
        fragment.show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void openProductDetail(int productID) {
        // The product page gets the assist JSON as it stands when this call is made.
        openPage(ProductDetailFragment.newInstance(productID, new Gson().toJson(assistLogModel)));
    }

    /**
     * Adds the page on top in this fragment's child container rather than replacing, so this
     * fragment's views stay beneath it. Adding to the back stack lets Back remove it.
     */
    private void openPage(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.inner_content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Opens the result dialog only when the fragment was created with a push message whose type
     * matches MessageType.SkinCVResult; without arguments or a message it does nothing.
     */
    @Override public void checkNotificationEntry() {
        if (getArguments() != null) {
            Serializable pushObj = getArguments().getSerializable(ARGS_PUSH_TYPE);
            if (pushObj != null) {
                PushMessageBean messageBean = (PushMessageBean) pushObj;
                if (MessageType.SkinCVResult.isMessageType(messageBean.type)) {
                    openUserSkinCVResult();
                }
            }
        }
    }

    @Override
    public void openUserSkinCVResult() {
        // The dialog is keyed by the presenter's user skin type id. Its close button dismisses the
        // dialog first, then logs the close with that id in the payload.
        SkinCVUserResultDialogFragment f = SkinCVUserResultDialogFragment.newInstance(getPresenter().getUserSkinTypeID());
        f.setResponse(new SkinCVUserResultDialogFragment.UiResponse() {
            @Override
            public void closeButtonClicked(DialogFragment fragment) {
                fragment.dismiss();
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.MyInfo,
                        ActionSubCategory.Listing,
                        ActionName.clickCloseSkinResult,
                        Integer.toString(getPresenter().getUserSkinTypeID()),
                        ACTION_VALUE_BRAND, null,
                        new JsonObjectBuilder()
                                .addString(PARAMS_SKIN, Integer.toString(getPresenter().getUserSkinTypeID()))
                                .build());
            }
        });

        f.show(getActivity().getFragmentManager(),null);
    }

    @Override
    public void openTncPage(final int productID, final String activityParam) {
        // The Tnc page replaces the current entry through the parent fragment's stack. On
        // acceptance it sets the in-memory verified flag, so later Buy Now taps go straight to the
        // cart.
        BaseFragment parentFragment = (BaseFragment)getParentFragment();
        parentFragment.replaceFragmentInStack(BeautyTncFragment.newInstance(new BeautyTncFragment.BeautyTncCallback() {
            @Override
            public void acceptedTnc() {
                DataManager.getInstance().getLoggedInUser().IsNDBeautyShoppingCartVerified = true;
                getPresenter().callAddItemToCart(productID, activityParam);
            }
        }));
    }

    @Override
    public void shareAppClicked(String packageName, String url) {

    }

    @Override
    public void shareCancelled(String url) {

    }

    //Live chat
    @Override
    public Boolean isShowLiveChat() {
        return true;
    }

    /**
     * Builds a fresh model holding only the article, so article logs do not change the shared
     * assistLogModel.
     */
    private String getKolJson(SkinCVSkinAttrTypeArticle data) {
        AssistLogModel assist = new AssistLogModel();
        assist.setKOL(data.SkinCVSkinAttrTypeArticleID, data.HeaderText, data.PublishFromDateTime);
        return new Gson().toJson(assist);
    }

    /**
     * The position comes from the pager view and the article from the presenter's list, so both
     * must follow the same order.
     */
    private SkinCVSkinAttrTypeArticle getCurrentKol() {
        SkincvKolSectionHolder viewHolder = new SkincvKolSectionHolder(kolSection);
        int position = viewHolder.getCurrentPosition();
        SkinCVSkinAttrTypeArticle data = getPresenter().getKolItem(position);
        return data;
    }

    private ProductBean getCurrentProduct() {
        // The position is read from the product pager and the item from the presenter.
        return getProduct(productSuggestView.getRecyclerViewPager().getCurrentPosition());
    }

    private ProductBean getProduct(int position) {
        return getPresenter().getProductItem(position);
    }

    private SkinCVSolutionBean getCurrentSolution() {
        return getPresenter().getSolution(treatmentSuggestView.getRecyclerViewPager().getCurrentPosition());
    }

    /**
     * The product fields are set first and the currently shown article becomes the KOL field;
     * removeAssist is then called with that article's id.
     */
    private void updateAssistLogModel(ProductBean product) {
        assistLogModel.setProduct(product.ProductID, product.PackingIDNDB, product.ProductNameEng);
        SkinCVSkinAttrTypeArticle kol = getCurrentKol();
        assistLogModel.setKOL(kol.SkinCVSkinAttrTypeArticleID, kol.HeaderText, kol.PublishFromDateTime);
        assistLogModel.removeAssist(kol.SkinCVSkinAttrTypeArticleID);
    }

    /**
     * Like the product version, but the presenter also supplies the skin attribute id and skin
     * type name stored with the treatment's id, name, campaign code and brand code.
     */
    private void updateAssistLogModel(SkinCVSolutionBean solution) {
        assistLogModel.setSolution(getPresenter().getSkinAttrTypeID(), getPresenter().getSkinTypeName(), Integer.toString(solution.TreatmentID), solution.TreatmentName, solution.TreatmentCampaignCode, solution.BrandCode);
        SkinCVSkinAttrTypeArticle kol = getCurrentKol();
        assistLogModel.setKOL(kol.SkinCVSkinAttrTypeArticleID, kol.HeaderText, kol.PublishFromDateTime);
        assistLogModel.removeAssist(kol.SkinCVSkinAttrTypeArticleID);
    }

    @Override
    public void showLiveChat() {
        // The treatment currently shown in the carousel is written into the shared model before
        // the log.
        SkinCVSolutionBean item = getCurrentSolution();
        updateAssistLogModel(item);

        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.MyInfo,
                ActionSubCategory.Listing,
                ActionName.clickLiveChat,
                "skin cv listing",
                ACTION_VALUE_BRAND, null, assistLogModel.contentID.equals("0") ? "" : new Gson().toJson(assistLogModel));
    }

    @Override
    public void endLiveChat() {
        // Mirrors showLiveChat with the end-of-chat action, including the same empty-payload rule
        // for contentID "0".
        SkinCVSolutionBean item = getCurrentSolution();
        updateAssistLogModel(item);
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.MyInfo,
                ActionSubCategory.Listing,
                ActionName.endLiveChat,
                "skin cv listing",
                ACTION_VALUE_BRAND, null, assistLogModel.contentID.equals("0") ? "" : new Gson().toJson(assistLogModel));
    }
}
