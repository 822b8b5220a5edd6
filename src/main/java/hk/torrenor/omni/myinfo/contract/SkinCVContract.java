/*
 * MVP contract for the skin analysis report screen, extending the shared cart contract. The
 * presenter loads the report, the booking page and the booking URL, and fetches recommendations
 * for a chosen skin attribute and KPI indicator. The view then shows solutions, products and
 * articles, or a no-record page. Position-based getters return the item for a tapped row so the
 * view can open its detail page.
 */
package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.Date;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSkinAttrTypeArticle;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

public class SkinCVContract {
    public interface View extends ContractBaseView, AddProductContract.View {
        void setupInfo(Date reportDate, int skinType);
        void setupDiagram(String htmlString);
        void updateSkinType(int skinAttrTypeID, int kpiIndicatorID, String skinAttrFeatureDetail);
        void openUserSkinCVResult();
        /**
         * These ids are Strings here, while updateSkinType and the presenter's getters use int.
         */
        void openSkinCvDetail(String skinTypeId, String KPIIndicator, String skinTypeName);
        void updateSolution(List<SkinCVSolutionBean> solution);
        void openProductDetail(int productID);
        void updateProduct(String skinTypeTitle, List<ProductBean> product);
        void openKolDetail(SkinCVSkinAttrTypeArticle kol);
        void updateKolList(List<SkinCVSkinAttrTypeArticle> kolArticle);
        void checkNotificationEntry();
        void setupNoRecordPage(String message, String imageUrl, String buttonLink);
        void setupBookingWebView(String urlParam);
    }

    public interface Presenter extends MvpBasePresenter, AddProductContract.Presenter {
        void callSkinCVApi();
        void callSkinCVBookingPageApi();
        void callSkinCVBookingUrlApi();
        void callSkinCVRecommendationApi(int skinAttrTypeID, int kpiIndicatorID, String skinTypeName);
        SkinCVSolutionBean getSolution(int position);
        ProductBean getProductItem(int position);
        SkinCVSkinAttrTypeArticle getKolItem(int position);
        int getUserSkinTypeID();
        int getSkinAttrTypeID();
        String getSkinTypeName();
    }
}
