/*
 * Loads the FAQ and help content and passes it to the view's earn-point page and question list.
 * While the request runs, a loading dialog is shown. On failure, the screen is popped and the
 * error goes to the view.
 */
package hk.torrenor.omni.affiliate.presenter;

import hk.torrenor.omni.affiliate.contract.AffiliateQuestionContract;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetFaqAndHelpBean;

import rx.functions.Action1;

public class AffiliateQuestionPresenter extends MvpAbstractPresenter<AffiliateQuestionContract.View, AffiliateQuestionContract.Presenter> implements AffiliateQuestionContract.Presenter {
    public AffiliateQuestionPresenter(AffiliateQuestionContract.View view) {
        super(view);
    }

    @Override
    public void callApi() {
        getContractView().showLoadingDialog();

        DataManager.getInstance().getFaqAndHelp().subscribe(new Action1<GetFaqAndHelpBean>() {
            @Override
            public void call(GetFaqAndHelpBean getFaqAndHelpBean) {

                // Help entries feed the earn-point page and FAQ entries feed the question list,
                // both taken from the same response.
                getContractView().setupEarnPointPage(getFaqAndHelpBean.helpInfoList);
                getContractView().setupQuestionList(getFaqAndHelpBean.faqInfoList);

                getContractView().hideLoadingDialog();
                // Content fades in only after both sections are filled and the dialog is closed.
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The order is: close the dialog, leave the screen, then report the error.
                getContractView().hideLoadingDialog();
                getContractView().popBackFragment();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }
}
