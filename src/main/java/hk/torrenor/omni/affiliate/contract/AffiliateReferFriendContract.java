/*
 * Declares the view and presenter interfaces for a refer-a-friend page. callDataApi loads new lead
 * info, and the view shows a brand and rank description and a list of leads.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetNewLeadInfoBean;

public class AffiliateReferFriendContract {
    public interface View extends ContractBaseView {

        void updateTitle();

        void updateDescription(String brandName, String rankName);

        void setupReferList(List<GetNewLeadInfoBean.BrandNewLeadBean> leadList);
    }

    public interface Presenter extends MvpBasePresenter {

        void callDataApi();
    }
}
