package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

public class ProductDetailContract {
    /**
     * Extends AddProductContract.View so this screen can add items to the cart.
     */
    public interface View extends ContractBaseView, AddProductContract.View {
        void setupProductInfo(String title, Boolean hasStock, String promotionPrice, String price, String tag,
                              float reviews, float star);
        /**
         * Takes the four tab titles in display order.
         */
        void setupSections(String tab1, String tab2, String tab3, String tab4);
        void setupButtons(String brand);
    }

    public interface Presenter extends MvpBasePresenter, AddProductContract.Presenter {
        void callProductApi(int productId);
        void cancelProductApi();

        String getProductBrand();
    }
}
