/*
 * Loads referral lead information and gives the view a title, a description and a list of brand
 * entries. A loading dialog covers the request. On failure, the screen is popped and the error is
 * reported.
 */
package hk.torrenor.omni.affiliate.presenter;

import hk.torrenor.omni.affiliate.contract.AffiliateReferFriendContract;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewLeadInfoBean;

import rx.functions.Action1;

public class AffiliateReferFriendPresenter extends
        MvpAbstractPresenter<AffiliateReferFriendContract.View, AffiliateReferFriendContract.Presenter>
        implements AffiliateReferFriendContract.Presenter {
    public AffiliateReferFriendPresenter(AffiliateReferFriendContract.View view) {
        super(view);
    }

    @Override
    public void callDataApi() {
        getContractView().showLoadingDialog();
        DataManager.getInstance().getNewLeadInfo()
                .subscribe(new Action1<GetNewLeadInfoBean>() {
                    @Override
                    public void call(GetNewLeadInfoBean getNewLeadInfoBean) {

                        // Copies the response's brand entries into a new list in the same order,
                        // so the view receives its own list object; the entries themselves are the
                        // same bean instances.
                        List<GetNewLeadInfoBean.BrandNewLeadBean> pairs = new ArrayList<>();
                        for (GetNewLeadInfoBean.BrandNewLeadBean brandInfo: getNewLeadInfoBean.affiliateBrandNewLeadList) {
                            pairs.add(brandInfo);
                        }

                        // The title and description are set before the list, and the content fades
                        // in only after the dialog is hidden.
                        getContractView().updateDescription(getNewLeadInfoBean.newLeadTitle, getNewLeadInfoBean.newLeadDescription);
                        getContractView().setupReferList(pairs);

                        getContractView().hideLoadingDialog();
                        getContractView().fadeInContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, nothing is drawn; the dialog closes, the fragment is popped
                        // and the view handles the error.
                        getContractView().hideLoadingDialog();
                        getContractView().popBackFragment();
                        getContractView().contractErrorHandling(throwable);
                    }
                });
    }
}
