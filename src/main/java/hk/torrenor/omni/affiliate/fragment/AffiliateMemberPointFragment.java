/*
 * Shows the member's point balance with two tabs, a point detail list and a point history list,
 * and routes its buttons to gift redemption, friend referral and a period filter for the history.
 * onViewCreated hides the content, builds the three filter choices for 3, 6 and 12 with 12
 * preselected, wires the buttons, sets up both lists and asks the presenter for a first load with
 * 12. The other contract methods fill the balance, set the list adapters, switch tabs and show or
 * hide the loading dialog. Which tab is active is read only from the record tag's selected flag,
 * which both the tracking labels and the tab buttons depend on.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.adapter.AffiliatePointDetailAdapter;
import hk.torrenor.omni.affiliate.adapter.AffiliatePointRecordAdapter;
import hk.torrenor.omni.affiliate.contract.AffiliateMemberPointContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateMemberPointPresenter;
import hk.torrenor.omni.affiliate.view.AffiliatePageTagView;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.view.OmniButton;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.external.GetMemberPointBalanceBean;

import rx.functions.Action1;

/**
 * The two type arguments tie BaseFragment to this contract's view and presenter.
 * FragmentManagerCallback adds popFromFragment, which puts this page's header title back.
 */
public class AffiliateMemberPointFragment extends
        BaseFragment<AffiliateMemberPointContract.View,
                AffiliateMemberPointContract.Presenter>
        implements AffiliateMemberPointContract.View, FragmentManagerCallback {

    @BindView(R.id.pointDetailTag)
    AffiliatePageTagView pointDetailTag;

    @BindView(R.id.pointRecordTag)
    AffiliatePageTagView pointRecordTag;

    @BindView(R.id.recordFilterButton)
    LinearLayout recordFilterButton;

    @BindView(R.id.recordPageRecyclerView)
    RecyclerView recordPageRecyclerView;

    @BindView(R.id.swapGiftButton)
    OmniButton swapGiftButton;

    @BindView(R.id.referFriendButton)
    OmniButton referFriendButton;

    @BindView(R.id.detailRecyclerView)
    RecyclerView detailRecyclerView;

    @BindView(R.id.memberPointTextView)
    TextView memberPointTextView;

    @BindView(R.id.detailTab)
    View detailTab;

    @BindView(R.id.recordTab)
    View recordTab;

    /**
     * Both tags sit in one list so ButterKnife.apply can run changeTagAction over each of them,
     * with the tapped tag passed as the argument.
     */
    @BindViews({
            R.id.pointDetailTag,
            R.id.pointRecordTag,
    })
    List<AffiliatePageTagView> pageTags;

    @BindView(R.id.tabContainer)
    FrameLayout tabContainer;

    @BindView(R.id.noRecordMessage)
    TextView noRecordMessage;

    /**
     * Current filter choices for the history list. The background-tap path of the filter dialog
     * replaces the whole list with the dialog's edited copy; confirm leaves it unchanged.
     */
    List<BookingSelectionItem> itemList;
    private Unbinder unbinder;

    public AffiliateMemberPointFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle stays empty because the fragment takes no input; all data is requested
     * in onViewCreated.
     */
    public static AffiliateMemberPointFragment newInstance() {
        AffiliateMemberPointFragment fragment = new AffiliateMemberPointFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.affiliate_member_point_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // clearContent hides the no-record message and applies AnimationHelper.transparent to the
        // root view, which fadeInContent later reverses with fadeIn.
        clearContent();

        // Fixed order of choices: openRecordFilter maps positions 0, 1 and 2 back to 3, 6 and 12,
        // so this list and that mapping must change together. Only the 12 entry passes true as its
        // third argument, matching the 12 sent with the first load.
        itemList = new ArrayList<>();
        itemList.add(new BookingSelectionItem(0,
                getString(R.string.affiliate_member_point_filter_format, 3),
                false, true, null));
        itemList.add(new BookingSelectionItem(0,
                getString(R.string.affiliate_member_point_filter_format, 6),
                false, true, null));
        itemList.add(new BookingSelectionItem(0,
                getString(R.string.affiliate_member_point_filter_format, 12),
                true, true, null));

        updateTitle();

        initButtons();

        // Layout managers are set here, but adapters arrive only through setupPointDetail and
        // setupPointRecordDetail. Until then getAdapter() returns null, so switchDetailTab and
        // switchRecordTab must not run before their adapter is set.
        recordPageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        // The first request uses 12, the same period as the preselected filter choice, so the list
        // and the filter agree from the start.
        getPresenter().callMemberPointApi(true, 12);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, so no view method of this fragment may run
        // once the view is destroyed.
        unbinder.unbind();
    }

    private void initButtons() {
        // throttleFirst passes the first tap and drops further taps for 500 ms. A quick double tap
        // therefore opens one dialog or pushes one fragment, not two.
        RxView.clicks(recordFilterButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openRecordFilter();
                    }
                });

        RxView.clicks(pointDetailTag)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The tab tap is logged before the tags change, with no label or extra
                        // data.
                        GenericDataTracker.getInstance()
                                .logData(
                                        ActionID.Action2,
                                        ActionCategory.Affiliate,
                                        ActionSubCategory.Details,
                                        ActionName.clickPointBalanceTab,
                                        null,
                                        null,
                                        null,
                                        null
                                );
                        // Runs changeTagAction on both tags with pointDetailTag as the argument,
                        // then shows the detail tab and sets the no-record message from its item
                        // count.
                        ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), pointDetailTag);
                        switchDetailTab();
                    }
                });

        RxView.clicks(pointRecordTag)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        GenericDataTracker.getInstance()
                                .logData(
                                        ActionID.Action2,
                                        ActionCategory.Affiliate,
                                        ActionSubCategory.Details,
                                        ActionName.clickPointRecordTab,
                                        null,
                                        null,
                                        null,
                                        null
                                );
                        // Same as the detail tag, but with pointRecordTag as the argument.
                        // isRecordTagSelected reads that tag's selected flag.
                        ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), pointRecordTag);
                        switchRecordTab();
                    }
                });

        RxView.clicks(swapGiftButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openGiftExchange();
                    }
                });

        RxView.clicks(referFriendButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openRecommendFriend();
                    }
                });
    }

    @Override
    public void setupPage(int memberPoint) {
        // Appending an empty string turns the int into plain decimal text, so 1500 shows as
        // "1500", with no grouping or locale formatting.
        memberPointTextView.setText(memberPoint + "");
    }

    @Override
    public void switchDetailTab() {
        // INVISIBLE keeps the hidden tab laid out, so switching does not resize the container.
        detailTab.setVisibility(View.VISIBLE);
        recordTab.setVisibility(View.INVISIBLE);
        // With an empty detail list the whole tab container is replaced by the no-record message;
        // with one or more items the container is shown again.
        if (detailRecyclerView.getAdapter().getItemCount() > 0) {
            showNoRecordMessage(false);
        } else {
            showNoRecordMessage(true);
        }
    }

    @Override
    public void switchRecordTab() {
        detailTab.setVisibility(View.INVISIBLE);
        recordTab.setVisibility(View.VISIBLE);
        if (recordPageRecyclerView.getAdapter().getItemCount() > 0) {
            showNoRecordMessage(false);
        } else {
            showNoRecordMessage(true);
        }
    }

    @Override
    public void setupPointDetail(List<GetMemberPointBalanceBean.MemberPointBalanceBean> list) {
        // Each call sets a new adapter, so a new list fully replaces the old one. This does not
        // update the no-record message; only a tab switch rechecks the count.
        detailRecyclerView.setAdapter(new AffiliatePointDetailAdapter(list));
    }

    @Override
    public void setupPointRecordDetail(List<GetMemberPointBalanceBean.MemberPointHistoryBean> list) {
        recordPageRecyclerView.setAdapter(new AffiliatePointRecordAdapter(list));
    }

    @Override
    public void openGiftExchange() {
        // The source page is logged both as the event label and as "Page Name" in the JSON
        // payload: "point record" when the record tag is selected, otherwise "point balance".
        if (isRecordTagSelected()) {
            String page = "point record";
            GenericDataTracker.getInstance()
                    .logData(
                            ActionID.Action2,
                            ActionCategory.Affiliate,
                            ActionSubCategory.Listing,
                            ActionName.clickGiftRedemption,
                            page,
                            null,
                            null,
                            new JsonObjectBuilder()
                                    .addString("Page Name", page)
                                    .build()
                    );
        } else {
            String page = "point balance";
            GenericDataTracker.getInstance()
                    .logData(
                            ActionID.Action2,
                            ActionCategory.Affiliate,
                            ActionSubCategory.Listing,
                            ActionName.clickGiftRedemption,
                            page,
                            null,
                            null,
                            new JsonObjectBuilder()
                                    .addString("Page Name", page)
                                    .build()
                    );
        }

        // The gift list is pushed with its plain constructor, unlike the referral page, which uses
        // newInstance.
        replaceFragmentInStack(new AffiliateGiftListFragment());
    }

    @Override
    public void openRecommendFriend() {
        // Same labelling rule as openGiftExchange: "point record" or "point balance", decided from
        // the record tag's selected flag.
        if (isRecordTagSelected()) {
            String page = "point record";
            GenericDataTracker.getInstance()
                    .logData(
                            ActionID.Action2,
                            ActionCategory.Affiliate,
                            ActionSubCategory.Listing,
                            ActionName.clickReferFriends,
                            page,
                            null,
                            null,
                            new JsonObjectBuilder()
                                    .addString("Page Name", page)
                                    .build()
                    );
        } else {
            String page = "point balance";
            GenericDataTracker.getInstance()
                    .logData(
                            ActionID.Action2,
                            ActionCategory.Affiliate,
                            ActionSubCategory.Listing,
                            ActionName.clickReferFriends,
                            page,
                            null,
                            null,
                            new JsonObjectBuilder()
                                    .addString("Page Name", page)
                                    .build()
                    );
        }

        replaceFragmentInStack(AffiliateReferFriendFragment.newInstance());
    }

    @Override
    public void openRecordFilter() {
        // The dialog opens at the filter button with a clone of itemList, so edits made inside it
        // change nothing here unless the background-tap path adopts them.
        DialogHelper.showFilterDialog(recordFilterButton, getActivity(), false,
                new AffiliateFilterDialogFragment.AffiliateFilterDialogResponse() {
                    @Override
                    public void confirmClicked(DialogFragment fragment, List<BookingSelectionItem> itemList) {
                        // Confirm only closes the dialog. The edited copy is discarded and the
                        // list is not reloaded.
                        fragment.dismiss();
                    }

                    @Override
                    public void backgroundClicked(DialogFragment fragment, List<BookingSelectionItem> tempItemList) {
                        // Background tap is the path that applies the filter: it keeps the edited
                        // copy as the new itemList and reloads the history.
                        fragment.dismiss();
                        itemList = tempItemList;
                        // Maps the selected position to months: 0 to 3, 1 to 6, 2 to 12. Any other
                        // index keeps the default 12. For example, picking the second row gives
                        // index 1 and then filterRecord(6).
                        int index = BookingSelectionItem.getSelectedItemPosition(itemList);
                        int month = 12;
                        if (index == 0)
                            month = 3;
                        if (index == 1)
                            month = 6;
                        if (index == 2)
                            month = 12;
                        getPresenter().filterRecord(month);
                    }
                }, BookingSelectionItem.cloneList(itemList), R.layout.affiliate_filter_dialog_fragment_short,
                true);
    }

    @Override
    public void showLoadingDialog() {
        // Both loading methods go through DialogHelper, which owns the one process dialog. Show
        // and hide calls should come in pairs.
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        showNoRecordMessage(false);
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void showNoRecordMessage(Boolean isShow) {
        // The message and the tab container exclude each other: one is VISIBLE and the other GONE.
        // isShow is a boxed Boolean, so passing null throws on unboxing.
        if (isShow) {
            noRecordMessage.setVisibility(View.VISIBLE);
            tabContainer.setVisibility(View.GONE);
        } else {
            tabContainer.setVisibility(View.VISIBLE);
            noRecordMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public Boolean isRecordTagSelected() {
        // The active tab is known only through this flag. Whenever the record tag is not selected,
        // the page counts as the detail (balance) tab.
        return pointRecordTag.isSelected();
    }

    @Override
    protected AffiliateMemberPointContract.Presenter createPresenter() {
        // The presenter receives this fragment as its contract view.
        return new AffiliateMemberPointPresenter(this);
    }

    @Override
    public void popFromFragment(String fromFragmentClassName) {
        // Puts this page's title back in the header when control comes back here from a fragment
        // that was popped.
        updateTitle();
    }

    @Override
    public void updateTitle() {
        // Acts only when the host is HomeActivity; under any other activity the header is left
        // unchanged.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.affiliate_title_member_point);
        }
    }
}
