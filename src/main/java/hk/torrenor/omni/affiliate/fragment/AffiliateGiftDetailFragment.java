/*
 * Shows one gift's details and lets the user add it to the cart, or add it and go straight to
 * checkout. createPresenter gives the presenter this fragment as its view. onViewCreated wires the
 * buttons, sets the header title, and asks the presenter to load the gift whose id came from the
 * arguments. The contract View methods then drive the screen: clearContent hides the content,
 * updatePageContent fills it, fadeInContent reveals it, switchAddSwapButton enables or dims the
 * two action buttons, and updateCartMenu refreshes the points and count. After a successful add,
 * the fragment logs a tracking event and shows a thank-you dialog or opens checkout. A refused add
 * shows a toast.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.contract.AffiliateGiftDetailContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateGiftDetailPresenter;
import hk.torrenor.omni.affiliate.view.AffiliateCartMenu;
import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailDisplayView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftDetailSectionView;
import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.fragment.OmniGenericDialog;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftDetailBean;

import rx.functions.Action1;

public class AffiliateGiftDetailFragment extends BaseFragment<AffiliateGiftDetailContract.View, AffiliateGiftDetailContract.Presenter>
        implements AffiliateGiftDetailContract.View, FragmentManagerCallback {
    private static final String ARG_GIFT_ID = "ARG_GIFT_ID";
    private Unbinder unbinder;

    /**
     * Stays 0 when the fragment is created without arguments, and that 0 is what gets sent to the
     * detail API.
     */
    private int giftId = 0;

    @BindView(R.id.giftDisplayView)
    AffiliateGiftDetailDisplayView giftDisplayView;

    @BindView(R.id.agreementSection)
    AffiliateGiftDetailSectionView agreementSection;
    @BindView(R.id.detailSection)
    AffiliateGiftDetailSectionView detailSection;
    @BindView(R.id.timeSection)
    AffiliateGiftDetailSectionView timeSection;

    @BindView(R.id.addButton)
    AffiliateGiftItemButton addButton;
    @BindView(R.id.instantSwapButton)
    AffiliateGiftItemButton instantSwapButton;

    @BindView(R.id.giftCartMenu)
    AffiliateCartMenu giftCartMenu;

    @BindView(R.id.detailScrollView)
    ScrollView detailScrollView;

    public AffiliateGiftDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The id goes into the arguments bundle, so onCreate can read it again after the system
     * recreates the fragment.
     */
    public static AffiliateGiftDetailFragment newInstance(int giftId) {
        AffiliateGiftDetailFragment fragment = new AffiliateGiftDetailFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_GIFT_ID, giftId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected AffiliateGiftDetailContract.Presenter createPresenter() {
        // The presenter receives this fragment as its contract View.
        return new AffiliateGiftDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            giftId = getArguments().getInt(ARG_GIFT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.affiliate_gift_detail_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come after binding because it touches the bound views. It hides the content and
        // zeroes the cart menu until data arrives.
        clearContent();
        return view;
    }

    @Override
    public void onViewCreated(View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The clicks are wired before the load starts. Until the presenter holds a detail bean,
        // those clicks find null and do nothing.
        initButtons();
        updateTitle();
        getPresenter().callGiftDetailApi(giftId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initButtons() {
        // Only the first tap in each 2000 ms window is handled, so a quick double tap adds the
        // gift once.
        RxView.clicks(addButton).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // While the detail is not loaded yet, giftBean is null and the tap is ignored.
                final GetGiftDetailBean giftBean = getPresenter().getGiftDetail();
                if (CheckingUtils.isNotNull(giftBean)) {
                    // A false result means the presenter refused the add, and the toast below is
                    // shown instead.
                    boolean isAdded = getPresenter().addGiftToCart(giftBean);
                    if (isAdded) {

                        final GetGiftDetailBean gift = giftBean;
                        // Sends a short JSON string with the id and name, and a second object with
                        // display properties. A discount point of -1 marks no discount. For
                        // example, normal 500 and discount -1 give "Discount Item" false,
                        // "Original Gift Point" "500" and "Discounted Gift Point" "N/A".
                        GenericDataTracker.getInstance().logData(ActionID.Action2,
                                ActionCategory.Affiliate,
                                ActionSubCategory.Details,
                                ActionName.clickAddToCart,
                                new JsonObjectBuilder()
                                        .addNumber("gift ID", gift.getItemId())
                                        .addString("gift name", gift.getItemName())
                                        .build().toString(),
                                null,
                                null,
                                new JsonObjectBuilder()
                                        .addString("Gift name", gift.getItemName())
                                        .addString("Gift ID", "" + gift.getItemId())
                                        .addString("Page Name", "gift details")
                                        .addBoolean("Discount Item", gift.getDiscountPoint() != -1)
                                        .addString("Gift Value", "" + gift.giftCost)
                                        .addString("Original Gift Point", "" + gift.getNormalPoint())
                                        .addString("Discounted Gift Point", (gift.getDiscountPoint() == -1) ? "N/A" : "" + gift.getDiscountPoint())
                                        .build());

                        // In the thank-you dialog, only the negative button does anything: it
                        // dismisses the dialog. The positive and extra buttons are no-ops.
                        OmniGenericDialog dialog = OmniGenericDialog.newInstance(getString(R.string.affiliate_thank_add_cart_message),
                                R.layout.affiliate_thank_add_cart_dialog,
                                new OmniGenericDialog.GenericDialogResponse() {
                                    @Override
                                    public void positiveButtonClicked(DialogFragment dialogFragment) {

                                    }

                                    @Override
                                    public void negativeButtonClicked(DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                    }

                                    @Override
                                    public void extraButtonClicked(DialogFragment dialogFragment) {
                                    }
                                });
                        // Shown on the activity's fragment manager without a tag.
                        dialog.show(getActivity().getFragmentManager(), null);
                    } else {
                        //Stock limit reach.
                        Toast.makeText(getActivity(), getString(R.string.affiliate_add_cart_no_qty), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Follows the same add path as the add button, with a 1000 ms throttle. It logs
        // clickCheckOut instead of clickAddToCart.
        RxView.clicks(instantSwapButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                final GetGiftDetailBean giftBean = getPresenter().getGiftDetail();
                if (CheckingUtils.isNotNull(giftBean)) {
                    boolean isAdded = getPresenter().addGiftToCart(giftBean);
                    if (isAdded) {
                        final GetGiftDetailBean gift = giftBean;
                        GenericDataTracker.getInstance().logData(ActionID.Action2,
                                ActionCategory.Affiliate,
                                ActionSubCategory.Details,
                                ActionName.clickCheckOut,
                                new JsonObjectBuilder()
                                        .addNumber("gift ID", gift.getItemId())
                                        .addString("gift name", gift.getItemName())
                                        .build().toString(),
                                null,
                                null,
                                new JsonObjectBuilder()
                                        .addString("Gift name", gift.getItemName())
                                        .addString("Gift ID", "" + gift.getItemId())
                                        .addString("Page Name", "gift details")
                                        .addBoolean("Discount Item", gift.getDiscountPoint() != -1)
                                        .addString("Gift Value", "" + gift.giftCost)
                                        .addString("Original Gift Point", "" + gift.getNormalPoint())
                                        .addString("Discounted Gift Point", (gift.getDiscountPoint() == -1) ? "N/A" : "" + gift.getDiscountPoint())
                                        .build());

                        // After a successful add, this moves to checkout instead of staying on the
                        // detail page.
                        replaceFragmentInStack(AffiliateCheckOutFragment.newInstance());
                    } else {
                        //Stock limit reach.
                        Toast.makeText(getActivity(), getString(R.string.affiliate_add_cart_no_qty), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Opens checkout without adding anything. "gift details" is used both as the event label
        // and as the page name.
        giftCartMenu.setCartButtonClickListener(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String categoryName = "gift details";
                GenericDataTracker.getInstance().logData(ActionID.Action2,
                        ActionCategory.Affiliate,
                        ActionSubCategory.Unknown,
                        ActionName.clickShoppingCart,
                        categoryName,
                        null,
                        null,
                        new JsonObjectBuilder().addString("Page Name", categoryName).build());

                replaceFragmentInStack(AffiliateCheckOutFragment.newInstance());
            }
        });
    }

    @Override
    public void updatePageContent(GetGiftDetailBean detailBean, int numberOfGiftAdded) {
        // The remaining points are cast to int and passed on to updateCartMenu, where -1 leaves
        // the shown points unchanged.
        updateCartMenu((int) detailBean.memberPointRemaining, numberOfGiftAdded);

        // The discount flag is true only when the discount is positive and below the normal
        // points. For example, 500/400 gives true, while 500/500 and 500/-1 give false. The first
        // image is used, or null if the list is null or empty. The cost is cast to int, which
        // drops any fraction.
        giftDisplayView.updateView(
                (detailBean.getDiscountPoint() < detailBean.getNormalPoint() && detailBean.getDiscountPoint() > 0),
                detailBean.giftName,
                detailBean.getNormalPoint(),
                detailBean.getDiscountPoint(),
                (detailBean.giftImageList != null && detailBean.giftImageList.size() > 0) ? detailBean.giftImageList.get(0) : null,
                (int)detailBean.giftCost, detailBean.availableQty);
        // Each section gets a localized title with its matching text.
        detailSection.updateView(getString(R.string.affiliate_gift_detail_title_detail), detailBean.giftDesc);
        agreementSection.updateView(getString(R.string.affiliate_gift_detail_title_agreement), detailBean.giftTermAndCondition);
        timeSection.updateView(getString(R.string.affiliate_gift_detail_title_time), detailBean.giftRedeemPeriodDesc);
    }

    @Override
    public void updateCartMenu(int remainingPoint, int numOfGiftAdded) {
        // A value of -1 skips the point update, but the gift count is always refreshed.
        if (CheckingUtils.notEqual(remainingPoint, -1)) {
            giftCartMenu.updateMemberPoint(remainingPoint);
        }
        giftCartMenu.updateGiftCount(numOfGiftAdded);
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
        // INVISIBLE keeps the hidden views' layout space, so the page does not reflow when
        // fadeInContent shows them.
        giftCartMenu.updateGiftCount(0);
        giftCartMenu.updateMemberPoint(0);
        giftDisplayView.setVisibility(View.INVISIBLE);
        detailSection.setVisibility(View.INVISIBLE);
        agreementSection.setVisibility(View.INVISIBLE);
        // This method and fadeInContent both set the time section to GONE, so neither shows it,
        // even though updatePageContent sets its text.
        timeSection.setVisibility(View.GONE);
        addButton.setVisibility(View.INVISIBLE);
        instantSwapButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void fadeInContent() {
        giftDisplayView.setVisibility(View.VISIBLE);
        detailSection.setVisibility(View.VISIBLE);
        agreementSection.setVisibility(View.VISIBLE);
        timeSection.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        instantSwapButton.setVisibility(View.VISIBLE);

        // Fades the whole scroll view from transparent to opaque over one second, slowing toward
        // the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(detailScrollView, "alpha", 0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(1f));
        animator.start();
    }

    @Override
    public void popFromFragment(String fromFragmentClassName) {
        // Called when the user comes back from another fragment. It refreshes the header and the
        // cart menu with the presenter's current points and gift count.
        updateTitle();
        updateCartMenu(getPresenter().getUserAvailablePoint(),
                getPresenter().getNumberOfGiftAdded());
    }

    @Override
    public void switchAddSwapButton(Boolean isOn) {
        // isOn is a boxed Boolean, so a null here throws NullPointerException. The off state dims
        // both buttons to half opacity and disables them.
        if (isOn) {
            instantSwapButton.setAlpha(1f);
            addButton.setAlpha(1f);
            instantSwapButton.setEnabled(true);
            addButton.setEnabled(true);
        } else {
            instantSwapButton.setAlpha(0.5f);
            addButton.setAlpha(0.5f);
            instantSwapButton.setEnabled(false);
            addButton.setEnabled(false);
        }
    }

    @Override
    public void updateTitle() {
        // Only a HomeActivity host gets the header title; under any other activity this does
        // nothing.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.affiliate_title_gift_detail);
        }
    }

}
