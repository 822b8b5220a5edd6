/*
 * Shows the affiliate's gift redemption requests as a list, with a date range line and a filter
 * button above it. Once the views are bound, onViewCreated hides the content, wires the button,
 * sets the header title and asks the presenter to load data. The other View methods are for the
 * presenter to call: the loading dialog, updateDateRange, setupFilterList, updatePage and
 * fadeInContent. filterList is shared between setupFilterList, which seeds it, and the filter
 * dialog, whose confirmed selection replaces it and is passed through the presenter's
 * getFilteredStatusList. The header title is set again whenever popFromFragment is called.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.omni.affiliate.adapter.AffiliateRedemptionStatusListAdapter;
import hk.torrenor.omni.affiliate.contract.AffiliateRedemptionStatusContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateRedemptionStatusPresenter;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.external.GetGiftRedemptionRequestStatusBean;

import rx.functions.Action1;

public class AffiliateRedemptionStatusFragment extends BaseFragment<AffiliateRedemptionStatusContract.View, AffiliateRedemptionStatusContract.Presenter> implements AffiliateRedemptionStatusContract.View, FragmentManagerCallback {

    /**
     * ButterKnife binds these views in onCreateView and nulls them in onDestroyView, so they may
     * only be touched between those two calls.
     */
    @BindView(R.id.dateRangeTextView)
    TextView dateRangeTextView;
    @BindView(R.id.filterTitle)
    TextView filterTitle;
    @BindView(R.id.filterButton)
    LinearLayout filterButton;
    @BindView(R.id.statusListRecyclerView)
    RecyclerView statusListRecyclerView;
    @BindView(R.id.noRecordMessage)
    TextView noRecordMessage;

    /**
     * Handle returned by ButterKnife.bind; its unbind clears the view fields and throws if it is
     * called a second time.
     */
    private Unbinder unbinder;

    public static AffiliateRedemptionStatusFragment newInstance() {
        AffiliateRedemptionStatusFragment fragment = new AffiliateRedemptionStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AffiliateRedemptionStatusFragment() {
        // Required empty public constructor
    }

    /**
     * Current filter selection. setupFilterList sets it, and the dialog receives
     * BookingSelectionItem.cloneList of it. Only confirmClicked assigns back, so a background tap
     * leaves it unchanged.
     */
    List<BookingSelectionItem> filterList;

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
        View view = inflater.inflate(R.layout.affiliate_redemption_status_fragment, container, false);
        // Binding has to happen here, before onViewCreated reads any bound field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearContent();
        initButtons();
        updateTitle();
        // The layout manager is set before the API call so any list later given to updatePage can
        // be laid out; a RecyclerView without one shows nothing.
        statusListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getPresenter().callRedemptionStatusApi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initButtons() {
        // throttleFirst lets through the first click of each 500 ms window and drops the rest.
        // Taps at 0 ms and 300 ms open one dialog, while a further tap at 600 ms opens another.
        RxView.clicks(filterButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showFilterDialog(true, new AffiliateFilterDialogFragment.AffiliateFilterDialogResponse() {
                    @Override
                    public void confirmClicked(DialogFragment d, List<BookingSelectionItem> itemList) {
                        d.dismiss();
                        filterList = itemList;
                        // The filtered result goes through updatePage, so a filter that matches
                        // nothing shows the no-record message instead of the list.
                        updatePage(getPresenter().getFilteredStatusList(itemList));
                    }

                    // A background tap stores nothing, so the previous filterList and the list on
                    // screen stay as they were.
                    @Override
                    public void backgroundClicked(DialogFragment d, List<BookingSelectionItem> itemList) {
                    }
                }, BookingSelectionItem.cloneList(filterList), filterButton);
            }
        });
    }

    @Override
    public void updatePage(List<GetGiftRedemptionRequestStatusBean.RequestGiftRedeemItemBean> list) {
        // On an empty list the previous adapter is kept but its RecyclerView is hidden; otherwise
        // each call replaces the adapter with a new one.
        if (CheckingUtils.isEmpty(list)) {
            showNoRecordMessage(true);
        } else {
            showNoRecordMessage(false);
            statusListRecyclerView.setAdapter(new AffiliateRedemptionStatusListAdapter(list));
        }
    }

    @Override
    public void showFilterDialog(Boolean alignRight, AffiliateFilterDialogFragment.AffiliateFilterDialogResponse dialogResponse,
                                 List<BookingSelectionItem> itemList, View filterButton){
        // The parameter filterButton, not the field, is the anchor passed to DialogHelper,
        // together with the alignment flag and the filter dialog layout.
        DialogHelper.showFilterDialog(filterButton, getActivity(), alignRight, dialogResponse, itemList, R.layout.affiliate_filter_dialog_fragment, false);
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
        // Content starts transparent with the no-record message hidden, which leaves the list
        // visible but empty until data arrives.
        showNoRecordMessage(false);
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void showNoRecordMessage(Boolean show) {
        // Exactly one of the message and the list is visible after either branch.
        if (show) {
            noRecordMessage.setVisibility(View.VISIBLE);
            statusListRecyclerView.setVisibility(View.GONE);
        } else {
            noRecordMessage.setVisibility(View.GONE);
            statusListRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFilterButton(Boolean inVisible) {
        // INVISIBLE keeps the button's layout space, unlike GONE, so the surrounding views do not
        // move.
        filterButton.setVisibility(inVisible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setupFilterList(List<BookingSelectionItem> itemList) {
        this.filterList = itemList;
    }

    @Override
    protected AffiliateRedemptionStatusContract.Presenter createPresenter() {
        return new AffiliateRedemptionStatusPresenter(this);
    }

    @Override
    public void updateDateRange(String startDateString, String endDateString) {
        // Both date strings are reformatted with the same pattern resource and inserted into the
        // range template, start first and end second.
        dateRangeTextView.setText(String.format(getString(R.string.affiliate_date_range_format),
                DateHelper.getFormattedDateFromString(startDateString, getString(R.string.affiliate_valid_date_string_format)),
                DateHelper.getFormattedDateFromString(endDateString, getString(R.string.affiliate_valid_date_string_format))));
    }

    @Override
    public void popFromFragment(String fragmentName) {
        // The fragment name is ignored; any call just sets this screen's header title again.
        updateTitle();
    }

    @Override
    public void updateTitle() {
        // The header is updated only when the host is a HomeActivity; with any other activity this
        // does nothing.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.affiliate_title_referral_status);
        }
    }

}
