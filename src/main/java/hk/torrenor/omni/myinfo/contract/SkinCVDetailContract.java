/*
 * MVP contract for a skin attribute detail screen. The presenter takes the attribute id, KPI
 * indicator and name through setSkinData and loads suggestions through callSkinCVDetailApi. The
 * view shows a header and the suggestion list, or pops back.
 */
package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

public class SkinCVDetailContract {

    public interface View extends ContractBaseView {
        void setupSuggestHeader(String title, String description, String skinAttrTypeId);
        void setupSuggestList(List<SkinCVSolutionBean> inbodySolutionBeenList);
        void popBack();
    }

    /**
     * getSkinAttrTypeID returns a String, unlike the int in SkinCVContract.
     */
    public interface Presenter extends MvpBasePresenter {
        void callSkinCVDetailApi();
        void setSkinData(String skinAttrTypeId, String kpiIndicator, String skinName);
        String getSkinAttrTypeID();
        String getSkinTypeName();
    }
}
