/*
 * Shows a blogger's profile picture, name and HTML article in a dialog fragment, with a close
 * button and an optional share button. onCreateView binds the views and keeps the Unbinder, and
 * onDestroyView releases it. onViewCreated hides the content, wires the close button and, when
 * arguments exist, asks the presenter to load the item with the stored ID. The presenter then
 * fills the view through setupBloggerProfile, loadHtml and initShareButton. Button clicks are
 * passed to a UiResponse set by the caller.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseDialogFragment;
import hk.torrenor.omni.general.view.OmniSchemeWebClient;
import hk.torrenor.omni.myinfo.contract.KolDetailContract;
import hk.torrenor.omni.myinfo.presenter.KolDetailPresenter;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class KolDetailFragment extends BaseDialogFragment<KolDetailContract.View, KolDetailContract.Presenter> implements KolDetailContract.View {

    private static final String ARG_KOL_ID = "ARG_KOL_ID";
    private static final String ARG_RESPONSE = "ARG_RESPONSE";

    @BindView(R.id.kolUserProfileImageView)
    CircleImageView kolUserProfileImageView;

    @BindView(R.id.kolUserNameTextView)
    TextView kolUserNameTextView;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.shareButton)
    ImageView shareButton;

    @BindView(R.id.negativeButton)
    View negativeButton;

    private Unbinder unbinder;

    /**
     * May stay null. The close button then does nothing, while the share button still shares the
     * URL.
     */
    private UiResponse uiResponse;

    public interface UiResponse {

        void closeButtonClicked(DialogFragment dialogFragment);

        void shareButtonClicked(DialogFragment dialogFragment);
    }


    /**
     * The ID travels in the arguments, so it survives the fragment being recreated from its saved
     * state.
     */
    public static KolDetailFragment newInstance(int kolID) {
        KolDetailFragment dialogFragment = new KolDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KOL_ID, kolID);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected KolDetailContract.Presenter createPresenter() {
        return new KolDetailPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myinfo_kol_detail_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound fields when the view goes
        // away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearContent();
        initButtons();
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which happens with arguments not built by
            // newInstance.
            final int kolID = getArguments().getInt(ARG_KOL_ID);
            getPresenter().callKolApi(kolID);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, so view methods called later would fail.
        unbinder.unbind();
    }

    private void initButtons() {
        // throttleFirst passes the first click and drops any further clicks within the next 200
        // ms, so a double tap reports only one close.
        RxView.clicks(negativeButton).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (uiResponse != null) {
                            uiResponse.closeButtonClicked(KolDetailFragment.this);
                        }
                    }
                });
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
        // The name stays hidden here. setupBloggerProfile hides it again for a null name and
        // otherwise makes it visible.
        kolUserNameTextView.setVisibility(View.GONE);
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public void setupBloggerProfile(String bloggerName, final String imageGuid) {
        // The text is set before the visibility check. A null name is set as the text and the view
        // stays hidden.
        kolUserNameTextView.setText(bloggerName);
        if (bloggerName == null) {
            kolUserNameTextView.setVisibility(View.GONE);
        } else {
            kolUserNameTextView.setVisibility(View.VISIBLE);
        }
        ImageLoaderHelper.getFileByGuid(kolUserProfileImageView, imageGuid,
                R.drawable.place_profile_img, 5);
    }

    @Override
    public void loadHtml(String html) {
        OmniHelper.setupNewsWebView(webView, html, new OmniSchemeWebClient.OmniSchemeCallback() {
            @Override
            public Boolean omniSchemeCalled(Uri omniScheme) {
                return true;
            }

            @Override
            public Boolean httpCalled(String urlString) {
                return false;
            }
        });
    }

    @Override
    public void initShareButton(Boolean isShareBlog, final String shareUrl) {
        // isShareBlog is unboxed, so null throws. The share button shows only when it is true and
        // the URL is not empty.
        if (isShareBlog && !CheckingUtils.isEmpty(shareUrl)) {

            shareButton.setVisibility(View.VISIBLE);
            RxView.clicks(shareButton).throttleFirst(200, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (uiResponse != null) {
                                uiResponse.shareButtonClicked(KolDetailFragment.this);
                            }
                            // The callback runs first, then the URL is shared whether or not a
                            // callback is set.
                            ShareHelper.shareUrlWithIntent(getActivity(), shareUrl);
                        }
                    });
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Read when a click happens, so it can be set before or after the view is created.
     */
    public void setUiResponse(UiResponse iResponse) {
        uiResponse = iResponse;
    }
}
