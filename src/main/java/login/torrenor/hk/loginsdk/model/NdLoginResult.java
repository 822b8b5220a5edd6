/*
 * Holds an authorization code and a response type in public fields, with matching getters and
 * setters; the no-argument constructor leaves both null.
 */
package login.torrenor.hk.loginsdk.model;

public class NdLoginResult {

    public String authCode ;
    public String responseType;

    public NdLoginResult() {
    }

    public NdLoginResult(String authCode, String responseType) {
        this.authCode = authCode;
        this.responseType = responseType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }
}
