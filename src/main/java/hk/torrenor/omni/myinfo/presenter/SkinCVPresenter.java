/*
 * Drives the skin analysis screen. callSkinCVApi fetches the user's result; on a first trial it
 * goes down a booking path, otherwise it fills the report and chains into
 * callSkinCVRecommendationApi. The recommendation response is cached in a field, so list views can
 * later pull single articles, products and solutions by position through the getters. Those
 * getters fall back to empty beans when nothing matches. Every request passes failures to
 * contractErrorHandling on the view, and the IDs from the latest calls are kept for the view to
 * read back.
 */
package hk.torrenor.omni.myinfo.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.myinfo.contract.SkinCVContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.AddItemIntoShoppingCartBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVBookingUrlBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVPageBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVRecommendationBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVResultBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSkinAttrTypeArticle;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

import rx.Observable;
import rx.functions.Action1;

public class SkinCVPresenter extends MvpAbstractPresenter<SkinCVContract.View, SkinCVContract.Presenter> implements SkinCVContract.Presenter {


    /**
     * Overwritten by every skin result response and read back by getUserSkinTypeID.
     */
    private int userSkinTypeID; //用户的Skin Type
    /**
     * These two hold the values of the latest recommendation request, stored before its response
     * arrives. skinTypeName stays null when that request came from callSkinCVApi.
     */
    private int skinAttrTypeID;
    private String skinTypeName;
    /**
     * Replaced by each successful recommendation response and read by the three position getters.
     * It is null until the first response arrives.
     */
    GetSkinCVRecommendationBean getSkinCVRecommendationBean; // present data model

    public SkinCVPresenter(SkinCVContract.View contractView) {
        super(contractView);
    }

    @Override
    public void callSkinCVApi() {
        // Each subscribe call passes a success action and an error action, so a failed request
        // never reaches the branch logic below.
        Observable<GetSkinCVResultBean> getSkinCVResultObservable = DataManager.getInstance().getSkinCVResult();
        getSkinCVResultObservable.subscribe(new Action1<GetSkinCVResultBean>() {
            @Override
            public void call(GetSkinCVResultBean getSkinCVResultBean) {
                userSkinTypeID = getSkinCVResultBean.SkinTypeID;
                // A first trial means no report exists yet, so neither the report nor the
                // recommendations are requested on this path.
                if (getSkinCVResultBean.IsFirstTrial) {
                    if ("hk".equals("cn")) {
                        getContractView().setupNoRecordPage(
                                getSkinCVResultBean.FirstTrialDesc,
                                getSkinCVResultBean.FirstTrialImagePath,
                                getSkinCVResultBean.FreeTrialURL
                        );
                        getContractView().fadeInContent();
                    } else {
                        //Call Booking Page API
                        callSkinCVBookingPageApi();
                    }
                } else {
                    getContractView().setupInfo(getSkinCVResultBean.getReportDate(), getSkinCVResultBean.SkinTypeID);
                    getContractView().setupDiagram(getSkinCVResultBean.SkinCVHtml);
                    // Passing null as the name means getSkinTypeName returns null after a load
                    // started from here.
                    callSkinCVRecommendationApi(getSkinCVResultBean.SkinAttrTypeID, getSkinCVResultBean.KPIIndicatorID, null);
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
    public void callSkinCVRecommendationApi(final int skinAttrTypeID, final int kpiIndicatorID, final String skinTypeName) {
        // Both values are stored before the request, so the getters report the requested attribute
        // type even if the call then fails.
        this.skinAttrTypeID = skinAttrTypeID;
        this.skinTypeName = skinTypeName;
        DataManager.getInstance().getSkinCVRecommendation(skinAttrTypeID, kpiIndicatorID).subscribe(new Action1<GetSkinCVRecommendationBean>() {
            @Override
            public void call(GetSkinCVRecommendationBean getSkinCVRecommendationBean) {
                // The cache is set before the view is updated, so any position lookup made while
                // the sections below are filled already reads the new lists.
                SkinCVPresenter.this.getSkinCVRecommendationBean = getSkinCVRecommendationBean;
                getContractView().updateKolList(getSkinCVRecommendationBean.SkinCVSkinAttrTypeArticleListObject.SkinCVSkinAttrTypeArticleList);
                getContractView().updateProduct(
                        getSkinCVRecommendationBean.SkinCVProductResponseObject.SkinCVAttrTypeDesc,
                        getSkinCVRecommendationBean.SkinCVProductResponseObject.SkinCVProductList
                );
                getContractView().updateSkinType(
                        skinAttrTypeID,
                        kpiIndicatorID,
                        getSkinCVRecommendationBean.SkinCVRecommendationMasterResponseObject.SkinAttrFeatureDetail
                );
                getContractView().updateSolution(
                        getSkinCVRecommendationBean.SkinCVSolutionResponseObject.SkinCVSolutionList
                );
                // The content fades in only after all four sections are filled, and
                // checkNotificationEntry runs last.
                getContractView().fadeInContent();
                getContractView().checkNotificationEntry();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().contractErrorHandling(throwable);
            }
        });
    }


    @Override
    public void callSkinCVBookingUrlApi() {
        // Like callSkinCVBookingPageApi, this ends in setupBookingWebView, but it calls a
        // different endpoint with a different response bean.
        DataManager.getInstance().getSkinCVBookingUrl().subscribe(new Action1<GetSkinCVBookingUrlBean>() {
            @Override
            public void call(GetSkinCVBookingUrlBean getSkinCVBookingUrlBean) {
                getContractView().setupBookingWebView(getSkinCVBookingUrlBean.SkinCVBookingUrl);
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public void callSkinCVBookingPageApi() {
        DataManager.getInstance().getSkinCVBookingPage().subscribe(new Action1<GetSkinCVPageBean>() {
            @Override
            public void call(GetSkinCVPageBean getSkinCVPageBean) {
                getContractView().setupBookingWebView(getSkinCVPageBean.SkinCVBookingUrl);
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public int getSkinAttrTypeID() {
        return skinAttrTypeID;
    }

    @Override
    public String getSkinTypeName() {
        return skinTypeName;
    }

    @Override
    public int getUserSkinTypeID() {
        return userSkinTypeID;
    }

    @Override
    public void callAddItemToCart(int productID, String log) {
        DataManager.getInstance().addItemIntoShoppingCart(productID, log).subscribe(new Action1<AddItemIntoShoppingCartBean>() {
            @Override
            public void call(AddItemIntoShoppingCartBean addItemIntoShoppingCartBean) {
                // A response with IsSuccess false is not treated as an error: it shows a message,
                // while failed requests go to contractErrorHandling.
                if (addItemIntoShoppingCartBean.IsSuccess) {
                    getContractView().openInternalBrowser(addItemIntoShoppingCartBean.ShoppingCartUrl);
                } else {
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
    public SkinCVSkinAttrTypeArticle getKolItem(int position) {
        SkinCVSkinAttrTypeArticle item;
        // Any exception yields an empty article instead of failing the caller, whether no
        // recommendation is loaded yet or the position is out of range. For example, position 5
        // with 3 articles returns a new empty SkinCVSkinAttrTypeArticle.
        try {
            item = getSkinCVRecommendationBean.SkinCVSkinAttrTypeArticleListObject.SkinCVSkinAttrTypeArticleList.get(position);
        } catch (Exception e) {
            item = new SkinCVSkinAttrTypeArticle();
        }
        return item;
    }

    @Override
    public ProductBean getProductItem(int position) {
        ProductBean item;
        // Same fallback as getKolItem: a missing response or an out-of-range position returns a
        // new empty ProductBean.
        try {
            item = getSkinCVRecommendationBean.SkinCVProductResponseObject.SkinCVProductList.get(position);
        } catch (Exception e) {
            item = new ProductBean();
        }
        return item;
    }

    @Override
    public SkinCVSolutionBean getSolution(int position) {
        SkinCVSolutionBean item;
        // Same fallback again: a missing response or an out-of-range position returns a new empty
        // SkinCVSolutionBean.
        try {
            item = getSkinCVRecommendationBean.SkinCVSolutionResponseObject.SkinCVSolutionList.get(position);
        } catch (Exception e) {
            item = new SkinCVSolutionBean();
        }
        return item;
    }
}
