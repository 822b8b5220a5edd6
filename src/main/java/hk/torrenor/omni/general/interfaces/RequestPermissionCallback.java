/*
 * Two-method callback that reports whether a permission request ended granted or denied.
 */
package hk.torrenor.omni.general.interfaces;

public interface RequestPermissionCallback {
    void requestGranted();
    void requestDenied();
}
