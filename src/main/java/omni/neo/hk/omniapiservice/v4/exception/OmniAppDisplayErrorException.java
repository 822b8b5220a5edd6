/*
 * Checked exception that ResponseCodeHandler returns for the app display error code, 12 by
 * default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniAppDisplayErrorException extends OmniBaseException {
    public OmniAppDisplayErrorException(String detailMessage) {
        super(detailMessage);
    }
}
