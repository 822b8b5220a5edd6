/*
 * Checked exception that ResponseCodeHandler returns for the questionnaire duplicated entries
 * code, 9 by default, carrying the server's message.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniQuestionnaireDuplicatedEntriesException extends OmniBaseException {
    public OmniQuestionnaireDuplicatedEntriesException(String detailMessage) {
        super(detailMessage);
    }
}
