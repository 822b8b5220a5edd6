package hk.torrenor.omni.myinfo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.booking.helper.SolutionActionHelper;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.adapter.GenericRecyclerAdapter;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.view.BodySolutionGalleryImageHolder;
import hk.torrenor.omni.myinfo.SolutionAction;
import hk.torrenor.omni.myinfo.view.UserCommentViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.GetTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentImageBean;
import omni.neo.hk.omniapiservice.v4.model.internal.UserCommentBean;

import rx.Subscriber;
import rx.Subscription;

/**
 * Detail page of one suggested treatment: its images, banner and feature text, the users'
 * comments, and the button of the package's action (booking, interest or contact).
 */
public class SolutionDetailFragment extends BaseFragment {
    private final static String ARGS_PACKAGE = "ARGS_PACKAGE";
    private final static String ARGS_TREATMENT_ID = "ARGS_TREATMENT_ID";
    private final static String ARGS_LOG_STRING = "ARGS_LOG_STRING";

    @BindView(R.id.viewPager)
    RecyclerViewPager viewPager;
    @BindView(R.id.detailBanner)
    TextView detailBanner;
    @BindView(R.id.detailFeatureDetail)
    TextView detailFeatureDetail;
    @BindView(R.id.itemList)
    ViewGroup itemListGroup;
    @BindView(R.id.selectorContainer)
    ViewGroup selectorContainer;
    @BindView(R.id.backrel)
    View backButton;
    @BindView(R.id.registerButton)
    TextView registerButton;
    @BindView(R.id.registerButtonFrame)
    View registerButtonFrame;
    @BindView(R.id.layoutContent)
    View layoutContent;
    @BindView(R.id.leftArrow)
    View leftArrow;
    @BindView(R.id.rightArrow)
    View rightArrow;
    @BindView(R.id.listBottomLine)
    View bottomLine;
    @BindView(R.id.shareButton)
    View shareButton;

    private TreatmentPackage treatmentPackage;
    private String treatmentId;
    private String logString;
    private String shareUrl;
    private List<TreatmentImageBean> imageList = new ArrayList<>();
    private Subscription detailSubscription;

    public static SolutionDetailFragment newInstance(TreatmentPackage treatmentPackage, String treatmentId, String logString) {
        SolutionDetailFragment fragment = new SolutionDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_PACKAGE, treatmentPackage);
        args.putString(ARGS_TREATMENT_ID, treatmentId);
        args.putString(ARGS_LOG_STRING, logString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solution_detail_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        treatmentPackage = (TreatmentPackage) getArguments().getSerializable(ARGS_PACKAGE);
        treatmentId = getArguments().getString(ARGS_TREATMENT_ID);
        logString = getArguments().getString(ARGS_LOG_STRING);

        // The content stays transparent until the detail has loaded.
        AnimationHelper.transparent(layoutContent);
        shareButton.setVisibility(View.GONE);
        setupRegisterButton();
        setupGallery();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As the header back does, so the page beneath gets its popFromFragment callback.
                getActivity().onBackPressed();
            }
        });

        GenericDataTracker.getInstance().logData(ActionID.Action3, ActionCategory.MyInfo, ActionSubCategory.Details,
                ActionName.enterTreatmentDetails, treatmentId, treatmentPackage.brandName, null, logString);

        callTreatmentDetailApi();
    }

    private void setupRegisterButton() {
        int action = treatmentPackage.actionId;
        registerButton.setText(SolutionAction.getActionTitle(action));
        registerButtonFrame.setVisibility(SolutionAction.isShowInDetail(action) ? View.VISIBLE : View.GONE);
    }

    private void setupGallery() {
        viewPager.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        viewPager.setAdapter(new GenericRecyclerAdapter<>(imageList, new GenericRecyclerAdapter.GenericRecyclerAction<TreatmentImageBean>() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
                return new BodySolutionGalleryImageHolder(LayoutInflater.from(parent.getContext()), parent);
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, TreatmentImageBean item) {
                ((BodySolutionGalleryImageHolder) holder).loadImage(item.TreatmentImagePath, R.drawable.placeholder02);
            }
        }));
    }

    private void callTreatmentDetailApi() {
        DialogHelper.showProcessDialog(getActivity());
        detailSubscription = DataManager.getInstance().getTreatmentDetail(treatmentId, treatmentPackage.brandName)
                .subscribe(new Subscriber<GetTreatmentDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.hideProcessDialog();
                        errorHandling(e);
                        popBackFragment();
                    }

                    @Override
                    public void onNext(GetTreatmentDetailBean bean) {
                        DialogHelper.hideProcessDialog();
                        showDetail(bean);
                        AnimationHelper.fadeIn(layoutContent);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
            DialogHelper.hideProcessDialog();
        }
        super.onDestroyView();
    }

    private void showDetail(GetTreatmentDetailBean bean) {
        detailBanner.setText(bean.TreatmentBanner == null ? "" : Html.fromHtml(bean.TreatmentBanner));
        detailFeatureDetail.setText(bean.TreatmentFeatureDetail == null ? "" : Html.fromHtml(bean.TreatmentFeatureDetail));

        // Images are shown in their display order.
        imageList.clear();
        if (bean.TreatmentImageList != null) {
            imageList.addAll(bean.TreatmentImageList);
        }
        Collections.sort(imageList, new Comparator<TreatmentImageBean>() {
            @Override
            public int compare(TreatmentImageBean a, TreatmentImageBean b) {
                return a.DisplaySeq - b.DisplaySeq;
            }
        });
        viewPager.getAdapter().notifyDataSetChanged();
        selectorContainer.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
        int arrowVisibility = imageList.size() > 1 ? View.VISIBLE : View.GONE;
        leftArrow.setVisibility(arrowVisibility);
        rightArrow.setVisibility(arrowVisibility);

        itemListGroup.removeAllViews();
        List<UserCommentBean> comments = bean.UserCommentList == null ? new ArrayList<UserCommentBean>() : bean.UserCommentList;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (final UserCommentBean comment : comments) {
            View row = inflater.inflate(R.layout.solution_detail_comment_item, itemListGroup, false);
            new UserCommentViewHolder(row).setup(comment, getActivity());
            row.findViewById(R.id.compareContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompare(comment);
                }
            });
            itemListGroup.addView(row);
        }
        bottomLine.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);

        shareUrl = bean.ShareURL;
        if (DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl && shareUrl != null && !shareUrl.isEmpty()) {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    private void openCompare(UserCommentBean comment) {
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.MyInfo, ActionSubCategory.Details,
                ActionName.clickBeforeAndAfterImage, treatmentId, treatmentPackage.brandName, null, logString);
        BodyCompareFragment.newInstance(comment.TreatmentImageBeforePath, comment.TreatmentImageAfterPath)
                .show(getActivity().getFragmentManager(), null);
    }

    @OnClick(R.id.registerButton)
    void registerButtonClicked() {
        int action = treatmentPackage.actionId;
        if (SolutionAction.isRouteToBookingPage(action)) {
            SolutionActionHelper.enterBookingPage(this, treatmentPackage);
        } else if (SolutionAction.isRouteToContactPage(action)) {
            SolutionActionHelper.enterContactUsPage(this);
        } else if (action == SolutionAction.INTEREST) {
            SolutionActionHelper.showInterest(registerButton, treatmentId, getActivity());
        }
    }

    @OnClick(R.id.leftArrow)
    void leftArrowButtonClicked() {
        int position = viewPager.getCurrentPosition();
        if (position > 0) {
            viewPager.scrollToPosition(position - 1);
        }
    }

    @OnClick(R.id.rightArrow)
    void rightArrowButtonClicked() {
        int position = viewPager.getCurrentPosition();
        if (position < imageList.size() - 1) {
            viewPager.scrollToPosition(position + 1);
        }
    }

    @OnClick(R.id.shareButton)
    void shareButtonClicked() {
        ShareHelper.shareUrlWithIntent(getActivity(), shareUrl);
    }
}
