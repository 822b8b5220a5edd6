/*
 * Common fields of a server response: app versions for each platform, disclaimer and policy text,
 * session token, message, response code, login name, server time and a chat-disabled flag. Each
 * field has a plain getter and setter.
 */
package hk.torrenor.data.model;

public class Responsebean {
    /**
     * These fields have no access modifier, so subclasses in this package, such as ProfileBean,
     * can read them directly.
     */
    String androidVersion;
    /**
     * The accessors keep this spelling: getDescliamer and setDescliamer.
     */
    String descliamer;
    String iphoneVersion;
    String sessionToken;
    String policy;
    String message;
    /**
     * Starts at "0" rather than null, so a response that never sets the code still reports "0".
     */
    String responseCode="0";
    String sUserLoginName;
    String sServerDateTime;
    /**
     * This field is capitalised; its accessors are isIsChatDisabled and setIsChatDisabled, and it
     * defaults to false.
     */
    boolean IsChatDisabled;

    public boolean isIsChatDisabled() {
        return IsChatDisabled;
    }

    public void setIsChatDisabled(boolean isChatDisabled) {
        IsChatDisabled = isChatDisabled;
    }

    public String getSessionToken()
    {
        return sessionToken;
    }
    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSessionToken(String sessionToken)
    {
        this.sessionToken= sessionToken;
    }
    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }
    public String getDescliamer() {
        return descliamer;
    }

    public void setDescliamer(String descliamer) {
        this.descliamer = descliamer;
    }
    public String getIphoneVersion() {
        return iphoneVersion;
    }

    public void setIphoneVersion(String iphoneVersion) {
        this.iphoneVersion = iphoneVersion;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public String getsUserLoginName() {
        return sUserLoginName;
    }

    public void setsUserLoginName(String sUserLoginName) {
        this.sUserLoginName = sUserLoginName;
    }

    public String getsServerDateTime() {
        return sServerDateTime;
    }

    public void setsServerDateTime(String sServerDateTime) {
        this.sServerDateTime = sServerDateTime;
    }


}
