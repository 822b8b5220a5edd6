/*
 * Common checked base, so one catch clause covers every Omni exception; it keeps only a message.
 */
package omni.neo.hk.omniapiservice.v4.exception.base;

public class OmniBaseException extends Exception {
    public OmniBaseException(String detailMessage) {
        super(detailMessage);
    }
}
