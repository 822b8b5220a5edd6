/*
 * Loads a product's details into the view, can cancel that load, and adds the product to a
 * shopping cart. The loaded ProductBean is kept in product, which getProductBrand reads, so that
 * method needs a finished callProductApi first. The product request is kept as a subscription so
 * that cancelProductApi can stop it. The cart request is not kept and shows no loading dialog. On
 * a cart result, success opens the cart URL in an internal browser and failure shows a message.
 */
package hk.torrenor.omni.myinfo.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.myinfo.contract.ProductDetailContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.AddItemIntoShoppingCartBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetProductDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;

import rx.Subscription;
import rx.functions.Action1;

public class ProductDetailPresenter
        extends MvpAbstractPresenter<ProductDetailContract.View, ProductDetailContract.Presenter>
        implements ProductDetailContract.Presenter {
    /**
     * Null until the product request succeeds; replaced on each successful load.
     */
    ProductBean product;
    /**
     * Holds only the most recent product request, which is the only one cancelProductApi
     * unsubscribes.
     */
    Subscription productSubscription;

    public ProductDetailPresenter(ProductDetailContract.View view) {
        super(view);
    }

    @Override
    public void callProductApi(int productId) {
        getContractView().showLoadingDialog();

        productSubscription = DataManager.getInstance().getProductDetail(productId).subscribe(new Action1<GetProductDetailBean>() {
            @Override
            public void call(GetProductDetailBean getProductDetailBean) {
                product = getProductDetailBean.Product;
                // The view is filled in three steps, first the header info, then the text
                // sections, then the buttons with the share URL, before the content fades in.
                getContractView().setupProductInfo(product.Thumbnail, product.IsSpecialPromotion, product.ProductBrand, product.ProductNameChi, product.ProductNameEng, product.ProductDiscountPrice, product.ProductPrice);
                getContractView().setupSections(product.OMNIDescription, product.Effect, product.Ingredient, product.HowToUse);
                getContractView().setupButtons(product.ShareUrl);
                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                // Leaves the screen before reporting the error.
                getContractView().popBackFragment();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public void cancelProductApi() {
        // The dialog is hidden here because, once unsubscribed, neither callback that would
        // normally hide it will run.
        if (productSubscription != null && !productSubscription.isUnsubscribed()) {
            productSubscription.unsubscribe();
            getContractView().hideLoadingDialog();
        }
    }

    @Override
    public void callAddItemToCart(int productId, String activityParam
    ) {
        DataManager.getInstance().addItemIntoShoppingCart(productId, activityParam).subscribe(new Action1<AddItemIntoShoppingCartBean>() {
            @Override
            public void call(AddItemIntoShoppingCartBean addItemIntoShoppingCartBean) {
                // IsSuccess chooses between the two outcomes; a failed request instead goes to
                // contractErrorHandling below.
                if (addItemIntoShoppingCartBean.IsSuccess) {
                    //open shopping cart
                    getContractView().openInternalBrowser(addItemIntoShoppingCartBean.ShoppingCartUrl);
                } else {
                    //failed case
                    getContractView().showAddItemToCartFailMessage();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public String getProductBrand() {
        // Requires a product already loaded by callProductApi, since product is null before that.
        return product.ProductBrand;
    }
}
