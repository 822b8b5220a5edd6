package login.torrenor.hk.loginsdk.Activity;

import android.app.Activity;

/**
 * Base for the SDK screens. Back press is swallowed, so a screen closes only when its own code
 * calls finish().
 */
public class NdWebViewActivity extends Activity {

    // back navigation is disabled
    @Override
    public void onBackPressed() {

    }
}
