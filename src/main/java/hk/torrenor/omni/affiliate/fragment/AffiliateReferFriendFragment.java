/*
 * Shows the refer-a-friend screen: a page title and text, plus one image row per brand, each of
 * which starts sharing that brand's URL through ShareHelper. onViewCreated hides the content, sets
 * the header and asks the presenter for data. That data comes back through updateDescription,
 * setupReferList and fadeInContent. Clicking a row stores its brand code in sharedBrandCode, and
 * the ShareDialogCallback methods then log the chosen channel, or a cancellation, together with
 * that code. Whether sharing is allowed is read from the logged-in user when the rows are built
 * and again when a row is clicked.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GaCustomDimensionBuilder;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.affiliate.contract.AffiliateReferFriendContract;
import hk.torrenor.omni.affiliate.presenter.AffiliateReferFriendPresenter;
import hk.torrenor.omni.affiliate.viewholder.AffiliateReferFriendItemHolder;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.interfaces.FragmentManagerCallback;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.home.activity.HomeActivity;

import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewLeadInfoBean;

public class AffiliateReferFriendFragment extends BaseFragment<AffiliateReferFriendContract.View, AffiliateReferFriendContract.Presenter> implements AffiliateReferFriendContract.View, FragmentManagerCallback, ShareDialogCallback {

    @BindView(R.id.referListContainer)
    LinearLayout referListContainer;

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.pageContent)
    TextView pageContent;

    private Unbinder unbinder;
    /**
     * Brand of the last row whose share was started. It is null until the first such click and
     * kept afterwards, so tracking events carry the most recently clicked brand.
     */
    private String sharedBrandCode = null;

    public static AffiliateReferFriendFragment newInstance() {
        AffiliateReferFriendFragment fragment = new AffiliateReferFriendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AffiliateReferFriendFragment() {
        // Required empty public constructor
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
        View view = inflater.inflate(R.layout.affiliate_refer_friend_fragment, container, false);
        // Binding must happen before onViewCreated, whose clearContent already reads
        // referListContainer.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearContent();
        updateTitle();
        getPresenter().callDataApi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setupReferList(List<GetNewLeadInfoBean.BrandNewLeadBean> beanList) {
        // The container is cleared first so that repeated calls replace the rows rather than add
        // to them; an empty list leaves it empty.
        referListContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (final GetNewLeadInfoBean.BrandNewLeadBean pair : beanList) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly below; rows appear in the order of beanList.
            View view = inflater.inflate(R.layout.affiliate_refer_friend_item, referListContainer, false);
            AffiliateReferFriendItemHolder itemHolder = new AffiliateReferFriendItemHolder(view);
            itemHolder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing starts only when the bean has a share URL and the user may display
                    // share URLs; otherwise the click is ignored and sharedBrandCode stays as it
                    // was.
                    if (CheckingUtils.isNotNull(pair.shareUrl) && DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl) {
                        // Set before sharing starts, so that the share callbacks can tag their
                        // events with this brand.
                        sharedBrandCode = pair.brandCode;
                        ShareHelper.shareUrlWithIntent(getActivity(), pair.shareUrl);
                    }
                }
            });
            itemHolder.loadImage(pair.affiliateNewLeadImageUrl);
            // Rows are dimmed to half opacity when the user may not share, matching the click
            // check. The flag is read again at click time, so a later change affects clicks but
            // not the alpha.
            if (DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl) {
                itemHolder.getImage().setAlpha(1f);
            } else {
                itemHolder.getImage().setAlpha(0.5f);
            }
            referListContainer.addView(view);
        }
    }

    @Override
    public void updateDescription(String title, String content) {
        pageTitle.setText(title);
        pageContent.setText(content);
        // Only null hides a view; an empty string keeps it visible with no text.
        pageTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        pageContent.setVisibility(content == null ? View.GONE : View.VISIBLE);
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
        // Rows are removed as well as the root made transparent, so rows from an earlier load are
        // not shown during a new one.
        referListContainer.removeAllViews();
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    protected AffiliateReferFriendContract.Presenter createPresenter() {
        return new AffiliateReferFriendPresenter(this);
    }

    @Override
    public void popFromFragment(String fragmentName) {
        // The fragment name is ignored; any call sets this screen's header title again.
        updateTitle();
    }

    @Override
    public void updateTitle() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateHeader(R.string.affiliate_member_point_refer_friend);
        }
    }

    @Override
    public void shareAppClicked(String packageName, final String url) {
        // Logs the share with the URL and with the chosen app's package name as the channel, both
        // in the JSON payload and in the GA custom dimension, tagged with sharedBrandCode.
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.Affiliate,
                ActionSubCategory.Details,
                ActionName.clickTreatmentShare,
                url,
                sharedBrandCode,
                null,
                new JsonObjectBuilder()
                .addString("Sharing URL", url)
                .addString("Sharing Channel", packageName)
                .build(),
                new GaCustomDimensionBuilder()
                        .setSharingChannel(packageName)
                        .build());
    }

    @Override
    public void shareCancelled(final String url) {
        // A cancellation logs the same fields, but the JSON channel is the literal "cancel
        // sharing" while the GA sharing channel is set to null.
        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.Affiliate,
                ActionSubCategory.Details,
                ActionName.clickTreatmentShareCancelButton,
                url,
                sharedBrandCode,
                null,
                new JsonObjectBuilder()
                        .addString("Sharing URL", url)
                        .addString("Sharing Channel", "cancel sharing")
                        .build(),
                new GaCustomDimensionBuilder()
                        .setSharingChannel(null)
                        .build());
    }
}
