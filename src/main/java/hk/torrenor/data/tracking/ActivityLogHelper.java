/*
 * Static wrappers that hand a from-to activity action to Commons.addDataLog and fill every slot
 * they do not expose with an empty string. The two logActivity overloads differ only in whether an
 * action value is supplied.
 */
package hk.torrenor.data.tracking;

import android.content.Context;

import hk.torrenor.omni.utils.Commons;

public class ActivityLogHelper {

    /**
     * Category and sub-category arrive as plain strings, so callers pass the enums' getValue text;
     * nothing is checked or mapped here.
     */
    public static void logActivity(Context context,
                                   String fromActivity,
                                   String toActivity,
                                   int actionId,
                                   String actionCategory,
                                   String actionSubCategory,
                                   String actionName) {
        // The arguments are positional: the blank after fromActivity and the four trailing blanks
        // each fill a fixed slot.
        Commons.addDataLog(
                context,
                fromActivity,
                "",
                toActivity,
                actionId,
                actionCategory,
                actionSubCategory,
                actionName,
                "",
                "",
                "",
                ""
        );
    }

    /**
     * Makes the same call as the shorter overload, except that actionValue fills the slot after
     * actionName instead of an empty string.
     */
    public static void logActivity(Context context,
                                   String fromActivity,
                                   String toActivity,
                                   int actionId,
                                   String actionCategory,
                                   String actionSubCategory,
                                   String actionName,
                                   String actionValue) {
        Commons.addDataLog(
                context,
                fromActivity,
                "",
                toActivity,
                actionId,
                actionCategory,
                actionSubCategory,
                actionName,
                actionValue,
                "",
                "",
                ""
        );
    }

    public static void logGeneric(int p, String act_cat, String sub_cat, String name, String val, String val_brand, String param) {
    }
}
