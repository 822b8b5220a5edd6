/*
 * Checked exception that ResponseCodeHandler returns for the general error code, 2 by default,
 * with the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniErrorExcpetion extends OmniBaseException {
    public OmniErrorExcpetion(String detailMessage) {
        super(detailMessage);
    }
}
