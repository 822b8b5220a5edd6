package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyResultBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorModelBean;

/**
 * The view either shows the Inbody result list or a no-record page built from the description,
 * image and button link.
 */
public class InbodyContract {
    public interface View extends ContractBaseView {
        void setupInbodyList(GetInbodyResultBean getInbodyResultBean);
        void openInbodyDetail(InbodyIndicatorModelBean inbodyIndicatorModelBean);
        void setupNoRecordPage(String description, String imageUrl, String buttonUrl);
        void displayNoRecordPage(Boolean display);
    }

    public interface Presenter extends MvpBasePresenter {
        void callApi();
    }
}
