/*
 * Checked exception that ResponseCodeHandler returns for the questionnaire not exists code, 10 by
 * default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniQuestionnaireNotExistsException extends OmniBaseException {
    public OmniQuestionnaireNotExistsException(String detailMessage) {
        super(detailMessage);
    }
}
