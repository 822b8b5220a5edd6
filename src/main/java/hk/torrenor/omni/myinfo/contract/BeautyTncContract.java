/*
 * MVP contract for the beauty terms screen: the presenter sends or resends an SMS code and posts
 * acceptance, reading the code and checkbox state from the view. The view shows the phone number,
 * the terms text, errors and success.
 */
package hk.torrenor.omni.myinfo.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;

public class BeautyTncContract {
    public interface View extends ContractBaseView {
        void setTelNumber(String telNumber);

        Boolean getIsAcceptedTnc();

        void openTncDetailPage();

        String getVerifyCode();

        void postAcceptTncSuccess();

        void setTncMessage(String tncMessage);

        void showErrorMessage(String message);
    }

    public interface Presenter extends MvpBasePresenter {
        void callSendSmsApi();

        void callResendSmsApi();

        void postAcceptTncApi();
    }
}
