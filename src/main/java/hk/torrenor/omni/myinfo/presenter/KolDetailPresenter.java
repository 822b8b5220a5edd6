/*
 * Loads one article by id and fills the view with its image, its HTML body and a share button. The
 * loading dialog is shown before the request and hidden on either outcome. On failure the screen
 * is popped first and the error is handled afterwards.
 */
package hk.torrenor.omni.myinfo.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.myinfo.contract.KolDetailContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSkinAttrTypeArticleDetailBean;

import rx.functions.Action1;

public class KolDetailPresenter
        extends MvpAbstractPresenter<KolDetailContract.View, KolDetailContract.Presenter>
        implements KolDetailContract.Presenter {

    public KolDetailPresenter(KolDetailContract.View view) {
        super(view);
    }

    @Override
    public void callKolApi(int articleID) {
        getContractView().showLoadingDialog();

        DataManager.getInstance().getSkinCVSkinAttrTypeArticleDetail(articleID).subscribe(new Action1<GetSkinCVSkinAttrTypeArticleDetailBean>() {
            @Override
            public void call(GetSkinCVSkinAttrTypeArticleDetailBean getSkinCVSkinAttrTypeArticleDetailBean) {
                // The first argument is always null; from the response, only the image GUID is
                // passed.
                getContractView().setupBloggerProfile(null, getSkinCVSkinAttrTypeArticleDetailBean.ImageGUID);
                getContractView().loadHtml(getSkinCVSkinAttrTypeArticleDetailBean.SkinAttrTypeContentHtml);

                // Whether sharing is allowed comes from the logged-in user held by DataManager,
                // not from the article; the article supplies only the share URL.
                getContractView().initShareButton(DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl, getSkinCVSkinAttrTypeArticleDetailBean.ShareURL);

                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                // Pops the screen first and then reports the error, which is the reverse of the
                // order used by the Inbody and SkinCV detail presenters.
                getContractView().popBackFragment();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }
}
