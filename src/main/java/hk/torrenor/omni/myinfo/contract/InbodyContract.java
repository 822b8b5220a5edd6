package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyResultBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorModelBean;

/**
 * The view either shows the Inbody result list or a no-record page built from the title, message
 * and button text.
 */
public class InbodyContract {
    public interface View extends ContractBaseView {
        void setupInbodyList(GetInbodyResultBean getInbodyResultBean);
        void openInbodyDetail(InbodyIndicatorModelBean inbodyIndicatorModelBean);
        void setupNoRecordPage(String title, String message, String buttonTitle);
        void displayNoRecordPage(Boolean display);
    }

    public interface Presenter extends MvpBasePresenter {
        void callApi();
    }
}
