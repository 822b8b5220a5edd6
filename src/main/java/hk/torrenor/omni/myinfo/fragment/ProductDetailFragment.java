/*
 * Shows one product's details and lets the logged-in user add it to a cart or share it. When the
 * view is created, the content is made transparent, the buy button is wired, and the product ID
 * and tracking JSON from the arguments are passed to the presenter's product request. The View
 * methods below are how the contract fills the screen: setupProductInfo, setupSections and
 * setupButtons, with fadeInContent to reveal it. A buy click adds the item directly once the
 * user's cart-verification flag is set; otherwise it first pushes a terms page, and accepting that
 * page sets the flag and adds the item. productID and logJson are fields shared by the click
 * handlers and the tracking calls, and the product request is cancelled when the view is
 * destroyed.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.constant.OmniActivityRequest;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.AppModuleDictionary;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.ExternalBrowserActivity;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.myinfo.contract.ProductDetailContract;
import hk.torrenor.omni.myinfo.presenter.ProductDetailPresenter;
import hk.torrenor.omni.myinfo.view.BodySkincvProductBoxItemHolder;

import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.DataManager;

import rx.functions.Action1;

public class ProductDetailFragment extends BaseFragment<ProductDetailContract.View, ProductDetailContract.Presenter> implements ProductDetailContract.View {
    /**
     * Bundle keys. newInstance writes the arguments under these keys and onViewCreated reads them
     * back.
     */
    private final static String ARGS_PRODUCT_ID = "ARGS_PRODUCT_ID";
    private final static String ARGS_LOG_JSON = "ARGS_LOG_JSON";

    /**
     * ButterKnife.bind fills this field in onCreateView through ProductDetailFragment_ViewBinding,
     * which assigns it directly, so it must not be private.
     */
    @BindView(R.id.productInfoView)
    View productInfoView;

    /**
     * Each section layout holds an itemTitleTextView and an itemDescTextView, and setupSection
     * fills them.
     */
    @BindView(R.id.introSection)
    View introSection;
    @BindView(R.id.skinSection)
    View skinSection;
    @BindView(R.id.elementSection)
    View elementSection;
    @BindView(R.id.useMethodSection)
    View useMethodSection;

    @BindView(com.google.android.gms.R.id.buyButton)
    View buyButton;
    @BindView(R.id.shareButton)
    View shareButton;

    /**
     * The divider is shown only while at least one of the four sections has text.
     */
    @BindView(R.id.productContentBottomLine)
    View productContentBottomLine;

    /**
     * Both values are copied from the arguments in onViewCreated and read later by the buy, share
     * and tracking handlers; without arguments they stay 0 and null.
     */
    private int productID;
    private String logJson;

    /**
     * The values go into arguments rather than constructor fields so the framework can restore
     * them when it recreates the fragment. logJson is passed on unchanged to add-to-cart and
     * tracking calls.
     */
    public static ProductDetailFragment newInstance(int productID, String logJson) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_PRODUCT_ID, productID);
        args.putString(ARGS_LOG_JSON, logJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ProductDetailContract.Presenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public ProductDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_detail_fragment, container, false);
        // Binding happens before the view is returned so the fields are set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The content is made transparent before the request starts so nothing shows until
        // fadeInContent. The buttons are wired before any data arrives.
        clearContent();
        initButtons();

        // With no arguments, no product request is made and productID stays 0.
        if (getArguments() != null) {
            productID = getArguments().getInt(ARGS_PRODUCT_ID);
            logJson = getArguments().getString(ARGS_LOG_JSON);
            getPresenter().callProductApi(productID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The back button is set on every resume, so it returns after another screen, such as the
        // terms page, has replaced it.
        OmniHelper.setBackButton(getActivity(), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackFragment();
            }
        });
    }

    /**
     * throttleFirst lets through the first click in each 500 ms window and drops the rest. For
     * example, taps at 0, 200 and 600 ms run the handler at 0 and at 600.
     */
    private void initButtons(){
        RxView.clicks(buyButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A verified user adds straight to the cart. Anyone else goes through
                        // openTncPage, which sets this same flag on acceptance, so later clicks
                        // skip the terms.
                        if (DataManager.getInstance().getLoggedInUser().IsNDBeautyShoppingCartVerified) {
                            getPresenter().callAddItemToCart(productID, logJson);
                        } else {
                            openTncPage(productID, logJson);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The product request is cancelled while the view still exists, before the base class
        // tears it down.
        getPresenter().cancelProductApi();
        super.onDestroyView();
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
        // This uses getView(), so it only works after onCreateView has returned a view.
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void setupProductInfo(String imageUrl, Boolean isShowSpecialIcon, String catName, String chiName, String engName, float price, float originalPrice) {
        // The included productInfoView is wrapped in the box holder and switched to product mode.
        // null is passed for the one field this screen does not use.
        BodySkincvProductBoxItemHolder itemHolder = new BodySkincvProductBoxItemHolder(productInfoView);
        itemHolder.switchToProductMode();
        itemHolder.setProductDetailItem(imageUrl, isShowSpecialIcon, catName, chiName, engName, null, price, originalPrice);
    }

    /**
     * A null description hides the whole section, while an empty string still shows it with a
     * blank body. The description is parsed as HTML, so its markup renders as styled text.
     */
    private void setupSection(View section, String title, String description){
        TextView titleTextView = (TextView)section.findViewById(R.id.itemTitleTextView);
        TextView descTextView = (TextView)section.findViewById(R.id.itemDescTextView);

        if(description == null){
            section.setVisibility(View.GONE);
        }
        else {
            section.setVisibility(View.VISIBLE);
            titleTextView.setText(title);

            descTextView.setText(Html.fromHtml(description));
        }
    }

    @Override
    public void setupSections(String intro, String skin, String element, String useMethod){
        setupSection(introSection, getString(R.string.productDetailIntroTitle), intro);
        setupSection(skinSection, getString(R.string.productDetailSkinTitle), skin);
        setupSection(elementSection, getString(R.string.productDetailElementTitle), element);
        setupSection(useMethodSection, getString(R.string.productDetailIUseMethodTitle), useMethod);

        // The divider is hidden only when all four texts are null. For example, with only skin
        // text present, the divider stays visible.
        if(intro == null && skin == null && element == null && useMethod == null){
            productContentBottomLine.setVisibility(View.GONE);
        }
        else{
            productContentBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openInternalBrowser(String url) {
        // The browser result goes back to the host activity under OmniActivityRequest.BROWSER, not
        // to this fragment.
        final Intent intent = ExternalBrowserActivity.createActivityIntent(getActivity(), true, getString(R.string.bodyPageTitle), url);
        getActivity().startActivityForResult(intent, OmniActivityRequest.BROWSER);
    }

    @Override
    public void showAddItemToCartFailMessage(){
        DialogHelper.showCustomMessageDialog(getActivity(), getString(R.string.skinCVAddItemToCartFailMessage));
    }

    /**
     * The callback captures productID and activityParam, so accepting the terms adds the same
     * product with the same tracking JSON. The flag is set only on the in-memory logged-in user.
     * The cast requires the host activity to be a HomeActivity.
     */
    @Override
    public void openTncPage(final int productID, final String activityParam) {
        ((HomeActivity) getActivity()).replaceFragmentInStack(
                BeautyTncFragment.newInstance(new BeautyTncFragment.BeautyTncCallback(){
                    @Override
                    public void acceptedTnc(){
                        DataManager.getInstance().getLoggedInUser().IsNDBeautyShoppingCartVerified = true;
                        getPresenter().callAddItemToCart(productID, activityParam);
                    }
                })
        );
    }

    @Override
    public void popBackFragment() {
        // This pops the fragment and then hides the back button that onResume showed.
        getFragmentManager().popBackStack();
        OmniHelper.setBackButton(getActivity(), false, null);
    }

    @Override
    public Boolean isShowLiveChat() {
        // Always true, so live chat is offered on this screen.
        return true;
    }

    @Override
    public void showLiveChat() {
        // showLiveChat and endLiveChat log the same fields and differ only in the action name. The
        // category comes from getCurrentCategory.
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                getCurrentCategory(),
                ActionSubCategory.Listing,
                ActionName.clickLiveChat,
                "product details",
                "",
                null,
                logJson
        );
    }

    @Override
    public void endLiveChat() {
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                getCurrentCategory(),
                ActionSubCategory.Listing,
                ActionName.endLiveChat,
                "product details",
                "",
                null,
                logJson
        );
    }

    @Override
    public void setupButtons(final String shareUrl) {
        // The share button is wired and shown only when the user flag allows sharing and shareUrl
        // is non-null; in every other case it is hidden.
        if(DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl && shareUrl != null){
            RxView.clicks(shareButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // A share is logged with the presenter's product brand and the product
                            // ID as a string before the share intent opens.
                            GenericDataTracker.getInstance().logData(
                                    ActionID.Action2,
                                    getCurrentCategory(),
                                    ActionSubCategory.Details,
                                    ActionName.clickShareProduct,
                                    getPresenter().getProductBrand(),
                                    Integer.toString(productID),
                                    null,
                                    logJson
                            );
                            ShareHelper.shareUrlWithIntent(getActivity(), shareUrl);
                        }
                    });

            shareButton.setVisibility(View.VISIBLE);
        }
        else{
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * The Reminder module maps to the Reminder category, and any other module maps to MyInfo.
     */
    private ActionCategory getCurrentCategory(){
        return (GenericDataTracker.getInstance().getCurrentAppModule() == AppModuleDictionary.AppModule.Reminder) ?
                ActionCategory.Reminder : ActionCategory.MyInfo;
    }
}
