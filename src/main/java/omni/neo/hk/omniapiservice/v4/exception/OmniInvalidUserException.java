/*
 * Checked exception that ResponseCodeHandler returns for the invalid user code, 3 by default,
 * carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniInvalidUserException extends OmniBaseException {
    public OmniInvalidUserException(String detailMessage) {
        super(detailMessage);
    }
}
