/*
 * Shows the solution list and the header for one skin attribute type and KPI indicator pair.
 * setSkinData stores the ids and the name that the request and the getters read, so it must run
 * before callSkinCVDetailApi. The request shows a loading dialog and fills the list and header on
 * success. On error it hides the dialog, reports the error and leaves the screen.
 */
package hk.torrenor.omni.myinfo.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.myinfo.contract.SkinCVDetailContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSolutionListBean;

import rx.Observable;
import rx.functions.Action1;

public class SkinCVDetailPresenter
        extends MvpAbstractPresenter<SkinCVDetailContract.View, SkinCVDetailContract.Presenter>
        implements SkinCVDetailContract.Presenter {

    /**
     * All three fields are public and set only through setSkinData here; the attribute id is sent
     * with the request and also passed on to the header.
     */
    public String skinAttrTypeId;
    public String kpiIndicator;
    public String skinTypeName;

    public SkinCVDetailPresenter(SkinCVDetailContract.View view) {
        super(view);
    }

    @Override
    public void callSkinCVDetailApi() {
        getContractView().showLoadingDialog();
        
        // Both ids are sent as the strings stored by setSkinData; null values are passed to the
        // DataManager call unchanged.
        Observable<GetSkinCVSolutionListBean> observable = DataManager.getInstance().getSkinCVSolutionList(skinAttrTypeId, kpiIndicator);

        observable.subscribe(new Action1<GetSkinCVSolutionListBean>() {
            @Override
            public void call(GetSkinCVSolutionListBean getSkinCVSolutionListBean) {
                getContractView().setupSuggestList(getSkinCVSolutionListBean.SkinCVSolutionList);
                // skinAttrTypeId is passed along with the banner and feature detail, so the header
                // receives the same id that was requested.
                getContractView().setupSuggestHeader(getSkinCVSolutionListBean.SkinAttrBanner, getSkinCVSolutionListBean.SkinAttrFeatureDetail, skinAttrTypeId);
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
    public void setSkinData(String skinAttrTypeId, String kpiIndicator, String skinName) {
        this.skinAttrTypeId = skinAttrTypeId;
        this.kpiIndicator = kpiIndicator;
        this.skinTypeName = skinName;
    }

    @Override
    public String getSkinAttrTypeID() {
        return skinAttrTypeId;
    }

    @Override
    public String getSkinTypeName() {
        return skinTypeName;
    }
}
