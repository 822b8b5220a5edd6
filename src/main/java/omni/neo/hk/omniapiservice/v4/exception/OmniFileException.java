/*
 * Checked exception that only carries a detail message, catchable through its base
 * OmniBaseException.
 */
package omni.neo.hk.omniapiservice.v4.exception;

import omni.neo.hk.omniapiservice.v4.exception.base.OmniBaseException;

public class OmniFileException extends OmniBaseException {
    public OmniFileException(String detailMessage) {
        super(detailMessage);
    }
}
