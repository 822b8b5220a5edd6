// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// Helpers between the app's chat rooms (ChatRoomBean from the API) and the XMPP side: room JIDs,
// the other party's name and picture, the date format and dp sizes.
package eu.pelnemex.conversations.utils;

import android.content.Context;
import android.content.res.Resources;

import eu.pelnemex.conversations.persistance.DatabaseBackend;

import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.utils.ChatConstants;
import hk.torrenor.omni.utils.ConstantLib;

import java.text.SimpleDateFormat;
import java.util.Locale;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

public class ChatUtils {

    /**
     * A room's JID on the conference host, e.g. "room12@conference.localhost".
     */
    public static String getRoomJId(String roomName) {
        return roomName.toLowerCase() + "@" + ConstantLib.CONFERENCE_HOST;
    }

    /**
     * The other party's picture: the image path behind the image URL with the session token,
     * as the app builds its other profile pictures; null when the room has none.
     */
    public static String getUserProfileImage(ChatRoomBean chatRoomBean, Context context) {
        String path = Config.ISCUSTOMERLOGIN ? chatRoomBean.TherapistProfileImageUrl
                : chatRoomBean.CustomerProfileImageUrl;
        if (path == null || path.isEmpty()) {
            return null;
        }
        return Config.IMAGE_URL + path + "&sessionToken=" + DataManager.getInstance().getLoggedInUser().getSessionToken();
    }

    /**
     * The other party's nickname, or its name when it has none.
     */
    public static String getUserNickName(ChatRoomBean chatRoomBean) {
        String nick = Config.ISCUSTOMERLOGIN ? chatRoomBean.TherapistNickName : chatRoomBean.CustomerNickName;
        if (nick == null || nick.isEmpty()) {
            nick = Config.ISCUSTOMERLOGIN ? chatRoomBean.TherapistName : chatRoomBean.CustomerName;
        }
        return nick;
    }

    /**
     * Name shown over a received message of the room: the other party's, from the room list, else
     * the one stored for its Jabber ID, else the room's JID.
     */
    public static String getuserNickName(Context context, String contactJid, String accountJid,
                                         ChatRoomBean chatRoomBean) {
        String name = Config.ISCUSTOMERLOGIN ? chatRoomBean.TherapistName : chatRoomBean.CustomerName;
        if (name == null || name.isEmpty()) {
            String otherJid = Config.ISCUSTOMERLOGIN ? chatRoomBean.TherapistJabberId : chatRoomBean.CustomerJabberId;
            name = DatabaseBackend.getInstance(context).findOmniRoomUserName(otherJid);
        }
        return name != null ? name : contactJid;
    }

    public static SimpleDateFormat getSimpleDateFormat() {
        return new SimpleDateFormat(ChatConstants.DATEFORMAT, Locale.ENGLISH);
    }

    public static int getdpValue(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
