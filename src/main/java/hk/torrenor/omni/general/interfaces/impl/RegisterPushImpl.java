/*
 * Implements RegisterPushInterface by creating a new GcmRegister on each call and running execute
 * with the given Context.
 */
package hk.torrenor.omni.general.interfaces.impl;

import android.content.Context;

import hk.torrenor.gcm.pushnotification.GcmRegister;
import hk.torrenor.omni.general.interfaces.RegisterPushInterface;

public class RegisterPushImpl implements RegisterPushInterface {
    @Override
    public void registerPush(Context context) {
        new GcmRegister().execute(context);
    }
}
