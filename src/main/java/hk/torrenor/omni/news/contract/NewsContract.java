/*
 * MVP contract for the news screen. The presenter calls the news API, can cancel that call, stores
 * the list and looks items up by id. The view fills two header slots and a list from NewDetailBean
 * items and opens the detail of a chosen item.
 */
package hk.torrenor.omni.news.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.NewDetailBean;

public class NewsContract {
    public interface View extends ContractBaseView {
        void setupFirstHeader(NewDetailBean newsDetailBean);
        void setupSecondHeader(NewDetailBean newsDetailBean);
        void setupListView(ArrayList<NewDetailBean> newsDetailBeenList);
        int routeToNews();
        void openNewsDetail(NewDetailBean news);
    }

    public interface Presenter extends MvpBasePresenter {
        void callNewsApi();
        void cancelNewsApi();
        /**
         * Finds the item with this Id in the news list the presenter holds.
         */
        NewDetailBean getNews(int id);
        void setNewsData(List<NewDetailBean> newsDetailBeenList);
    }

}
