/*
 * Checked exception that ResponseCodeHandler returns for the fail code, 0 by default, with the
 * server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniFailedException extends OmniBaseException {
    public OmniFailedException(String detailMessage) {
        super(detailMessage);
    }
}
