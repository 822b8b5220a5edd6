/*
 * Checked exception that ResponseCodeHandler returns for the e-booking error code, 7 by default,
 * carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniEbookingErrorException extends OmniBaseException {
    public OmniEbookingErrorException(String detailMessage) {
        super(detailMessage);
    }
}
