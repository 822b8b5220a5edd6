// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// Account set-up after a member's first login: it stores the XMPP account from the "logindetails"
// LoginBean (JabberId / JabberPassword) and goes on to Home at once; the connection follows in the
// background, so the way to Home never waits on the chat server.
package eu.pelnemex.conversations.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eu.pelnemex.conversations.services.XmppConnectionService;

import hk.torrenor.data.model.LoginBean;
import hk.torrenor.omni.home.activity.HomeActivity;

public class EditAccountActivity extends Activity {

    public static final String EXTRA_LOGIN_DETAILS = "logindetails";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBean loginBean = (LoginBean) getIntent().getSerializableExtra(EXTRA_LOGIN_DETAILS);
        if (loginBean != null && loginBean.getJabberId() != null && !loginBean.getJabberId().isEmpty()) {
            XmppConnectionService.getInstance(this).createAccount(loginBean.getJabberId(),
                    loginBean.getJabberPassword());
        }
        // Home becomes the only screen of the task, as on the login path that finishes itself.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
