/*
 * Drives a terms-and-conditions screen that uses an SMS code. It loads the phone number and terms
 * text, can request the SMS again, and posts the entered code together with the acceptance flag.
 * Each call shows a loading dialog first and hides it in both the success and the error callback,
 * so the dialog does not stay up. Errors are passed to the view's contractErrorHandling. The first
 * send and the resend use the same DataManager request.
 */
package hk.torrenor.omni.myinfo.presenter;

import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.myinfo.contract.BeautyTncContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetNDBeautyShoppingCartSMSVerificationBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.functions.Action1;

public class BeautyTncPresenter
        extends MvpAbstractPresenter<BeautyTncContract.View, BeautyTncContract.Presenter>
        implements BeautyTncContract.Presenter {

    public BeautyTncPresenter(BeautyTncContract.View view) {
        super(view);
    }

    @Override
    public void callSendSmsApi() {
        // Shown before subscribing; both callbacks below hide it.
        getContractView().showLoadingDialog();

        DataManager.getInstance().getNDBeautyShoppingCartSMSVerification().subscribe(new Action1<GetNDBeautyShoppingCartSMSVerificationBean>() {
            @Override
            public void call(GetNDBeautyShoppingCartSMSVerificationBean getNDBeautyShoppingCartSMSVerificationBean) {
                // The phone number and terms are filled even when ErrorMessage is set, so the
                // screen still shows its content next to the error.
                getContractView().setTelNumber(getNDBeautyShoppingCartSMSVerificationBean.NDBeautyMemberTelNo);
                getContractView().setTncMessage(getNDBeautyShoppingCartSMSVerificationBean.NDBeautyTermAndCondition);
                // A null ErrorMessage is treated as success; otherwise the message is shown, but
                // the content is still faded in afterwards.
                if (getNDBeautyShoppingCartSMSVerificationBean.ErrorMessage != null) {
                    getContractView().showErrorMessage(getNDBeautyShoppingCartSMSVerificationBean.ErrorMessage);
                }
                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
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
    public void callResendSmsApi() {
        // Same request as callSendSmsApi, but the phone number and terms already on screen are
        // left as they are; only the error message and the dialog are handled.
        getContractView().showLoadingDialog();

        DataManager.getInstance().getNDBeautyShoppingCartSMSVerification().subscribe(new Action1<GetNDBeautyShoppingCartSMSVerificationBean>() {
            @Override
            public void call(GetNDBeautyShoppingCartSMSVerificationBean getNDBeautyShoppingCartSMSVerificationBean) {
                if (getNDBeautyShoppingCartSMSVerificationBean.ErrorMessage != null) {
                    getContractView().showErrorMessage(getNDBeautyShoppingCartSMSVerificationBean.ErrorMessage);
                }
                getContractView().hideLoadingDialog();
                getContractView().fadeInContent();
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
    public void postAcceptTncApi() {
        getContractView().showLoadingDialog();

        // The code and the acceptance flag are read from the view at call time, so the view must
        // have both filled before this runs. The response body is not inspected: any emitted value
        // counts as success.
        DataManager.getInstance().postNDBeautyShoppingCartVerification(getContractView().getVerifyCode(), getContractView().getIsAcceptedTnc()).subscribe(new Action1<OmniResponseV5>() {
            @Override
            public void call(OmniResponseV5 omniResponseV5) {
                getContractView().hideLoadingDialog();
                getContractView().postAcceptTncSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().hideLoadingDialog();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }
}
