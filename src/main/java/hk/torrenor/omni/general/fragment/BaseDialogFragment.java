/*
 * Base dialog fragment for MVP views. onCreate applies a translucent no-title theme and then gets
 * a presenter from createPresenter, which returns null unless a subclass overrides it. onResume
 * records this dialog as the current module in GenericDataTracker. Errors are passed to
 * ErrorHandlingHelper with the host activity, and the two pop methods do nothing.
 */
package hk.torrenor.omni.general.fragment;

import android.app.DialogFragment;
import android.os.Bundle;

import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;
import hk.torrenor.omni.general.mvp.MvpBaseView;

public class BaseDialogFragment<V extends MvpBaseView, P extends MvpBasePresenter> extends android.app.DialogFragment implements MvpBaseView {

    private P presenter;

    protected P getPresenter(){
        return presenter;
    }

    protected P createPresenter(){
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // Created after the style is set; getPresenter returns null before onCreate or when
        // createPresenter is not overridden.
        presenter = createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        GenericDataTracker.getInstance().updateCurrentAppModule(this);
    }

    @Override
    public Boolean contractErrorHandling(Throwable e) {
        return ErrorHandlingHelper.errorHandling(e, getActivity());
    }


    @Override
    public void popBackFragment() {

    }

    @Override
    public void popAllFragments() {

    }
}
