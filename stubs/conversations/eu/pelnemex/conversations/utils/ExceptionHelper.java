// Stand-in for the embedded outside XMPP client (eu.pelnemex.conversations), written on Smack 4.4.8.
// Reports what went wrong in the chat client's background work (failed room joins and sends since
// the last check) to the app's error log, as the app does with its own unhandled errors.
package eu.pelnemex.conversations.utils;

import android.content.Context;

import eu.pelnemex.conversations.services.XmppConnectionService;

import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.utils.Utils;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.rx.RxAction;

public class ExceptionHelper {

    public static void checkForCrash(Context context, XmppConnectionService service) {
        for (Throwable error : service.takeErrors()) {
            DataManager.getInstance().postAppErrorLog(Utils.getAppVersion(context),
                    Config.ISCUSTOMERLOGIN ? RoleType.CUSTOMER : RoleType.THERAPIST, error,
                    "" + GenericDataTracker.getInstance().getCurrentAppModule().getValue())
                    .subscribe(RxAction.emptyNextAction(), RxAction.logThrowableAction());
        }
    }
}
