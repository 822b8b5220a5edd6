/*
 * Turns server JSON replies into the app's response beans. The request code chooses which method
 * handles a body. The two throwing parsers need all the header keys; getImageUrl catches its own
 * errors instead.
 */
package hk.torrenor.data.model.parser;

import hk.torrenor.data.model.ProfileBean;
import hk.torrenor.data.model.Responsebean;
import hk.torrenor.omni.chat.bean.UploadImageEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    /**
     * getString throws JSONException when any of the four header keys is missing. ResponseObject
     * is optional, and optString returns a default rather than throwing, so a reply without a
     * session token still parses.
     */
    public static Responsebean parseResponse(String json) throws JSONException {
        Responsebean bean = null;
        JSONObject jObj = new JSONObject(json);
        if (jObj != null) {
            bean = new Responsebean();
            /* ResponseCode */
            String responseCode = jObj.getString("ResponseCode");
            bean.setResponseCode(responseCode);
            /* Message */
            String message = jObj.getString("Message");
            bean.setMessage(message);
            /* UserName */
            String sUserLoginName = jObj.getString("UserName");
            bean.setsUserLoginName(sUserLoginName);
            /* ServerDateTime */
            String sServerDateTime = jObj.getString("ServerDateTime");
            bean.setsServerDateTime(sServerDateTime);
            JSONObject resObj = jObj.optJSONObject("ResponseObject");
            if (resObj != null) {
                String session_token = resObj.optString("SessionToken");
                bean.setSessionToken(session_token);
            }
        }
        return bean;
    }
    /**
     * ResponseObject is required here, unlike in parseResponse. Any missing profile or
     * notification key throws JSONException, and no partly filled bean is returned.
     */
    public static ProfileBean parseProfile(String json) throws JSONException {
        ProfileBean bean = null;
        JSONObject jObj = new JSONObject(json);
        if (jObj != null) {
            bean = new ProfileBean();
            /* ResponseCode */
            String responseCode = jObj.getString("ResponseCode");
            bean.setResponseCode(responseCode);
            /* Message */
            String message = jObj.getString("Message");
            bean.setMessage(message);
            /* UserName */
            String sUserLoginName = jObj.getString("UserName");
            bean.setsUserLoginName(sUserLoginName);
            /* ServerDateTime */
            String sServerDateTime = jObj.getString("ServerDateTime");
            bean.setsServerDateTime(sServerDateTime);
            JSONObject resObj = jObj.getJSONObject("ResponseObject");
            String profileImageName = resObj.getString("ProfileImageName");
            String thumbnailImageName = resObj.getString("ThumbnailImageName");
            String nickName = resObj.getString("NickName");
            boolean isChatNotificationAllowed = resObj.getBoolean("IsChatNotificationAllowed");
            boolean isBookingNotificationAllowed = resObj.getBoolean("IsBookingNotificationAllowed");
            boolean isInboxNotificationAllowed = resObj.getBoolean("IsInboxNotificationAllowed");
            bean.setProfileImageName(profileImageName);
            bean.setThumbnailImageName(thumbnailImageName);
            bean.setNickName(nickName);
            bean.setIsBookingNotificationAllowed(isBookingNotificationAllowed);
            bean.setChatNotificationAllowed(isChatNotificationAllowed);
            bean.setIsInboxNotificationAllowed(isInboxNotificationAllowed);
        }
        return bean;
    }

    /**
     * json holds the response text. Exceptions are caught here, so the returned entity may be
     * only partly filled.
     */
    public static UploadImageEntity getImageUrl(String json) {
        UploadImageEntity entity = new UploadImageEntity();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // ResponseCode must read as an int. Only code 1 reads ResponseObject.Url. If code is 1
            // but Url is absent, the exception skips the Message and code setters, so the entity
            // comes back with none of its fields set.
            int code = jsonObject.getInt("ResponseCode");
            if (code == 1) {
                entity.setUrl(jsonObject.getJSONObject("ResponseObject").getString("Url"));
            }
            entity.setMessage(jsonObject.getString("Message"));
            entity.setResponseCode(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
