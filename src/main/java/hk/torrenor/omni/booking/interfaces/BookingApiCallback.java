/*
 * Callback with a no-argument success and an error that receives the failure.
 */
package hk.torrenor.omni.booking.interfaces;

public interface BookingApiCallback {
    void success();

    void error(Throwable throwable);
}
