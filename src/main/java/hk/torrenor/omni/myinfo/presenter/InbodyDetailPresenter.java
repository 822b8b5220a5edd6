/*
 * Loads the solution list for one indicator chosen earlier through setInbodyIndicator and shows it
 * in the view. setInbodyIndicator must be called before callInbodyDetailApi, because the request
 * reads the indicator's ids. The subscription is kept so that cancelInbodyDetailApi can stop a
 * pending request and hide the loading dialog. An error hides the dialog, reports the error and
 * then leaves the screen.
 */
package hk.torrenor.omni.myinfo.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.myinfo.contract.InbodyDetailContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodySolutionListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorModelBean;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class InbodyDetailPresenter
        extends MvpAbstractPresenter<InbodyDetailContract.View, InbodyDetailContract.Presenter>
        implements InbodyDetailContract.Presenter {
    /**
     * Set by setInbodyIndicator; it is null until then, and callInbodyDetailApi dereferences it.
     */
    InbodyIndicatorModelBean inbodyIndicator;
    /**
     * Holds only the latest request; each call overwrites it, so a cancel reaches only the most
     * recent one.
     */
    Subscription inbodyDetailSubscription;

    public InbodyDetailPresenter(InbodyDetailContract.View view) {
        super(view);
    }

    @Override
    public void callInbodyDetailApi() {
        getContractView().showLoadingDialog();

        // The KPI id is turned into text by string concatenation, so 2 is sent as "2", while the
        // indicator id is passed unchanged.
        Observable<GetInbodySolutionListBean> observable = DataManager.getInstance().getInbodySolutionList(inbodyIndicator.InbodyIndicatorID, "" + inbodyIndicator.KPIIndicatorID);

        inbodyDetailSubscription = observable.subscribe(new Action1<GetInbodySolutionListBean>() {
            @Override
            public void call(GetInbodySolutionListBean getInbodySolutionListBean) {
                getContractView().setupSuggestList(getInbodySolutionListBean.InbodySolutionList);
                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                getContractView().contractErrorHandling(throwable);
                // The screen is left only after the error has been reported.
                getContractView().popBack();
            }
        });
    }

    @Override
    public void cancelInbodyDetailApi() {
        // Does nothing if no request was started, or if it has already finished or been cancelled;
        // the dialog is hidden only when a live request is cut off.
        if (inbodyDetailSubscription != null && !inbodyDetailSubscription.isUnsubscribed()) {
            inbodyDetailSubscription.unsubscribe();
            getContractView().hideLoadingDialog();
        }
    }

    @Override
    public void setInbodyIndicator(InbodyIndicatorModelBean inbodyIndicator) {
        this.inbodyIndicator = inbodyIndicator;
    }

    @Override
    public InbodyIndicatorModelBean getInbodyIndicator() {
        return inbodyIndicator;
    }
}
