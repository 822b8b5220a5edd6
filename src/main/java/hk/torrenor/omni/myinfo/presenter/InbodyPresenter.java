/*
 * Fetches the user's results and shows one of two screens. One is a first-trial page with a
 * description, an image and a trial link; the other is a history list. In both cases the content
 * fades in after setup. Errors go to contractErrorHandling, and this presenter shows no loading
 * dialog.
 */
package hk.torrenor.omni.myinfo.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.myinfo.contract.InbodyContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyResultBean;

import rx.Observable;
import rx.functions.Action1;

public class InbodyPresenter
        extends MvpAbstractPresenter<InbodyContract.View, InbodyContract.Presenter>
        implements InbodyContract.Presenter {

    public InbodyPresenter(InbodyContract.View view) {
        super(view);
    }

    @Override
    public void callApi() {
        Observable<GetInbodyResultBean> observable = DataManager.getInstance().getInbodyResult();

        observable.subscribe(new Action1<GetInbodyResultBean>() {
            @Override
            public void call(GetInbodyResultBean getInbodyResultBean) {

                // view is the field from MvpAbstractPresenter; when it is null the result is
                // dropped and no view method is called. The error callback has no such check.
                if (view == null) {
                    return;
                }

                // IsFirstTrial picks the no-record page; otherwise the history list is shown, and
                // displayNoRecordPage toggles between the two.
                if (getInbodyResultBean.IsFirstTrial) {
                    //go to no record page
                    getContractView().setupNoRecordPage(getInbodyResultBean.FirstTrialDesc, getInbodyResultBean.FirstTrialImagePath, getInbodyResultBean.FreeTrialURL);
                    getContractView().displayNoRecordPage(true);
                } else {
                    //go to history page
                    getInbodyResultBean.sortList();
                    // sortList has already been called on the bean just above, before the bean is
                    // handed to the view.
                    getContractView().setupInbodyList(getInbodyResultBean);
                    getContractView().displayNoRecordPage(false);
                }

                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().contractErrorHandling(throwable);
            }
        });
    }
}
