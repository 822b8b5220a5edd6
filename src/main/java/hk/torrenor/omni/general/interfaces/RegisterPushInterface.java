/*
 * Single-method interface that takes a Context to register for push messages; RegisterPushImpl
 * implements it.
 */
package hk.torrenor.omni.general.interfaces;

import android.content.Context;

public interface RegisterPushInterface {
    void registerPush(Context context);
}
