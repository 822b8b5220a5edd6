/*
 * Checked exception that ResponseCodeHandler returns for the questionnaire expired code, 11 by
 * default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniQuestionnaireExpiredException extends OmniBaseException {
    public OmniQuestionnaireExpiredException(String detailMessage) {
        super(detailMessage);
    }
}
