// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// Display helpers of the chat screens: notifications, message times and text emoticons.
package eu.pelnemex.conversations.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.regex.Pattern;

public class UIHelper {

    private static final String[][] EMOTICONS = {
            {":-)", "\uD83D\uDE42"}, {":)", "\uD83D\uDE42"}, {":-(", "\uD83D\uDE41"}, {":(", "\uD83D\uDE41"},
            {";-)", "\uD83D\uDE09"}, {";)", "\uD83D\uDE09"}, {":-D", "\uD83D\uDE03"}, {":D", "\uD83D\uDE03"},
            {":-P", "\uD83D\uDE1B"}, {":P", "\uD83D\uDE1B"}, {":-O", "\uD83D\uDE2E"}, {"<3", "\u2764"}};

    /**
     * Chat messages come to the app as notifications; opening the chat list clears them.
     */
    public static void removeNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Time of day of a message in the device's 12/24-hour format.
     */
    public static String realtimeV2(Context context, long time) {
        return DateFormat.getTimeFormat(context).format(new Date(time));
    }

    /**
     * Replaces text emoticons standing as words of their own (":-)", "<3" ...) by emoji.
     */
    public static String transformAsciiEmoticons(String body) {
        if (body == null) {
            return null;
        }
        String result = body;
        for (String[] emoticon : EMOTICONS) {
            result = result.replaceAll("(?<=^|\\s)" + Pattern.quote(emoticon[0]) + "(?=$|\\s)",
                    emoticon[1]);
        }
        return result;
    }
}
