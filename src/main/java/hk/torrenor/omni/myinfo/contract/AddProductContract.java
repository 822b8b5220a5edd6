/*
 * Shared cart contract that ProductDetailContract and SkinCVContract extend: the presenter adds
 * items, and the view shows a failure, a terms page or a browser.
 */
package hk.torrenor.omni.myinfo.contract;

public class AddProductContract {
    public interface Presenter {
        void callAddItemToCart(int productId, String activityParam);
    }

    public interface View {
        void showAddItemToCartFailMessage();

        void openTncPage(int productId, String activityParam);

        void openInternalBrowser(String url);
    }
}
