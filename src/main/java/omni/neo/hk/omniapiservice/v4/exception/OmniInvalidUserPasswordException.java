/*
 * Checked exception that ResponseCodeHandler returns for the invalid user password code, 4 by
 * default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniInvalidUserPasswordException extends OmniBaseException {
    public OmniInvalidUserPasswordException(String detailMessage) {
        super(detailMessage);
    }
}
