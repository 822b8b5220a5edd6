/*
 * Shows a full-screen translucent dialog with a title, a message and an optional share button. The
 * texts, share URL and two click callbacks come in through the constructor or the setters.
 * onCreateView only inflates the layout; onViewCreated then binds the views, fills in the texts
 * and decides whether the share button is visible, so setMessage changes the screen only when
 * called before the view is created. Close, back key and share each end by calling their callback
 * with a null View, so callbacks must not use that argument. The share path is the only one that
 * leaves the dialog open.
 */
package hk.torrenor.omni.general.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.omni.customer.R;

import omni.neo.hk.datamanager.DataManager;

    public class ShareInfoDialog extends DialogFragment {
    @BindView(R.id.contentTextView)
    protected TextView contentTextView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.shareButton)
    protected View shareButton;

    private String contentString = "";
    private String titleString = "";
    private String shareUrl = "";

    private View.OnClickListener onCloseButtonClicked;
    private View.OnClickListener onShareButtonClicked;

    /**
     * Stores everything that onViewCreated and the click handlers read later; none of it is
     * written to a Bundle.
     */
    public ShareInfoDialog(String contentString, String titleString, String shareUrl, Boolean isShowShareButton, View.OnClickListener onCloseButtonClicked, View.OnClickListener onShareButtonClicked) {
        this.contentString = contentString;
        this.titleString = titleString;
        this.shareUrl = shareUrl;
        this.isShowShareButton = isShowShareButton;

        this.onCloseButtonClicked = onCloseButtonClicked;
        this.onShareButtonClicked = onShareButtonClicked;
    }

    /**
     * Used when the framework recreates the fragment. The fields then keep their initial values:
     * empty texts, null listeners and a null isShowShareButton, which hides the share button.
     */
    public ShareInfoDialog() {

    }

    public void setOnCloseButtonClicked(View.OnClickListener onCloseButtonClicked) {
        this.onCloseButtonClicked = onCloseButtonClicked;
    }

    @OnClick(R.id.closeButton)
    protected void closeButtonClicked() {
        // Dismisses first, then notifies; a null listener just skips the callback.
        getDialog().dismiss();
        if (onCloseButtonClicked != null)
            onCloseButtonClicked.onClick(null);
    }

    @OnClick(R.id.shareButton)
    protected void shareButtonClicked() {
        // Hands the host activity and the URL to ShareHelper; the dialog stays open afterwards.
        ShareHelper.shareUrlWithIntent(getActivity(), shareUrl);

        if (onShareButtonClicked != null)
            onShareButtonClicked.onClick(null);
    }

    /**
     * Boxed so it can be null; onViewCreated treats null the same as false.
     */
    private Boolean isShowShareButton;

    public void setMessage(String contentString) {
        this.contentString = contentString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the translucent no-title theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        contentTextView.setText(contentString);
        titleTextView.setText(titleString);

        // All three must hold: the flag is exactly TRUE, a URL exists and the logged-in user's
        // IsAllowDisplayShareUrl is set. Otherwise INVISIBLE hides the button but keeps its space
        // in the layout.
        if(Boolean.TRUE.equals(isShowShareButton) && shareUrl!=null && DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl){
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.common_info_share_dialog, null, false);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back key closes the dialog the same way as the close button
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean isHandleBackButton = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    if (onCloseButtonClicked != null)
                        onCloseButtonClicked.onClick(null);
                    isHandleBackButton = true;
                }

                // Returning true consumes the back key, so the dialog's default back handling does
                // not also run; other keys return false and keep their usual behavior.
                return isHandleBackButton;
            }
        });
    }
}
