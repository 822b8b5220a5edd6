/*
 * Checked exception that ResponseCodeHandler returns for the not signed consent form code, 6 by
 * default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniNotSignedConsentFormException extends OmniBaseException {
    public OmniNotSignedConsentFormException(String detailMessage) {
        super(detailMessage);
    }
}
