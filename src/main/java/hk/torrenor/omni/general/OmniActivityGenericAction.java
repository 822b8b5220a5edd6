/*
 * Marks an Intent with a generic action that a finishing activity hands back to its caller.
 * getBackToMenuIntent attaches BACK_TO_MENU under one extra key, isGenericActionExist checks for
 * that key, and getActionFromIntent reads it back.
 */
package hk.torrenor.omni.general;

import android.content.Intent;

public class OmniActivityGenericAction {
    private static final String EXTRA_GENERIC_ACTION = "EXTRA_GENERIC_ACTION";
    public static enum ActivityGenericAction {
            NONE,
            BACK_TO_MENU
    }

    public static Boolean isGenericActionExist(Intent intent) {
        if(intent != null && intent.hasExtra(EXTRA_GENERIC_ACTION)) {
            return true;
        }
        return false;
    }

    public static ActivityGenericAction getActionFromIntent(Intent intent){
        // When the extra is absent this returns null; isGenericActionExist tells the two cases
        // apart beforehand.
        ActivityGenericAction action = (ActivityGenericAction) intent.getSerializableExtra(EXTRA_GENERIC_ACTION);
        return action;
    }

    public static Intent getBackToMenuIntent() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GENERIC_ACTION, ActivityGenericAction.BACK_TO_MENU);
        return intent;
    }
}
