package hk.torrenor.omni.general.fragment;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;
import hk.torrenor.omni.general.mvp.MvpBaseView;

/**
 * MVP dialog whose presenter other classes can reach, e.g. the host reading the dialog's state
 * in a callback.
 */
public class MvpDialogFragment<V extends MvpBaseView, P extends MvpBasePresenter> extends BaseDialogFragment<V, P> {

    @Override
    public P getPresenter() {
        return super.getPresenter();
    }
}
