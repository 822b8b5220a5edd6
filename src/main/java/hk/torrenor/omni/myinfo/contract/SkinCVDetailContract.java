package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

public class SkinCVDetailContract {

    public interface View extends ContractBaseView {
        void setupSuggestHeader(String title, String summary, String type);
        void setupSuggestList(List<SkinCVSolutionBean> inbodySolutionBeenList);
        void popBack();
    }

    /**
     * setSkinData stores the title, summary and type that setupSuggestHeader shows.
     * getSkinAttrTypeID returns a String, unlike the int in SkinCVContract.
     */
    public interface Presenter extends MvpBasePresenter {
        void callSkinCVDetailApi();
        void setSkinData(String title, String summary, String type);
        String getSkinAttrTypeID();
        String getSkinTypeName();
    }
}
