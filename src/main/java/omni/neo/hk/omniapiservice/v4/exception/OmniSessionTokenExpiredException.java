/*
 * Checked exception that ResponseCodeHandler returns for the session token expired code, 5 by
 * default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniSessionTokenExpiredException extends OmniBaseException {
    public OmniSessionTokenExpiredException(String detailMessage) {
        super(detailMessage);
    }
}
