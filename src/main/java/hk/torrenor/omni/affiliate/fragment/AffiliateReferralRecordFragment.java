/*
 * Shows a member's referral records in three tabs (successful, failed and pending), each with a
 * date-range header, a count dashboard, a web-view chart, a record list and a refer/remind button.
 * The fragment is the view half of a presenter pair. onViewCreated hides the content, wires
 * throttled click streams, hands the default status from the arguments to the presenter and starts
 * the referral API call. The tab-switch methods then redraw the list, dashboard, button text and
 * empty message from the lists and counts the presenter holds. Which tab is current lives only in
 * the tag views' selected state, which the notify button reads to choose between a share dialog
 * and the refer-friend page.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.Manifest;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.constant.AffiliateMemberReferralStatus;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GaCustomDimensionBuilder;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.contract.AffiliateReferralRecordContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateReferralRecordPresenter;
import hk.torrenor.omni.affiliate.view.AffiliatePageTagView;
import hk.torrenor.omni.affiliate.view.AffiliateRecordItemView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.fragment.OmniGenericDialog;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.interfaces.RequestPermissionCallback;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.general.view.OmniButton;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.external.GetMemberReferralBean;

import rx.functions.Action1;

public class AffiliateReferralRecordFragment extends BaseFragment<AffiliateReferralRecordContract.View, AffiliateReferralRecordContract.Presenter> implements AffiliateReferralRecordContract.View,
        FragmentManagerCallback, ShareDialogCallback {
    /**
     * Bundle key for the default tab's status value; onViewCreated reads it with the Success
     * status value as the fallback.
     */
    private static String ARGS_DEFAULT_TAG = "ARGS_DEFAULT_TAG";
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; all bound view fields
     * are null outside that window.
     */
    private Unbinder unbinder;

    @BindView(R.id.dateRangeTextView) TextView dateRangeTextView;
    @BindView(R.id.successTag) AffiliatePageTagView successTag;
    @BindView(R.id.failTag) AffiliatePageTagView failTag;
    @BindView(R.id.waitingTag) AffiliatePageTagView waitingTag;
    @BindView(R.id.recordListContainer) LinearLayout recordListContainer;
    @BindView(R.id.notifyFriendButton) OmniButton notifyFriendButton;
    @BindView(R.id.circleBoardWebView) WebView circleBoardWebView;
    @BindView(R.id.recommendTitleTextView) TextView recommendTitleTextView;
    @BindView(R.id.numberOfValue) TextView numberOfValue;
    @BindView(R.id.noRecordMessage) TextView noRecordMessage;
    @BindView(R.id.noRecordContainer) RelativeLayout noRecordContainer;
    @BindView(R.id.dashBoardContainer) RelativeLayout dashBoardContainer;
    @BindView(R.id.pointTitleTextView) TextView pointTitleTextView;
    /**
     * The same three tag views as the single fields, held as a list so ButterKnife.apply can run
     * one action over all of them with the chosen tag as its argument.
     */
    @BindViews({R.id.successTag, R.id.failTag, R.id.waitingTag}) List<AffiliatePageTagView> pageTags;

    /**
     * The int is passed unchanged to the presenter's setDefaultStatus, so it should be an
     * AffiliateMemberReferralStatus value.
     */
    public static AffiliateReferralRecordFragment newInstance(int tag) {
        AffiliateReferralRecordFragment fragment = new AffiliateReferralRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_DEFAULT_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AffiliateReferralRecordContract.Presenter createPresenter() {
        return new AffiliateReferralRecordPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.affiliate_referral_record_fragment, container, false);
        // Binding must happen here, before onViewCreated and the View methods touch any bound
        // field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // clearContent runs first so the chart is hidden and the root is transparent until
        // fadeInContent shows it; the default status is set before the API call starts.
        clearContent();
        initButtons();
        updateTitle();
        if (getArguments() != null) {
            // If arguments exist but lack the key, the Success status value is used.
            getPresenter().setDefaultStatus(getArguments().getInt(ARGS_DEFAULT_TAG, AffiliateMemberReferralStatus.Success.getValue()));
        }
        getPresenter().callReferralRecordApi();
    }

    private void initButtons() {
        // throttleFirst(500 ms) passes the first tap and drops any further taps within the next
        // 500 ms, so a double tap logs and redraws only once.
        RxView.clicks(successTag).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Affiliate, ActionSubCategory.Details, ActionName.clickSuccessfulReferralTab, null, null, null, null);
                switchToSuccessTab();
            }
        });
        RxView.clicks(failTag).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Affiliate, ActionSubCategory.Details, ActionName.clickFailedReferralTab, null, null, null, null);
                switchToFailTab();
            }
        });
        RxView.clicks(waitingTag).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Affiliate, ActionSubCategory.Details, ActionName.clickPendingTab, null, null, null, null);
                switchToReferTab();
            }
        });

        // Branches on the selected tag: pending opens the share dialog, successful opens the
        // refer-friend page, and every other state, including one where no tag is selected yet, is
        // logged as failed and also opens that page.
        RxView.clicks(notifyFriendButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isReferTagSelected()) {
                    String pageName = "pending referral";
                    GenericDataTracker.getInstance().logData(
                            ActionID.Action2,
                            ActionCategory.Affiliate, ActionSubCategory.Listing,
                            ActionName.clickReferFriends,
                            pageName, null, null,
                            new JsonObjectBuilder().addString("Page Name", pageName).build());
                    showShareFriendDialog();
                } else if (isSuccessTagSelected()) {
                    String pageName = "successful referral";
                    GenericDataTracker.getInstance().logData(
                            ActionID.Action2,
                            ActionCategory.Affiliate, ActionSubCategory.Listing,
                            ActionName.clickReferFriends,
                            pageName, null, null,
                            new JsonObjectBuilder().addString("Page Name", pageName).build());
                    showReferFriendPage();
                } else {
                    String pageName = "failed referral";
                    GenericDataTracker.getInstance().logData(
                            ActionID.Action2,
                            ActionCategory.Affiliate, ActionSubCategory.Listing,
                            ActionName.clickReferFriends,
                            pageName, null, null,
                            new JsonObjectBuilder().addString("Page Name", pageName).build());
                    showReferFriendPage();
                }
            }
        });
    }

    @Override
    public void updateDashBoard(int successNumber, int failNumber, int referringNumber) {
        circleBoardWebView.getSettings().setUseWideViewPort(true);
        circleBoardWebView.getSettings().setJavaScriptEnabled(true);
        circleBoardWebView.setVerticalScrollBarEnabled(false);
        circleBoardWebView.setHorizontalScrollBarEnabled(false);
        circleBoardWebView.setBackgroundColor(Color.TRANSPARENT);

        final String HTML_PAGE = "file:///android_asset/affiliateReferBoard.html?success=%d&fail=%d&refer=%d";
        circleBoardWebView.loadUrl(String.format(HTML_PAGE, successNumber, failNumber, referringNumber));
        circleBoardWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupPage(String dateFrom, String dateTo) {
        // Both dates are reformatted with the same resource pattern, then placed into the range
        // format string as its two arguments.
        String validString = DateHelper.getFormattedDateFromString(dateFrom, getString(R.string.affiliate_valid_date_string_format));
        String expireString = DateHelper.getFormattedDateFromString(dateTo, getString(R.string.affiliate_valid_date_string_format));
        dateRangeTextView.setText(getString(R.string.affiliate_date_range_format, validString, expireString));
    }

    @Override
    public void updateList(List<GetMemberReferralBean.MemberReferralBean> list, Boolean isPoint, Boolean isWaiting) {
        // Clearing first means switching tabs replaces the rows instead of adding to them.
        recordListContainer.removeAllViews();
        if (isPoint) {
            pointTitleTextView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the rows below do not shift
            // between tabs.
            pointTitleTextView.setVisibility(View.INVISIBLE);
        }
        if (!CheckingUtils.isNull(list)) {
            for (GetMemberReferralBean.MemberReferralBean memberReferralBean : list) {
                AffiliateRecordItemView view = new AffiliateRecordItemView(getActivity());
                view.update(
                        memberReferralBean.memberNameReferralTo,
                        DateHelper.getDateFromString(isPoint ? memberReferralBean.memberPointHistoryCreateDt : memberReferralBean.tfDate),
                        memberReferralBean.memberPoint,
                        isPoint ? memberReferralBean.memberPointRuleDesc : memberReferralBean.msgContent,
                        isWaiting);

                recordListContainer.addView(view);
            }
        }
    }

    @Override
    public void switchToSuccessTab() {
        // isSuccessTagSelected and isReferTagSelected read the selected state of these views, so
        // the notify button's branch follows whatever state this action leaves.
        ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), successTag);
        updateList(getPresenter().getSuccessList(), true, false);
        updateDashBoard(getString(R.string.affiliate_record_success), getPresenter().getSuccessCount());
        updateReferButtonTitle(getString(R.string.affiliate_home_refer_friend));
        // A count of 0, or below 0, shows the no-record message and hides the list.
        showNoRecordMessage(getPresenter().getSuccessCount() > 0 ? false : true);
    }

    @Override
    public void switchToFailTab() {
        ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), failTag);
        updateList(getPresenter().getFailList(), false, false);
        updateDashBoard(getString(R.string.affiliate_record_fail), getPresenter().getFailCount());
        updateReferButtonTitle(getString(R.string.affiliate_home_remind_friend));
        showNoRecordMessage(getPresenter().getFailCount() > 0 ? false : true);
    }

    @Override
    public void switchToReferTab() {
        ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), waitingTag);
        updateList(getPresenter().getReferList(), false, true);
        updateDashBoard(getString(R.string.affiliate_record_waiting), getPresenter().getReferCount());
        updateReferButtonTitle(getString(R.string.affiliate_home_remind_friend));
        showNoRecordMessage(getPresenter().getReferCount() > 0 ? false : true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, so any later call into these View methods would
        // throw.
        unbinder.unbind();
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
        // Resets the page to its hidden starting state: the chart is invisible, the root is
        // transparent, the list is shown and the dashboard is shown in place of the no-record
        // board.
        circleBoardWebView.setVisibility(View.INVISIBLE);
        AnimationHelper.transparent(getView());
        showNoRecordMessage(false);
        showNoRecordDashBoard(false);
    }

    @Override
    public void fadeInContent() {
        // The counterpart of AnimationHelper.transparent in clearContent.
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void showReferFriendPage() {
        // Pushes the refer-friend fragment; popFromFragment restores this page's header when the
        // user comes back.
        replaceFragmentInStack(AffiliateReferFriendFragment.newInstance());
    }

    @Override
    public void updateDashBoard(String title, int value) {
        numberOfValue.setText("" + value);
        recommendTitleTextView.setText(title);
    }

    @Override
    public void showNoRecordMessage(Boolean isVisible) {
        // The message and the list are mutually exclusive; the hidden one is GONE, so it takes no
        // space.
        if (isVisible) {
            noRecordMessage.setVisibility(View.VISIBLE);
            recordListContainer.setVisibility(View.GONE);
        } else {
            noRecordMessage.setVisibility(View.GONE);
            recordListContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoRecordDashBoard(Boolean isVisible) {
        // Uses INVISIBLE, so whichever board is hidden still reserves its area.
        if (isVisible) {
            noRecordContainer.setVisibility(View.VISIBLE);
            dashBoardContainer.setVisibility(View.INVISIBLE);
        } else {
            noRecordContainer.setVisibility(View.INVISIBLE);
            dashBoardContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateReferButtonTitle(String title) {
        notifyFriendButton.setText(title);
    }

    @Override
    public Boolean isReferTagSelected() {
        // The waiting tag is what the contract calls the refer tab.
        return waitingTag.isSelected();
    }

    @Override
    public Boolean isSuccessTagSelected() {
        return successTag.isSelected();
    }

    @Override
    public void showShareFriendDialog() {
        OmniGenericDialog dialog = OmniGenericDialog.newInstance(getString(R.string.affiliate_refer_friend_dialog_message), R.layout.affiliate_remind_friend_dialog, new OmniGenericDialog.GenericDialogResponse() {
            @Override
            public void positiveButtonClicked(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void negativeButtonClicked(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void extraButtonClicked(DialogFragment dialogFragment) {
                if (getActivity() instanceof OmniBaseXmppActivity) {
                    ((OmniBaseXmppActivity) getActivity()).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new RequestPermissionCallback() {
                        @Override
                        public void requestGranted() {
                            ShareHelper.shareDrawableWithIntent(getActivity(), R.drawable.affiliate_image_reminder_free_treatment);
                        }

                        @Override
                        public void requestDenied() {

                        }
                    });
                }
            }
        });
        dialog.show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void updateTitle() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.affiliate_title_referral_record);
        }
    }

    @Override
    public void popFromFragment(String fragmentClassName) {
        updateTitle();
    }

    @Override
    public void shareAppClicked(String appPackageName, String url) {
        String currentTab = "pending referral";
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.Affiliate, ActionSubCategory.Details,
                ActionName.clickRemindFriendButton,
                currentTab, null, null,
                new JsonObjectBuilder().addString("Page Name", currentTab).addString("Sharing Channel", appPackageName).build(),
                new GaCustomDimensionBuilder().setSharingChannel(appPackageName).build());
    }

    @Override
    public void shareCancelled(String url) {
        String currentTab = "pending referral";
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.Affiliate, ActionSubCategory.Details,
                ActionName.clickRemindFriendButton,
                currentTab, null, null,
                new JsonObjectBuilder().addString("Page Name", currentTab).addString("Sharing Channel", "cancel sharing").build(),
                new GaCustomDimensionBuilder().setSharingChannel(null).build());
    }
}
