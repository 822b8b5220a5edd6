/*
 * Checked exception that ResponseCodeHandler returns for the invalid web API key code, 8 by
 * default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniInvalidWebAPIKeyException extends OmniBaseException {
    public OmniInvalidWebAPIKeyException(String detailMessage) {
        super(detailMessage);
    }
}
