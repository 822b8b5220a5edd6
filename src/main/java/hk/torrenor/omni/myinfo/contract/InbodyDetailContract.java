/*
 * MVP contract for an Inbody indicator detail screen. The presenter holds the indicator given
 * through setInbodyIndicator, fetches its detail and can cancel that call. The view shows the
 * indicator as a header and the suggested solutions as a list, and can pop back.
 */
package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorModelBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodySolutionBean;

public class InbodyDetailContract {

    public interface View extends ContractBaseView {
        void setupSuggestHeader(InbodyIndicatorModelBean inbodyIndicatorModelBean);
        void setupSuggestList(List<InbodySolutionBean> inbodySolutionBeenList);
        void popBack();
    }

    public interface Presenter extends MvpBasePresenter {
        void callInbodyDetailApi();
        void cancelInbodyDetailApi();
        void setInbodyIndicator(InbodyIndicatorModelBean inbodyIndicatorModelBean);
        InbodyIndicatorModelBean getInbodyIndicator();
    }
}
