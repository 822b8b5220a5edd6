/*
 * MVP contract for an article detail screen: the presenter loads an article by id, and the view
 * shows the blogger profile, the article HTML and an optional share button.
 */
package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

public class KolDetailContract {
    public interface View extends ContractBaseView {
        void setupBloggerProfile(String bloggerName, String imageGuid);
        void loadHtml(String html);
        void initShareButton(Boolean showShareButton, String shareUrl);
    }

    public interface Presenter extends MvpBasePresenter {
        void callKolApi(int articleId);
    }
}
