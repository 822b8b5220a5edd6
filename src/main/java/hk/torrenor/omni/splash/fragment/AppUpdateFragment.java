/*
 * Shows a full-screen update prompt that the back key cannot close, built from a
 * GetAppUpdateDetailBean. That bean must be set with setGetAppUpdateDetailBean before the view is
 * created, because onViewCreated and both click handlers read it. On view creation it hides the
 * later button when the update is forced and loads the update image through DataManager, holding
 * the subscription until onDestroyView releases it. Update now opens the bean's AppUrl through an
 * ACTION_VIEW intent; update later notifies the optional listener and dismisses. The static
 * isForceUpdate and isUpdateRequired let callers judge from the bean and the installed version
 * whether the prompt is needed.
 */
package hk.torrenor.omni.splash.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.utils.Utils;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetAppUpdateDetailBean;

import rx.Subscriber;
import rx.Subscription;

/**
 * App Version Check
 */

public class AppUpdateFragment extends DialogFragment {
    @BindView(R.id.appUpdateImage)
    protected ImageView appUpdateImage;
    @BindView(R.id.updateFuture)
    protected View updateFutureButton;
    @BindView(R.id.updateNow)
    protected View updateNowButton;

    private GetAppUpdateDetailBean getAppUpdateDetailBean;
    private AppUpdateButtonListener listener;
    private Subscription appUpdateImageSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and a translucent theme, so only the inflated layout is seen rather than a
        // standard dialog frame.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the back key so the dialog cannot be closed with it, while other keys pass on;
        // set here because getDialog exists by onResume.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) return true;
                else return false;
            }
        });
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        return inflater.inflate(R.layout.app_update_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A forced update leaves only the update-now button, so the user cannot carry on with the
        // installed version from here.
        if (isForceUpdate(getActivity(), getAppUpdateDetailBean)) {
            updateFutureButton.setVisibility(View.GONE);
        }
        // Cleared first so no earlier bitmap shows while the new image loads.
        appUpdateImage.setImageBitmap(null);
        // Stored so onDestroyView can unsubscribe; errors are only printed and the image then
        // stays empty.
        appUpdateImageSubscription = DataManager.getInstance().getAppUpdateImage(getAppUpdateDetailBean.DeviceTypeID, getAppUpdateDetailBean.AppTypeID, Utils.getAppVersion(getActivity()))
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        appUpdateImage.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView keeps a late bitmap from reaching a released
        // ImageView; nulling the field makes a second call do nothing.
        if (appUpdateImageSubscription != null) {
            appUpdateImageSubscription.unsubscribe();
            appUpdateImageSubscription = null;
        }
        super.onDestroyView();
    }

    public void setGetAppUpdateDetailBean(GetAppUpdateDetailBean getAppUpdateDetailBean) {
        this.getAppUpdateDetailBean = getAppUpdateDetailBean;
    }

    @OnClick(R.id.updateFuture)
    protected void updateInFutureClicked() {
        // The listener is optional; the dialog is dismissed either way.
        if (listener != null) {
            listener.updateFutureClicked();
        }
        getDialog().dismiss();
    }

    @OnClick(R.id.updateNow)
    protected void updateNowClicked() {
        // The dialog is not dismissed here, so on returning from the browser the prompt is still
        // showing.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getAppUpdateDetailBean.AppUrl));
        startActivity(browserIntent);
    }

    /**
     * True when the bean flags a forced update, or when the installed version is below both
     * NewAppVersion and MinAppVersion. Example: installed 1.2, new 1.5, min 1.3, flag false gives
     * true; the same with min 1.0 gives false.
     */
    public static Boolean isForceUpdate(Context context, GetAppUpdateDetailBean getAppUpdateDetailBean) {
        if (getAppUpdateDetailBean.IsForceUpdate) {
            return true;
        } else {
            if (Utils.getAppVersionDouble(context) < getAppUpdateDetailBean.NewAppVersion &&
                    Utils.getAppVersionDouble(context) < getAppUpdateDetailBean.MinAppVersion &&
                    Utils.getAppVersionDouble(context) < getAppUpdateDetailBean.MinAppVersion) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * False whenever the installed version is at or above NewAppVersion, even if IsForceUpdate is
     * set; in every other case true. Example: installed 2.0 with new 2.0 gives false, installed
     * 1.9 gives true.
     */
    public static Boolean isUpdateRequired(Context context, GetAppUpdateDetailBean getAppUpdateDetailBean) {
        if (Utils.getAppVersionDouble(context) >= getAppUpdateDetailBean.NewAppVersion) {
            return false;
        } else {
            if (getAppUpdateDetailBean.IsForceUpdate) {
                return true;
            } else {
                if (Utils.getAppVersionDouble(context) < getAppUpdateDetailBean.NewAppVersion) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Callback for the update-later button only; update now reports nothing back.
     */
    public interface AppUpdateButtonListener {
        void updateFutureClicked();
    }

    public void setListener(AppUpdateButtonListener listener) {
        this.listener = listener;
    }
}
