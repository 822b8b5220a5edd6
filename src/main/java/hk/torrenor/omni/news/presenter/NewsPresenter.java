/*
 * Loads the news list from DataManager through an RxJava subscription and shares it out to the
 * view. The first two items go to the two headers and the remainder to the list. After a
 * successful load it asks the view for a routed news id and opens the matching item if one is
 * found. The last list handed over is kept for id lookups, and the subscription handle lets
 * cancelNewsApi stop an unfinished request.
 */
package hk.torrenor.omni.news.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.news.contract.NewsContract;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetNewsListBean;
import omni.neo.hk.omniapiservice.v4.model.internal.NewDetailBean;

import rx.Subscription;
import rx.functions.Action1;

public class NewsPresenter extends MvpAbstractPresenter<NewsContract.View, NewsContract.Presenter> implements NewsContract.Presenter {

    /**
     * Holds the last list passed to setNewsData; getNews searches it.
     */
    List<NewDetailBean> newsList;
    /**
     * Handle from the latest callNewsApi; cancelNewsApi checks it before unsubscribing.
     */
    Subscription newsSubscription;

    public NewsPresenter(NewsContract.View view) {
        super(view);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void callNewsApi() {
        // The dialog is shown before subscribing, and both the success and the error callbacks
        // hide it.
        getContractView().showLoadingDialog();
        newsSubscription = DataManager.getInstance().getNewsList()
                .subscribe(new Action1<GetNewsListBean>() {
                    @Override
                    public void call(GetNewsListBean getNewsListBean) {
                        getContractView().hideLoadingDialog();
                        setNewsData(getNewsListBean.NewDetailList);

                        // check news routing
                        int routingNewsId = getContractView().routeToNews();
                        // Example: routeToNews returns 42; if a bean with Id 42 is in the loaded
                        // list its detail opens, otherwise the list stays on screen.
                        if (routingNewsId != 0) {
                            NewDetailBean newDetailBean = getNews(routingNewsId);
                            if (newDetailBean != null) {
                                getContractView().openNewsDetail(newDetailBean);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getContractView().hideLoadingDialog();
                        getContractView().contractErrorHandling(throwable);
                    }
                });
    }

    @Override
    public void cancelNewsApi() {
        if (newsSubscription != null && !newsSubscription.isUnsubscribed()) {
            newsSubscription.unsubscribe();
            // The dialog is hidden only when an active request was actually cancelled.
            getContractView().hideLoadingDialog();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implementation
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void setNewsData(List<NewDetailBean> data) {
        newsList = data;

        ArrayList<NewDetailBean> listViewItems = new ArrayList<NewDetailBean>();
        // Starts at index 2 because items 0 and 1 belong to the headers. Example: 5 items give
        // headers 0 and 1 and list rows 2, 3 and 4. A single item gives a first header, a null
        // second header that setupHeader hides, and an empty list.
        for (int i = 2; i < newsList.size(); i++) {
            listViewItems.add(newsList.get(i));
        }

        getContractView().setupFirstHeader(newsList.size() >= 1 ? newsList.get(0) : null);
        getContractView().setupSecondHeader(newsList.size() >= 2 ? newsList.get(1) : null);
        getContractView().setupListView(listViewItems);
    }

    @Override
    public NewDetailBean getNews(int id) {
        for (NewDetailBean bean : newsList) {
            // With duplicate ids the first match in list order wins; no match returns null.
            if (bean.Id == id) {
                return bean;
            }
        }
        return null;
    }
}
