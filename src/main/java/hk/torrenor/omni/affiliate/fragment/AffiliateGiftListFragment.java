package hk.torrenor.omni.affiliate.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import hk.torrenor.omni.affiliate.adapter.AffiliateGiftListAdapter;
import hk.torrenor.omni.affiliate.contract.AffiliateGiftListContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateGiftListPresenter;
import hk.torrenor.omni.affiliate.view.AffiliateCartMenu;
import hk.torrenor.omni.affiliate.view.AffiliateTypeSelectionButton;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.fragment.OmniGenericDialog;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.GiftBean;

import rx.functions.Action1;

/**
 * Shows the affiliate gift list with two filter dialogs and a cart menu, and hands loading and
 * filtering to an AffiliateGiftListPresenter that is given this fragment at creation.
 * onViewCreated zeroes the cart menu, hides the content, wires the buttons and asks the presenter
 * to call the gift list API. The contract methods not called in this class, such as
 * setupGiftListing, setupFilterData and fadeInContent, are left for that presenter. The fragment
 * holds the current selections in typeFilter and pointRangeFilter, and getFilteredGiftType and
 * getFilteredPointRange read them back. The adapter exists only after setupGiftListing, and every
 * method that casts getAdapter() needs it.
 */
public class AffiliateGiftListFragment extends BaseFragment<AffiliateGiftListContract.View, AffiliateGiftListContract.Presenter> implements AffiliateGiftListContract.View, FragmentManagerCallback {

    @BindView(R.id.giftListRecyclerView)
    RecyclerView giftListRecyclerView;
    @BindView(R.id.giftCartMenu)
    AffiliateCartMenu giftCartMenu;
    @BindView(R.id.giftTypeFilterButton)
    AffiliateTypeSelectionButton giftTypeFilterButton;
    @BindView(R.id.giftTypePointFilterButton)
    AffiliateTypeSelectionButton giftTypePointFilterButton;
    @BindView(R.id.noRecordMessage)
    TextView noRecordMessage;

    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Gift type options and their selection. setupFilterData and a confirmed dialog replace the
     * whole list, and getFilteredGiftType reads it back as Integer objects.
     */
    private List<BookingSelectionItem> typeFilter;
    /**
     * Point range options and their selection, read back by getFilteredPointRange as
     * GiftPointRangeBean objects.
     */
    private List<BookingSelectionItem> pointRangeFilter;

    /**
     * Takes no parameters, so it attaches an empty Bundle as the arguments.
     */
    public static AffiliateGiftListFragment newInstance() {

        AffiliateGiftListFragment fragment = new AffiliateGiftListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //Presenter
    @Override
    protected AffiliateGiftListContract.Presenter createPresenter() {
        return new AffiliateGiftListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.affiliate_gift_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after binding, so giftCartMenu is set and getView() already returns the
        // inflated root that clearContent makes transparent.
        clearContent();

        initButtons();
        updateTitle();

        // Only the layout manager is set here; the adapter comes later from setupGiftListing.
        giftListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        getPresenter().callGiftListApi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @BindView fields are null, so any later callback that touches them would
        // fail.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets up click handling for the two filter buttons and the cart button.
     */
    private void initButtons() {
        RxView.clicks(giftTypeFilterButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // false keeps the type dialog unaligned to the right, while the point dialog
                // passes true. The dialog gets a clone of typeFilter, so its edits reach the field
                // only through confirmClicked.
                showFilterDialog(false, new AffiliateFilterDialogFragment.AffiliateFilterDialogResponse() {
                    @Override
                    public void confirmClicked(DialogFragment dialog, List<BookingSelectionItem> filterResult) {

                        dialog.dismiss();

                        // Update Filter Type
                        typeFilter = filterResult;
                        // Joins the titles of the confirmed items into one string, which is logged
                        // both as the event label and under "Filter Type".
                        String filterType = StringHelper.combineStringList(BookingSelectionItem.getItemTitles(filterResult));
                        GenericDataTracker.getInstance().logData(ActionID.Action2,
                                ActionCategory.Affiliate,
                                ActionSubCategory.Unknown,
                                ActionName.clickGiftTypeFilter,
                                filterType,
                                null,
                                null,
                                new JsonObjectBuilder()
                                        .addString("Filter Type", filterType)
                                        .build());

                        // This assigns typeFilter again and rebuilds the list from the presenter.
                        updateListByTypeFilter(filterResult);
                    }

                    // Nothing is copied back here, so edits made in the cloned list are dropped
                    // and typeFilter keeps its old selection.
                    @Override
                    public void backgroundClicked(DialogFragment dialog, List<BookingSelectionItem> filterResult) {

                    }
                }, BookingSelectionItem.cloneList(typeFilter), giftTypeFilterButton);
            }
        });

        RxView.clicks(giftTypePointFilterButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Same flow as the type filter, but the dialog is right aligned and works on a
                // clone of pointRangeFilter.
                showFilterDialog(true, new AffiliateFilterDialogFragment.AffiliateFilterDialogResponse() {
                    @Override
                    public void confirmClicked(DialogFragment dialog, List<BookingSelectionItem> filterResult) {
                        dialog.dismiss();

                        // Update Filter Point
                        pointRangeFilter = filterResult;
                        String filterPoint = StringHelper.combineStringList(BookingSelectionItem.getItemTitles(filterResult));
                        GenericDataTracker.getInstance().logData(ActionID.Action2,
                                ActionCategory.Affiliate,
                                ActionSubCategory.Unknown,
                                ActionName.clickPointFilter,
                                filterPoint,
                                null,
                                null,
                                new JsonObjectBuilder()
                                        .addString("Filter Point", filterPoint)
                                        .build());
                        updateListByPointRangeFilter(filterResult);
                    }

                    @Override
                    public void backgroundClicked(DialogFragment dialog, List<BookingSelectionItem> filterResult) {

                    }
                }, BookingSelectionItem.cloneList(pointRangeFilter), giftTypePointFilterButton);
            }
        });

        // Logs the cart click with the fixed page name "gift listing", then opens checkout.
        // popFromFragment refreshes points and cart count when checkout is popped.
        giftCartMenu.setCartButtonClickListener(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String pageName = "gift listing";

                // log data here
                GenericDataTracker.getInstance().logData(ActionID.Action2,
                        ActionCategory.Affiliate,
                        ActionSubCategory.Unknown,
                        ActionName.clickShoppingCart,
                        pageName,
                        null,
                        null,
                        new JsonObjectBuilder()
                                .addString("Page Name", pageName)
                                .build());

                replaceFragmentInStack(AffiliateCheckOutFragment.newInstance());
            }
        });
    }


    @Override
    public void updateCartItemCount(int count) {
        giftCartMenu.updateGiftCount(count);
    }

    @Override
    public void updateMemberPoint(int point) {
        giftCartMenu.updateMemberPoint(point);
    }

    @Override
    public void openGiftDetailPage(int position) {
        // Needs the adapter from setupGiftListing; before that, getAdapter() returns null and
        // getItem fails.
        AffiliateGiftListAdapter adapter = (AffiliateGiftListAdapter) giftListRecyclerView.getAdapter();
        // In the logged data, the "Discount Item" flag is false when discountMemberPoint is -1,
        // and the discounted point is logged as "N/A" when getDiscountPoint() is -1.
        GiftBean gift = adapter.getItem(position);


        // log data here
        GenericDataTracker.getInstance().logData(ActionID.Action2,
                ActionCategory.Affiliate,
                ActionSubCategory.Details,
                ActionName.clickGiftListingDetails,
                new JsonObjectBuilder()
                        .addNumber("gift ID", gift.getItemId())
                        .addString("gift name", gift.getItemName())
                        .build().toString(),
                null,
                null,
                new JsonObjectBuilder()
                        .addString("Gift name", gift.getItemName())
                        .addString("Gift ID", "" + gift.getItemId())
                        .addBoolean("Discount Item", gift.discountMemberPoint != -1)
                        .addString("Gift Value", "" + gift.giftCost)
                        .addString("Original Gift Point", "" + gift.getNormalPoint())
                        .addString("Discounted Gift Point", gift.getDiscountPoint() != -1 ? ("" + gift.getDiscountPoint()) : "N/A")
                        .build());

        // The detail page is opened with gift.giftId, while the logged IDs use getItemId().
        replaceFragmentInStack(AffiliateGiftDetailFragment.newInstance(gift.giftId));
    }

    @Override
    public void updateGiftListing(List<GiftBean> dataSet) {
        // Replaces the adapter's data, redraws every row and jumps back to the top so a newly
        // filtered list starts at its first item.
        AffiliateGiftListAdapter adapter = (AffiliateGiftListAdapter) giftListRecyclerView.getAdapter();
        adapter.setDataSet(dataSet);
        adapter.notifyDataSetChanged();
        giftListRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showFilterDialog(Boolean isAlignRight, AffiliateFilterDialogFragment.AffiliateFilterDialogResponse dialogResponse, List<BookingSelectionItem> itemList, View anchorView) {
        // An empty option list opens no dialog, so a filter button with no options does nothing
        // when tapped.
        if (itemList.size() != 0)
            DialogHelper.showFilterDialog(anchorView, getActivity(), isAlignRight, dialogResponse, itemList);
    }

    @Override
    public void updateListByTypeFilter(List<BookingSelectionItem> filterResult) {

        // Stored before getFilteredList is called, so getFilteredGiftType already returns the new
        // selection if it is consulted during that call.
        typeFilter = filterResult;
        List<GiftBean> dataSet = getPresenter().getFilteredList();
        // An empty result shows the no-record message and hides the list; any other size does the
        // reverse.
        showNoRecordMessage(dataSet.size() == 0);
        updateGiftListing(dataSet);
    }

    @Override
    public void updateListByPointRangeFilter(List<BookingSelectionItem> filterResult) {
        // Same order as the type filter: store the selection first, then fetch and show the
        // filtered list.
        pointRangeFilter = filterResult;
        List<GiftBean> dataSet = getPresenter().getFilteredList();
        showNoRecordMessage(dataSet.size() == 0);

        updateGiftListing(dataSet);
    }

    @Override
    public void setupGiftListing(final List<GiftBean> dataSet) {
        // A null data set creates no adapter, and the list methods above then have nothing to
        // cast.
        if (!CheckingUtils.isNull(dataSet)) {
            // The first listener handles a click on a row and opens its detail page. The second
            // handles add-to-cart.
            AffiliateGiftListAdapter adapter = new AffiliateGiftListAdapter(dataSet, new ViewHolderClickListener() {
                @Override
                public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view) {
                    Logger.d("GiftList Detail Position:%d", viewHolder.getAdapterPosition());
                    openGiftDetailPage(viewHolder.getAdapterPosition());
                }
            }, new ViewHolderClickListener() {
                @Override
                public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View view) {
                    // The local adapter cannot be used inside its own constructor arguments, so
                    // the handler fetches it from the RecyclerView when clicked.
                    AffiliateGiftListAdapter adapter = (AffiliateGiftListAdapter) giftListRecyclerView.getAdapter();
                    GiftBean gift = adapter.getItem(viewHolder.getAdapterPosition());

                    // addGiftToCart returns true when the gift was added. Only then is the click
                    // logged and the thank-you dialog shown; otherwise a short toast shows
                    // affiliate_add_cart_no_qty.
                    if (getPresenter().addGiftToCart(gift)) {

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
                                        .addString("Page Name", "gift listing")
                                        .addBoolean("Discount Item", gift.discountMemberPoint != -1)
                                        .addString("Gift Value", "" + gift.giftCost)
                                        .addString("Original Gift Point", "" + gift.getNormalPoint())
                                        .addString("Discounted Gift Point", gift.getDiscountPoint() != -1 ? ("" + gift.getDiscountPoint()) : "N/A")
                                        .build());

                        // In this dialog only the negative button acts, and it dismisses the
                        // dialog; the positive and extra buttons do nothing.
                        OmniGenericDialog dialog = OmniGenericDialog.newInstance(getString(R.string.affiliate_thank_add_cart_message),
                                R.layout.affiliate_thank_add_cart_dialog,
                                new OmniGenericDialog.GenericDialogResponse() {
                                    @Override
                                    public void positiveButtonClicked(DialogFragment dialog) {
                                    }

                                    @Override
                                    public void negativeButtonClicked(DialogFragment dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void extraButtonClicked(DialogFragment dialog) {

                                    }
                                });
                        // Shown with the activity's fragment manager and no tag.
                        dialog.show(getActivity().getFragmentManager(), null);
                    } else
                        Toast.makeText(getActivity(), getString(R.string.affiliate_add_cart_no_qty), Toast.LENGTH_SHORT).show();
                }
            });
            giftListRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Loading indicator calls, passed straight through to DialogHelper.
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        // Resets the cart menu to zero gifts and zero points and makes the root view transparent;
        // fadeInContent shows it again.
        giftCartMenu.updateGiftCount(0);
        giftCartMenu.updateMemberPoint(0);

        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void popFromFragment(String sourceFragment) {
        // The argument is the class name of the fragment just popped. The title is restored for
        // any source, and points and cart count are reloaded only on return from checkout or gift
        // detail.
        updateTitle();

        if (AffiliateCheckOutFragment.class.getName().equals(sourceFragment)) {

            updateMemberPoint(getPresenter().getUserAvailablePoint());
            updateCartItemCount(getPresenter().getNumberOfGiftAdded());
        }

        if (AffiliateGiftDetailFragment.class.getName().equals(sourceFragment)) {
            // refresh quantity
            updateMemberPoint(getPresenter().getUserAvailablePoint());
            updateCartItemCount(getPresenter().getNumberOfGiftAdded());
        }
    }

    @Override
    public void setupFilterData(List<BookingSelectionItem> giftType, List<BookingSelectionItem> pointRange) {
        // Replaces both option lists at once. The displayed list is not refreshed here.
        typeFilter = giftType;
        pointRangeFilter = pointRange;
    }

    @Override
    public List<GetGiftListBean.GiftPointRangeBean> getFilteredPointRange() {
        // Turns the current point range items back into the objects they carry, typed as
        // GiftPointRangeBean.
        return BookingSelectionItem.getItemObjectList(pointRangeFilter, GetGiftListBean.GiftPointRangeBean.class);
    }

    @Override
    public List<Integer> getFilteredGiftType() {
        // Same conversion for the gift type items, typed as Integer.
        return BookingSelectionItem.getItemObjectList(typeFilter, Integer.class);
    }

    @Override
    public void showNoRecordMessage(Boolean showMessage) {
        // The message and the list are never visible together: one is VISIBLE and the other GONE.
        if (showMessage) {
            noRecordMessage.setVisibility(View.VISIBLE);
            giftListRecyclerView.setVisibility(View.GONE);
        } else {
            noRecordMessage.setVisibility(View.GONE);
            giftListRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTitle() {
        // The header is changed only when the host is a HomeActivity; under any other activity
        // this does nothing.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.affiliate_title_gift_list);
        }
    }
}
