/*
 * Runs the affiliate gift-redemption cart screen. It lists cart items with required and remaining
 * points, lets the user pick a shop and accept the terms, and submits the redemption. The fragment
 * is the view side of a contract with AffiliateCheckOutPresenter. When its view is created, it
 * blanks the screen and wires throttled click streams. It then asks the presenter to load the
 * redemption list if the cart has items, or shows the redirect panel if it is empty. The presenter
 * answers through setupCartList, setupLocationList and the point updaters. locationList holds the
 * shop choices and the current selection, and the location dialog, validation and submission all
 * share it.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.contract.AffiliateCheckOutContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateCheckOutPresenter;
import hk.torrenor.omni.affiliate.view.AffiliateCheckOutItem;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.fragment.OmniGenericDialog;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.view.OmniButton;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.settings.activity.SettingsDetailActivity;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CartItem;

import rx.functions.Action1;

/**
 * FragmentManagerCallback supplies popFromFragment, which receives the class name of the fragment
 * being returned from and uses it to decide whether to reload.
 */
public class AffiliateCheckOutFragment extends BaseFragment<AffiliateCheckOutContract.View, AffiliateCheckOutContract.Presenter> implements AffiliateCheckOutContract.View, FragmentManagerCallback {
    @BindView(R.id.cartItemListContainer)
    LinearLayout cartItemListContainer;
    @BindView(R.id.requiredPointTextView)
    TextView requiredPointTextView;
    @BindView(R.id.remainingPointTextView)
    TextView remainingPointTextView;
    @BindView(R.id.locationIcon)
    ImageView locationIcon;
    @BindView(R.id.locationTitle)
    TextView locationTitle;
    @BindView(R.id.locationArrowIcon)
    ImageView locationArrowIcon;
    @BindView(R.id.locationButton)
    RelativeLayout locationButton;
    @BindView(R.id.remarkEditText)
    EditText remarkEditText;
    @BindView(R.id.agreementButton)
    ImageView agreementButton;
    @BindView(R.id.agreementTextView)
    TextView agreementTextView;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.redirectContainer)
    LinearLayout redirectContainer;
    @BindView(R.id.giftListButton)
    OmniButton giftListButton;


    /**
     * Shop choices wrapped as selection items, each with its index in the shop list as id, so
     * getSelectedLocationPosition can go straight to getPresenter().getShop. It is null until
     * setupLocationList runs, and the location dialog's confirm replaces it as a whole.
     */
    List<BookingSelectionItem> locationList;
    private Unbinder unbinder;


    /**
     * The fragment takes no parameters, so the bundle is empty but getArguments is non-null.
     */
    public static AffiliateCheckOutFragment newInstance() {
        AffiliateCheckOutFragment fragment = new AffiliateCheckOutFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AffiliateCheckOutContract.Presenter createPresenter() {
        // Hands this view to the presenter so it can call back into the contract methods below.
        return new AffiliateCheckOutPresenter(this);
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay
     * public. Data belongs in newInstance's Bundle.
     */
    public AffiliateCheckOutFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.affiliate_check_out_fragment, container, false);
        // The @BindView fields are usable from here until unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // clearContent zeroes the points, makes the view transparent and shows the content panel
        // before any data arrives. The view stays invisible until fadeInContent is called.
        clearContent();
        initButtons();
        updateTitle();

        // With items in the cart, the presenter fetches redemption data. With an empty cart there
        // is nothing to load, so the redirect panel is shown and faded in at once.
        if (getPresenter().getGiftItems().size() > 0) {
            getPresenter().callRedeemListApi(false);
        } else {
            showRedirectPage(true);
            fadeInContent();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, because remarkEditText is null afterwards.
        Commons.hideKeyboardIfOpen(getActivity(), remarkEditText);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initButtons() {
        // Each accepted tap inverts the selected state, which is the only record of terms
        // acceptance and is read by isTNCSelected and checkFrontEndValidation. Taps within 500 ms
        // of the last accepted one are dropped, so a quick double tap does not flip it back.
        RxView.clicks(agreementButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                agreementButton.setSelected(!agreementButton.isSelected());
            }
        });

        // Cancel leaves through the activity's back handling, the same as the system back key.
        RxView.clicks(cancelButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getActivity().onBackPressed();
            }
        });

        // The 2000 ms throttle stops repeated taps from opening several confirmation dialogs.
        // Checks run in a fixed order and only the first failure is reported. For example, a cart
        // over budget with no shop chosen shows only the not-enough-points alert.
        RxView.clicks(submitButton).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!getPresenter().checkCartValidation()) {
                    showAlertMessage(getString(R.string.affiliate_check_out_no_enough_point), null);
                } else if (!isLocationSelected()) {
                    showAlertMessage(getString(R.string.affiliate_check_out_no_location), null);
                } else if (!isTNCSelected()) {
                    showAlertMessage(getString(R.string.affiliate_check_out_no_tnc), null);
                } else {
                    openConfirmDialog();
                }
            }
        });

        RxView.clicks(locationButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openLocationSelectionDialog();
            }
        });

        RxView.clicks(agreementTextView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openAgreementDialog();
            }
        });

        RxView.clicks(giftListButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openGiftListPage();
            }
        });
    }

    /**
     * Rebuilds every row from the server list. Each bean is paired with the local CartItem by
     * giftId, which supplies name and quantity, while required points come from the bean. Every
     * giftId in items must have a CartItem in the presenter, because cartItem is used without a
     * null check. A nonzero validateErrorCode shows the server message under that row.
     */
    @Override
    public void setupCartList(List<GetGiftRedemptionListBean.GiftRedemptionBean> items) {
        cartItemListContainer.removeAllViews();
        for (GetGiftRedemptionListBean.GiftRedemptionBean item : items) {
            AffiliateCheckOutItem itemView = new AffiliateCheckOutItem(getActivity());
            CartItem cartItem = getPresenter().getGiftItem(item.giftId);
            itemView.updateItem(item.giftId, cartItem.getItemName(), cartItem.quantity, item.getRequiredPoint());
            // All rows share the presenter's change handler, so quantity changes are handled in
            // one place.
            itemView.setCheckOutItemResponse(getPresenter().handleCheckOutItemChange());
            itemView.changeAddButtonEnabled(getPresenter().isGiftAddAvailable(item.giftId));
            itemView.hideErrorMessage();
            if (item.validateErrorCode != 0) {
                itemView.showErrorMessage(item.validateErrorMessage);
            }
            itemView.changeMinusButtonEnabled(getPresenter().isGiftMinusAvailable(item.giftId));
            cartItemListContainer.addView(itemView);
        }
    }

    /**
     * Shops become unselected items whose id is the list index, so the third shop gets id 2. The
     * title resets to the placeholder, matching the cleared selection. A null list yields an empty
     * list, so locationList is never left null after this call.
     */
    @Override
    public void setupLocationList(List<GetGiftRedemptionListBean.ShopBean> items) {
        updateLocationTitle(getString(R.string.affiliate_checkout_title_location));
        List<BookingSelectionItem> itemList = new ArrayList<>();
        if (CheckingUtils.isNotNull(items)) {
            for (int i = 0; i < items.size(); i++) {
                GetGiftRedemptionListBean.ShopBean shop = items.get(i);
                itemList.add(new BookingSelectionItem(i, shop.locationName, false, true, null));
            }
        }
        this.locationList = itemList;
    }

    @Override
    public void updateRequiredPoint(int point) {
        // StringHelper.getCurrencyString formats the point count for display.
        requiredPointTextView.setText(StringHelper.getCurrencyString(point));
    }

    @Override
    public void updateRemainingPoint(int point) {
        // A negative value means the cart costs more points than the user has. For example, -150
        // is drawn in the red colour, while 0 and above use the deep colour.
        if (point >= 0) {
            remainingPointTextView.setTextColor(getActivity().getResources().getColor(R.color.affiliate_color_deep));
        } else {
            remainingPointTextView.setTextColor(getActivity().getResources().getColor(R.color.affiliate_color_red));
        }
        remainingPointTextView.setText(StringHelper.getCurrencyString(point));
    }

    @Override
    public void openLocationSelectionDialog() {
        // The dialog is given BookingSelectionItem.cloneList(locationList). Cancel leaves
        // locationList as it was. Only confirm assigns the returned list and shows its selected
        // item's title.
        AffiliateLocationDialogFragment fragment = AffiliateLocationDialogFragment.newInstance(BookingSelectionItem.cloneList(locationList), new AffiliateLocationDialogFragment.AffiliateLocationResponse() {
            @Override
            public void confirmClicked(DialogFragment dialogFragment, List<BookingSelectionItem> itemList) {
                locationList = itemList;
                BookingSelectionItem item = BookingSelectionItem.getSelectedItem(itemList);
                updateLocationTitle(item.getItemTitle());
                dialogFragment.dismiss();
            }

            @Override
            public void cancelClicked(DialogFragment dialogFragment, List<BookingSelectionItem> itemList) {
                dialogFragment.dismiss();
            }
        });
        fragment.show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void updateLocationTitle(String title) {
        locationTitle.setText(title);
    }


    @Override
    public void openAgreementDialog() {
        // Starts SettingsDetailActivity with INTENT_KEY_ISDISCLAIMER set to false. It does not
        // touch agreementButton, so the user still has to tick it.
        Intent intent = new Intent(mContext, SettingsDetailActivity.class);
        intent.putExtra(SettingsDetailActivity.INTENT_KEY_ISDISCLAIMER, false);
        startActivity(intent);
    }

    @Override
    public void openConfirmDialog() {
        // Last step before redeeming. Only the positive button logs tracking data and posts the
        // cart. Submit reaches this dialog only after the points, shop and terms checks pass.
        OmniGenericDialog dialog = OmniGenericDialog.newInstance(getString(R.string.affiliate_swap_gift_question),
                R.layout.affiliate_swap_gift_dialog, new OmniGenericDialog.GenericDialogResponse() {
            @Override
            public void positiveButtonClicked(DialogFragment dialogFragment) {
                Logger.d("Positive");
                dialogFragment.dismiss();

                // Finds the chosen shop by position, which works because locationList ids are
                // indexes into the presenter's shop list.
                GetGiftRedemptionListBean.ShopBean shopBean = getPresenter().getShop(getSelectedLocationPosition());
                // Builds one tracking object per cart item with name, id, quantity and points. A
                // cart of two gifts gives a two-element Redemption List, logged together with the
                // shop name.
                JsonArray itemJsonArray = new JsonArray();
                for (CartItem item : getPresenter().getGiftItems()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Gift name", item.getItemName());
                    jsonObject.addProperty("Gift ID", item.getItemId());
                    jsonObject.addProperty("Gift quantity", item.quantity);
                    jsonObject.addProperty("Gift Point", item.getRequiredPoint());
                    itemJsonArray.add(jsonObject);
                }
                JsonObject logJson = new JsonObjectBuilder().addString("Redemption Location", shopBean.locationName).addJsonElement("Redemption List", itemJsonArray)
                        .build();
                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Affiliate, ActionSubCategory.Unknown, ActionName.clickRedemptionSubmission, null, null, null, logJson);
                // The tracking event is logged before the post is started.
                getPresenter().callPostCartApi();
            }

            @Override
            public void negativeButtonClicked(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void extraButtonClicked(DialogFragment dialogFragment) {

            }
        });
        dialog.show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void openDeleteItemDialog(final int giftId, final AffiliateCheckOutItem item) {
        // String.format puts the row's item name into the question text.
        OmniGenericDialog dialog = OmniGenericDialog.newInstance(String.format(getString(R.string.affiliate_delete_item_question), item.getItemName()),
                R.layout.affiliate_swap_gift_dialog, new OmniGenericDialog.GenericDialogResponse() {
            @Override
            public void positiveButtonClicked(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                // The order keeps screen and model in step. The gift leaves the presenter's cart
                // first, so both point labels and the redirect decision are read from the updated
                // cart.
                getPresenter().removeGift(giftId);
                cartItemListContainer.removeView(item);
                updateRemainingPoint(getPresenter().getUserRemainingPoint());
                updateRequiredPoint(getPresenter().getCartRequiredPoint());
                showRedirectPage(getPresenter().isShowRedirectPage());
            }

            @Override
            public void negativeButtonClicked(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void extraButtonClicked(DialogFragment dialogFragment) {

            }
        });
        dialog.show(getActivity().getFragmentManager(), null);
    }


    @Override
    public void openReceiptDialog() {
        // Replaces this fragment in the stack with the receipt screen.
        replaceFragmentInStack(AffiliateReceiptFragment.newInstance());
    }

    /**
     * Builds the same rows as setupCartList but without the hideErrorMessage call, and sets the
     * minus state before checking errors. A row shows a message only when its validateErrorCode is
     * nonzero.
     */
    @Override
    public void setupCartListFromError(List<GetGiftRedemptionListBean.GiftRedemptionBean> items) {
        cartItemListContainer.removeAllViews();
        for (GetGiftRedemptionListBean.GiftRedemptionBean item : items) {
            AffiliateCheckOutItem itemView = new AffiliateCheckOutItem(getActivity());
            CartItem cartItem = getPresenter().getGiftItem(item.giftId);
            itemView.updateItem(item.giftId, cartItem.getItemName(), cartItem.quantity, item.getRequiredPoint());
            itemView.setCheckOutItemResponse(getPresenter().handleCheckOutItemChange());
            itemView.changeAddButtonEnabled(getPresenter().isGiftAddAvailable(item.giftId));
            itemView.changeMinusButtonEnabled(getPresenter().isGiftMinusAvailable(item.giftId));
            if (item.validateErrorCode != 0) {
                itemView.showErrorMessage(item.validateErrorMessage);
            }
            cartItemListContainer.addView(itemView);
        }
    }

    /**
     * True only when a shop is selected and the terms are ticked. Points are not checked here;
     * changeSubmitButtonStatus adds the presenter's cart check.
     */
    @Override
    public Boolean checkFrontEndValidation() {
        Boolean isValid = true;
        if (CheckingUtils.isNull(BookingSelectionItem.getSelectedItem(locationList))) {
            isValid = false;
        }
        if (!agreementButton.isSelected()) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public Boolean isLocationSelected() {
        // The selection lives in locationList, which setupLocationList, the dialog's confirm or
        // nothing at all may have set.
        return !CheckingUtils.isNull(BookingSelectionItem.getSelectedItem(locationList));
    }

    @Override
    public Boolean isTNCSelected() {
        return agreementButton.isSelected();
    }

    /**
     * Because items were added in shop order, this position is also the shop's index in the
     * presenter's list.
     */
    @Override
    public int getSelectedLocationPosition() {
        return BookingSelectionItem.getSelectedItemPosition(locationList);
    }

    /**
     * Returns the remark as typed; an empty field gives an empty string.
     */
    @Override
    public String getRemarkText() {
        return remarkEditText.getText().toString();
    }


    @Override
    public void showLoadingDialog() {
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    /**
     * Resets to a blank state: no rows, both point labels at 0, view transparent until
     * fadeInContent, content panel visible and redirect panel hidden.
     */
    @Override
    public void clearContent() {
        cartItemListContainer.removeAllViews();
        updateRemainingPoint(0);
        updateRequiredPoint(0);
        AnimationHelper.transparent(getView());
        showRedirectPage(false);
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    /**
     * Submit is fully opaque and enabled only when the front-end checks and the presenter's cart
     * check all pass. Ticked terms with no shop gives alpha 0.5 and a disabled button.
     */
    @Override
    public void changeSubmitButtonStatus() {
        if (checkFrontEndValidation() && getPresenter().checkCartValidation()) {
            submitButton.setAlpha(1.0f);
            submitButton.setEnabled(true);
        } else {
            submitButton.setAlpha(0.5f);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void showRedirectPage(Boolean isShow) {
        // The two panels are exclusive: either the cart content or the redirect panel with the
        // gift list button is shown.
        if (isShow) {
            contentContainer.setVisibility(View.GONE);
            redirectContainer.setVisibility(View.VISIBLE);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            redirectContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void openGiftListPage() {
        replaceFragmentInStack(new AffiliateGiftListFragment());
    }

    /**
     * The header title is restored on every return. Only a return from AffiliateGiftListFragment,
     * matched by class name, reloads the cart or shows the redirect panel when the cart is empty.
     */
    @Override
    public void popFromFragment(String fromFragmentClassName) {
        updateTitle();
        if (AffiliateGiftListFragment.class.getName().equals(fromFragmentClassName)) {
            if (getPresenter().getGiftItems().size() > 0) {
                getPresenter().callRedeemListApi(false);
            } else {
                showRedirectPage(true);
            }
        }
    }


    @Override
    public void showAlertMessage(String message, View.OnClickListener response) {
        DialogHelper.showCustomMessageDialog(getActivity(), message, response);
    }

    @Override
    public void updateTitle() {
        // The header is updated only when the host is HomeActivity; in any other host this does
        // nothing.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.affiliate_title_cart);
        }
    }
}
