/*
 * Shows suggested gifts one at a time in a full-screen translucent dialog, driven by a presenter.
 * The gift ID list travels in the arguments, and the response callback is set straight on the
 * instance. When the view is created, the content is hidden and the close, detail and listing
 * buttons are wired. The arrows are hidden for lists of one ID or fewer, and the presenter is then
 * asked to fetch the gifts. The presenter calls back through the contract methods to wire the
 * arrows, render a gift, fade the content in, show or hide loading, and handle errors.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.affiliate.contract.AffiliateSuggestListContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateSuggestListPresenter;
import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailDisplayView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.MvpDialogFragment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

import rx.functions.Action1;

public class AffiliateSuggestListFragment extends MvpDialogFragment<AffiliateSuggestListContract.View, AffiliateSuggestListContract.Presenter> implements AffiliateSuggestListContract.View {

    /**
     * Arguments key for the gift ID list, which is read back in onViewCreated.
     */
    private static final String ARG_GIFT_LIST = "ARG_GIFT_LIST";

    private Unbinder unbinder;
    @BindView(R.id.displayContentView)
    RelativeLayout displayContentView;
    @BindView(R.id.giftDisplayView)
    AffiliateGiftDetailDisplayView giftDisplayView;
    @BindView(R.id.detailButton)
    AffiliateGiftItemButton detailButton;
    @BindView(R.id.previousButton)
    ImageView previousButton;
    @BindView(R.id.nextButton)
    ImageView nextButton;
    @BindView(R.id.closeButton)
    TextView closeButton;
    @BindView(R.id.listingButton)
    AffiliateGiftItemButton listingButton;

    /**
     * Lives only on the instance and is not put in the arguments. An instance built through the
     * empty constructor keeps it null, and the three action buttons then simply dismiss.
     */
    AffiliateSuggestListResponse response;

    /**
     * The ID list goes into the arguments bundle. Its size later decides whether the arrows show,
     * and it is handed to the presenter as is.
     */
    public static AffiliateSuggestListFragment newInstance(AffiliateSuggestListResponse response, ArrayList<String> idList) {
        AffiliateSuggestListFragment fragment = new AffiliateSuggestListFragment();
        fragment.response = response;
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_GIFT_LIST, idList);
        fragment.setArguments(args);
        return fragment;
    }

    public AffiliateSuggestListFragment() {}

    /**
     * Each method gets the fragment itself, so the handler decides whether to dismiss it. The
     * fragment does not dismiss itself while a response is set.
     */
    public interface AffiliateSuggestListResponse {
        void closeButtonClicked(AffiliateSuggestListFragment fragment);
        void giftDetailClicked(AffiliateSuggestListFragment fragment);
        void listingButtonClicked(AffiliateSuggestListFragment fragment);
    }

    @Override
    protected AffiliateSuggestListContract.Presenter createPresenter() {
        // The presenter receives this view so it can call the contract methods back on it.
        return new AffiliateSuggestListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.affiliate_suggest_list_fragment, container, false);
        // The unbinder is kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init components
        clearContent();
        // clearContent runs before any data arrives, so the gift area stays transparent until the
        // presenter calls fadeInContent.
        giftDisplayView.updateHintsImageViewToTopRight();
        initButtons();

        ArrayList<String> idList = null;
        if (getArguments() != null) {
            idList = getArguments().getStringArrayList(ARG_GIFT_LIST);
        }
        // With zero or one ID there is nothing to page to, so both arrows are hidden.
        if (idList.size() <= 1) {
            hideArrowButton();
        }
        // The fetch starts only after the buttons are wired and the arrow visibility is set.
        getPresenter().callSuggestListApi(idList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void popBackFragment() {
        // Closing this screen means dismissing the whole dialog. popAllFragments below does
        // nothing.
        dismiss();
    }

    @Override
    public void popAllFragments() {}

    /**
     * throttleFirst passes the first click and drops the rest for 500 ms. Taps at 0 ms and 300 ms
     * give one callback, while a tap at 600 ms gives a second one.
     */
    private void initButtons() {
        // Detail Button
        RxView.clicks(detailButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Without a response there is nobody to hand the click to, so the dialog
                        // just closes. The close and listing handlers below follow the same rule.
                        if (CheckingUtils.isNotNull(response)) {
                            response.giftDetailClicked(AffiliateSuggestListFragment.this);
                        } else {
                            dismiss();
                        }
                    }
                });

        // Close Button
        RxView.clicks(closeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (CheckingUtils.isNotNull(response)) {
                            response.closeButtonClicked(AffiliateSuggestListFragment.this);
                        } else {
                            dismiss();
                        }
                    }
                });

        // Listing Button
        RxView.clicks(listingButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (CheckingUtils.isNotNull(response)) {
                            response.listingButtonClicked(AffiliateSuggestListFragment.this);
                        } else {
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void initDataRequiredButtons() {
        RxView.clicks(previousButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The tracked item ID is that of the gift being left, read before moving.
                        // The + "" turns it into a string.
                        GiftBean gift = getPresenter().getCurrentGift();
                        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Affiliate, ActionSubCategory.Details, ActionName.clickArrowOfGiftHighlight, gift.getItemId() + "", null, null, null);

                        // The presenter decides which gift counts as previous, and the fragment
                        // only renders what it returns.
                        gift = getPresenter().getPreviousGift();
                        updatePage(gift);
                    }
                });
        RxView.clicks(nextButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        GiftBean gift = getPresenter().getCurrentGift();
                        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Affiliate, ActionSubCategory.Details, ActionName.clickArrowOfGiftHighlight, gift.getItemId() + "", null, null, null);

                        gift = getPresenter().getNextGift();
                        updatePage(gift);
                    }
                });
    }

    @Override
    public void updatePage(GiftBean gift) {
        // The discount flag is true only when 0 < discount < normal. With normal 500 and discount
        // 400 it is true; with discount 0 or 500 it is false. The first image is used, or null
        // when the image list is empty, and giftCost is narrowed to int by the cast.
        giftDisplayView.updateView(gift.getDiscountPoint() < gift.getNormalPoint() && gift.getDiscountPoint() > 0, gift.giftName, gift.getNormalPoint(), gift.getDiscountPoint(), CheckingUtils.isEmpty(gift.giftImageList) ? null : gift.giftImageList.get(0), (int) gift.giftCost, gift.availableQty);
    }

    @Override
    public void hideArrowButton() {
        // INVISIBLE rather than GONE keeps the arrows' space in the layout, so the rest of the
        // dialog does not shift.
        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        // The process dialog is tied to the hosting activity.
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        // Alpha 0 keeps the content laid out but not visible.
        displayContentView.setAlpha(0);
    }

    @Override
    public void fadeInContent() {
        // Fades alpha from 0 to 1 over 1000 ms. DecelerateInterpolator with factor 1 starts
        // quickly and slows toward the end.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(displayContentView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(1000);
        fadeInAnimator.setInterpolator(new DecelerateInterpolator(1f));
        fadeInAnimator.start();
    }

    @Override
    public Boolean contractErrorHandling(Throwable e) {
        // The result comes straight from the shared helper, which reports whether it handled the
        // error.
        return ErrorHandlingHelper.errorHandling(e, getActivity());
    }
}
