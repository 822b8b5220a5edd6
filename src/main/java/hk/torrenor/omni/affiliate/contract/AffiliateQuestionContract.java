/*
 * Declares the view and presenter interfaces for a two-tab help page. callApi is the presenter's
 * only method, and the view shows FAQ entries and earn-point help entries on separate tabs.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetFaqAndHelpBean;

public class AffiliateQuestionContract {
    public interface View extends ContractBaseView {

        void updateTitle();

        void switchToQuestionTab();

        void switchToEarnPointTab();

        void setupQuestionList(List<GetFaqAndHelpBean.FaqInfoBean> questionList);

        void setupEarnPointPage(List<GetFaqAndHelpBean.HelpInfoBean> earnPointList);
    }

    public interface Presenter extends MvpBasePresenter {
        void callApi();
    }
}
