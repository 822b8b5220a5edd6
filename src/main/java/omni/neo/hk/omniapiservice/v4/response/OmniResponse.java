/*
 * Carries the common fields of a service reply: a raw JSON payload, a result code, a message, the
 * user name, the server time as text and mobile app version info. The payload stays a Gson
 * JsonElement so that callers can convert it to whatever type the call returns. Whether a
 * ResponseCode means success depends on the handler in use: ResponseCodeHandlerV4 treats 1 as
 * success and ResponseCodeHandlerV5 treats 0. The fields are protected, so subclasses such as
 * OmniResponseV5 reach them directly.
 */
package omni.neo.hk.omniapiservice.v4.response;

import com.google.gson.JsonElement;

import java.io.Serializable;

import omni.neo.hk.omniapiservice.v4.model.base.MobileAppVersionBean;

public class OmniResponse implements Serializable {
    /**
     * Left unparsed, so it may hold an object, an array, a primitive or JSON null depending on the
     * reply.
     */
    protected JsonElement ResponseObject;
    protected int ResponseCode;
    protected String Message;
    protected String UserName;
    protected String ServerDateTime;
    protected MobileAppVersionBean MobileAppVersion;

    /**
     * Leaves every reference field null and ResponseCode at 0 until a setter or a deserializer
     * fills them.
     */
    public OmniResponse() {
    }


    public JsonElement getResponseObject() {
        return ResponseObject;
    }

    public void setResponseObject(JsonElement responseObject) {
        ResponseObject = responseObject;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getServerDateTime() {
        return ServerDateTime;
    }

    public void setServerDateTime(String serverDateTime) {
        ServerDateTime = serverDateTime;
    }

    public MobileAppVersionBean getMobileAppVersion() {
        return MobileAppVersion;
    }

    public void setMobileAppVersion(MobileAppVersionBean mobileAppVersion) {
        MobileAppVersion = mobileAppVersion;
    }

}
