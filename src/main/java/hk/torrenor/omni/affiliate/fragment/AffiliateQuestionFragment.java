/*
 * Shows a two-tab help screen: one panel holds an instruction text with an image, the other a list
 * of common questions, and a button opens the refer-friend screen. The boolean argument stored by
 * newInstance picks which tab is shown first. onViewCreated clears the content, selects that tab,
 * wires the click handlers, sets the header and the list's layout manager, and only then asks the
 * presenter to load data. The AffiliateQuestionContract.View methods fill the two panels, show or
 * hide the loading dialog and fade the content back in. Switching tabs only toggles the visibility
 * of the two panel containers, so both keep whatever content was loaded into them.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.adapter.AffiliateCommonQuestionAdapter;
import hk.torrenor.omni.affiliate.contract.AffiliateQuestionContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateQuestionPresenter;
import hk.torrenor.omni.affiliate.view.AffiliatePageTagView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.view.OmniButton;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.omniapiservice.v4.model.external.GetFaqAndHelpBean;

import rx.functions.Action1;

public class AffiliateQuestionFragment extends BaseFragment<AffiliateQuestionContract.View,
        AffiliateQuestionContract.Presenter>
        implements AffiliateQuestionContract.View, FragmentManagerCallback {
    /**
     * Bundle key under which newInstance stores the starting-tab flag and onCreate reads it back.
     */
    private static final String ARG_EARN_TAG = "ARG_EARN_TAG";
    private Unbinder unbinder;

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws a NullPointerException here
     * rather than falling back to the default tab.
     */
    public static AffiliateQuestionFragment newInstance(Boolean isEarnPointTag) {

        AffiliateQuestionFragment fragment = new AffiliateQuestionFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_EARN_TAG, isEarnPointTag);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Starts on the instruction tab unless onCreate finds arguments carrying the flag; a fragment
     * created without arguments keeps this true.
     */
    private Boolean isOpenEarnPointTag = true;

    @Override
    protected AffiliateQuestionContract.Presenter createPresenter() {
        return new AffiliateQuestionPresenter(this);
    }

    @BindView(R.id.earnPointTextView) TextView earnPointTextView;
    @BindView(R.id.earnPointImageView) ImageView earnPointImageView;
    @BindView(R.id.earnPointTag) ScrollView earnPointTag;
    @BindView(R.id.questionRecyclerView) RecyclerView questionRecyclerView;
    @BindView(R.id.questionTag) FrameLayout questionTag;
    /**
     * Holds the same two view instances as earnPointTab and commonQuestionTab, in that order, so a
     * single ButterKnife.apply call can update both tags together.
     */
    @BindViews({R.id.earnPointTab, R.id.commonQuestionTab}) List<AffiliatePageTagView> pageTags;
    @BindView(R.id.earnPointTab) AffiliatePageTagView earnPointTab;
    @BindView(R.id.commonQuestionTab) AffiliatePageTagView commonQuestionTab;
    @BindView(R.id.referFriendButton) OmniButton referFriendButton;
    @BindView(R.id.tagContainer) FrameLayout tagContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key also yields true, so only an explicit false opens on the question tab.
            isOpenEarnPointTag = getArguments().getBoolean(ARG_EARN_TAG, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.affiliate_question_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before any content is set so that fadeInContent can later reveal the view once data
        // has arrived.
        clearContent();

        if (isOpenEarnPointTag) {
            // ButterKnife.apply runs changeTagAction on every tag in pageTags with earnPointTab as
            // the value, letting the action compare each tag against the selected one; the panel
            // switch follows so the tags and the visible panel agree.
            ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), earnPointTab);
            switchToEarnPointTab();
        } else {
            ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), commonQuestionTab);
            switchToQuestionTab();
        }

        // Handlers are attached after the initial selection, so a click cannot race the first tab
        // setup.
        initButtons();

        updateTitle();
        // The layout manager is set before callApi so the adapter that setupQuestionList installs
        // can lay out its rows; a RecyclerView without a layout manager shows nothing.
        initRecyclerView();

        getPresenter().callApi();
    }

    private void initButtons() {
        // throttleFirst passes only the first click in each 500 ms window: clicks at 0, 200 and
        // 600 ms run the handler at 0 and 600 ms only.
        RxView.clicks(earnPointTab)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), earnPointTab);
                        switchToEarnPointTab();
                    }
                });

        RxView.clicks(commonQuestionTab)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ButterKnife.apply(pageTags, AffiliatePageTagView.changeTagAction(), commonQuestionTab);
                        switchToQuestionTab();
                    }
                });

        RxView.clicks(referFriendButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The same page name goes both into the logData call and into the "Page
                        // Name" entry of the JSON payload.
                        String pageName = "Earn Point Instruction";
                        GenericDataTracker.getInstance()
                                .logData(
                                        ActionID.Action2,
                                        ActionCategory.Affiliate,
                                        ActionSubCategory.Listing,
                                        ActionName.clickReferFriends,
                                        pageName,
                                        null,
                                        null,
                                        new JsonObjectBuilder()
                                                .addString("Page Name", pageName)
                                                .build()
                                );
                        replaceFragmentInStack(AffiliateReferFriendFragment.newInstance());
                    }
                });
    }

    private void initRecyclerView() {
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no View method may touch them once the
        // view is destroyed.
        unbinder.unbind();
    }

    //region View Method

    @Override
    public void setupEarnPointPage(List<GetFaqAndHelpBean.HelpInfoBean> bean) {
        // Only the first entry is used; an empty list leaves the instruction panel as it was, and
        // a null list throws.
        if (bean.size() > 0) {
            GetFaqAndHelpBean.HelpInfoBean info = bean.get(0);
            // The content is parsed as HTML markup, so tags in it become styled text rather than
            // showing as literal characters.
            earnPointTextView.setText(Html.fromHtml(info.affiliatePageViewContent));
            ImageLoaderHelper.getFileByGuid(earnPointImageView,
                    info.mainImageGuid,
                    R.drawable.placeholder02,
                    4);
        }
    }

    @Override
    public void setupQuestionList(List<GetFaqAndHelpBean.FaqInfoBean> bean) {
        // Each call installs a new adapter, replacing any list shown before rather than appending
        // to it.
        questionRecyclerView.setAdapter(new AffiliateCommonQuestionAdapter(bean));
    }

    @Override
    public void switchToEarnPointTab() {

        earnPointTag.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden panel measured and in the layout, so
        // switching back shows it without a relayout.
        questionTag.setVisibility(View.INVISIBLE);
    }

    @Override
    public void switchToQuestionTab() {

        earnPointTag.setVisibility(View.INVISIBLE);
        questionTag.setVisibility(View.VISIBLE);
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
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }
    //endregion View Method


    //region Fragment Override

    @Override
    public void popFromFragment(String fromFragmentClassName) {
        // Resets the header when another fragment is popped and this one becomes visible again.
        updateTitle();
    }

    @Override
    public void updateTitle() {
        // The header is only changed inside HomeActivity; in any other host, or when detached and
        // getActivity returns null, the check fails and nothing happens.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.menu_affiliate);
        }
    }
    //endregion Fragment Override

}
