/*
 * Maps the integer status codes of Omni API responses to success or to a specific exception. Each
 * code comes from an overridable protected getter, 0 to 12 by default with 1 meaning success, so a
 * subclass can renumber codes without touching the mapping in getExceptionFromResponseCode. The
 * exceptions are returned, not thrown, and the caller decides how to raise them.
 */
package omni.neo.hk.omniapiservice.v4.interfaces;

import omni.neo.hk.omniapiservice.v4.exception.OmniAppDisplayErrorException;
import omni.neo.hk.omniapiservice.v4.exception.OmniEbookingErrorException;
import omni.neo.hk.omniapiservice.v4.exception.OmniErrorExcpetion;
import omni.neo.hk.omniapiservice.v4.exception.OmniFailedException;
import omni.neo.hk.omniapiservice.v4.exception.OmniInvalidUserException;
import omni.neo.hk.omniapiservice.v4.exception.OmniInvalidUserPasswordException;
import omni.neo.hk.omniapiservice.v4.exception.OmniInvalidWebAPIKeyException;
import omni.neo.hk.omniapiservice.v4.exception.OmniNotSignedConsentFormException;
import omni.neo.hk.omniapiservice.v4.exception.OmniQuestionnaireDuplicatedEntriesException;
import omni.neo.hk.omniapiservice.v4.exception.OmniQuestionnaireExpiredException;
import omni.neo.hk.omniapiservice.v4.exception.OmniQuestionnaireNotExistsException;
import omni.neo.hk.omniapiservice.v4.exception.OmniSessionTokenExpiredException;

public abstract class ResponseCodeHandler {




    /**
     * Tests the getters in fixed order and returns the first match, so if a subclass gives two
     * getters the same code, the earlier branch wins; with defaults, 5 gives
     * OmniSessionTokenExpiredException. The success code is not tested and falls through like any
     * unknown code, e.g. 99 gives a plain Exception with message "Code:99 , Message:" plus the
     * message, which shows as "null" when it is null.
     */
    public Exception getExceptionFromResponseCode(int responseCode,String message)
    {
        if(responseCode==getFail())
            return new OmniFailedException(message);
        else if(responseCode==getError())
            return new OmniErrorExcpetion(message);
        else if(responseCode==getInvalidUser())
            return new OmniInvalidUserException(message);
        else if(responseCode==getInvalidUserPassword())
            return new OmniInvalidUserPasswordException(message);
        else if(responseCode==getSessionTokenExpired())
            return new OmniSessionTokenExpiredException(message);
        else if(responseCode==getNotSignedConsentForm())
            return new OmniNotSignedConsentFormException(message);
        else if(responseCode==getEBookingError())
            return new OmniEbookingErrorException(message);
        else if(responseCode==getInvalidWebApiKey())
            return new OmniInvalidWebAPIKeyException(message);
        else if(responseCode==getQuestionnaireDuplicatedEntries())
            return new OmniQuestionnaireDuplicatedEntriesException(message);
        else if(responseCode==getQuestionnaireNotExists())
            return new OmniQuestionnaireNotExistsException(message);
        else if(responseCode==getQuestionnaireExpired())
            return new OmniQuestionnaireExpiredException(message);
        else if(responseCode==getAppDisplayError())
            return new OmniAppDisplayErrorException(message);
        else
            return new Exception("Code:" + responseCode +  " , Message:" + message);


    }

    /**
     * Never returns null; only the value of getSuccess(), 1 by default, counts as success, so
     * every other code, including the fail code 0, is treated as failure.
     */
    public Boolean isResponseSuccess(int status)
    {
        if(status==getSuccess())
            return true;
        return false;
    }

    /**
     * Default code table; a subclass overrides these to match another numbering, and codes must
     * stay distinct for every exception branch to be reachable.
     */
    protected int getFail(){
        return 0;
    }

    protected int getSuccess(){
        return 1;
    }

    protected int getError(){
        return 2;
    }

    protected int getInvalidUser(){
        return 3;
    }

    protected int getInvalidUserPassword(){
        return 4;
    }

    protected int getSessionTokenExpired(){
        return 5;
    }

    protected int getNotSignedConsentForm(){
        return 6;
    }

    protected int getEBookingError(){
        return 7;
    }

    protected int getInvalidWebApiKey(){
        return 8;
    }

    protected int getQuestionnaireDuplicatedEntries(){
        return 9;
    }

    protected int getQuestionnaireNotExists(){
        return 10;
    }

    protected int getQuestionnaireExpired(){
        return 11;
    }

    protected int getAppDisplayError(){
        return 12;
    }
}
