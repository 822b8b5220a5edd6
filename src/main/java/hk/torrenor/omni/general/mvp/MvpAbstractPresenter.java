/*
 * Base presenter that keeps the view passed to its constructor and returns it to subclasses
 * through getContractView.
 */
package hk.torrenor.omni.general.mvp;

public abstract class MvpAbstractPresenter<V extends MvpBaseView,P extends MvpBasePresenter>
{
    protected V view;

    public MvpAbstractPresenter(V contractView)
    {
        view = contractView;
    }

    protected V getContractView() {
        return view;
    }
}
