/*
 * MVP contract for a product detail screen that adds the shared cart actions from
 * AddProductContract to both the view and the presenter. The presenter fetches or cancels a
 * product by id and exposes its brand, and the view fills in info, sections and share buttons.
 */
package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

public class ProductDetailContract {
    public interface View extends ContractBaseView, AddProductContract.View {
        void setupProductInfo(String imageUrl, Boolean isShowSpecialIcon, String catName, String chiName, String engName,
                              float price, float originalPrice);
        /**
         * Takes the four sections' texts in display order.
         */
        void setupSections(String intro, String skin, String element, String useMethod);
        void setupButtons(String shareUrl);
    }

    public interface Presenter extends MvpBasePresenter, AddProductContract.Presenter {
        void callProductApi(int productId);
        void cancelProductApi();

        String getProductBrand();
    }
}
