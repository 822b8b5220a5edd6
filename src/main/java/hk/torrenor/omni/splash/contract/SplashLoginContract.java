/*
 * Declares the two sides of the splash login screen: a View that shows version text, the login
 * button, the nickname dialog and the update dialog and opens the home page, and a Presenter that
 * runs the update check, each login variant and the nickname update.
 */
package hk.torrenor.omni.splash.contract;

import android.content.Context;

import hk.torrenor.omni.splash.fragment.AppUpdateFragment;

import omni.neo.hk.omniapiservice.v4.model.external.GetAppUpdateDetailBean;

public class SplashLoginContract {
    public interface View {
        void enterHomePage(Boolean isAutoLogin);

        void displayVersionText(Boolean isDebugMode, String versionText);

        void showEditUserNameDialog(Context context);

        void showLoginButton();

        /**
         * The listener is handed on to the update dialog so the caller learns when the user
         * postpones the update.
         */
        void showUpdateDialog(GetAppUpdateDetailBean getAppUpdateDetailBean, AppUpdateFragment.AppUpdateButtonListener listener);
    }

    public interface Presenter {
        void appUpdate();

        void showVersionTextInDebugMode();

        void omniLogin(Boolean isAutoLogin, String authCode);

        void guestLogin();

        void authServerLogin();

        void callUpdateNickName(String nickName);
    }
}
