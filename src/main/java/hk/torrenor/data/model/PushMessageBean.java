/*
 * Holds the fields of a push message and builds one from either an Intent's extras or a URI's
 * query parameters. Both factories copy every key and value into a Gson JsonObject as strings.
 * Gson then maps them onto the fields named in SerializedName, so key spelling must match those
 * names exactly.
 */
package hk.torrenor.data.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Set;

public class PushMessageBean implements Serializable {

    public static String EXTRA = "PushMessageBean";

    @SerializedName("bookingstatus")
    public String bookingstatus;

    @SerializedName("type")
    public String type;

    @SerializedName("brandcode")
    public String brandcode;

    @SerializedName("bookingdate")
    public String bookingdate;

    /**
     * The incoming key is "msgid", not the field name.
     */
    @SerializedName("msgid")
    public String inbox_msg_id;

    @SerializedName("newsid")
    public String newsid;

    /**
     * This value arrives as a string; Gson converts "7" to 7, and a non-numeric value makes
     * fromJson throw.
     */
    @SerializedName("memberreferralstatusid")
    public int memberReferralStatusId;

    public String getBookingstatus() {
        return bookingstatus;
    }

    public void setBookingstatus(String bookingstatus) {
        this.bookingstatus = bookingstatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public String getBookingdate() {
        return bookingdate;
    }

    public void setBookingdate(String bookingdate) {
        this.bookingdate = bookingdate;
    }

    public String getInbox_msg_id() {
        return inbox_msg_id;
    }

    public void setInbox_msg_id(String inbox_msg_id) {
        this.inbox_msg_id = inbox_msg_id;
    }

    /**
     * Parses on each call: null or "" gives 0, "42" gives 42, and any other text throws
     * NumberFormatException.
     */
    public int getNewsid() {
        return newsid != null && !newsid.isEmpty()? Integer.parseInt(newsid) : 0;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public int getMemberReferralStatusId() {
        return memberReferralStatusId;
    }

    public void setMemberReferralStatusId(int memberReferralStatusId) {
        this.memberReferralStatusId = memberReferralStatusId;
    }

    /**
     * Returns null for a null Intent, or for an Intent whose extras are missing or empty. Every
     * extra is turned into text with toString, so a number extra 5 becomes "5" before mapping.
     */
    public static PushMessageBean getMessageFromIntent(Intent intent){
        PushMessageBean bean = null;

        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle != null && !bundle.isEmpty()){
                JsonObject jsonObject = new JsonObject();
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object objValue = bundle.get(key);
                    // A null extra becomes JSON null, which leaves the matching field at its
                    // default value.
                    String value = objValue != null ? objValue.toString() : null;
                    jsonObject.addProperty(key, value);
                }

                Gson gson = new Gson();
                bean = gson.fromJson(jsonObject, PushMessageBean.class);
            }
        }
        return bean;
    }

    /**
     * Unlike the Intent path, an empty query still yields a bean with every field at its default;
     * only a null URI returns null.
     */
    public static PushMessageBean getMessageFromUri(Uri uri) {
        PushMessageBean bean = null;

        if(uri != null){
            JsonObject jsonObject = new JsonObject();
            Set<String> keys = uri.getQueryParameterNames();
            for (String key : keys) {
                String value = uri.getQueryParameter(key);
                jsonObject.addProperty(key, value);
            }

            Gson gson = new Gson();
            bean = gson.fromJson(jsonObject, PushMessageBean.class);
        }

        return bean;
    }

    @Override
    public String toString() {
        // memberReferralStatusId is an int, but it is printed between quotes like the string
        // fields.
        return "PushMessageBean{" +
                "brandcode='" + brandcode + '\'' +
                ", bookingdate='" + bookingdate + '\'' +
                ", type='" + type + '\'' +
                ", bookingstatus='" + bookingstatus + '\'' +
                ", inbox_msg_id='" + inbox_msg_id + '\'' +
                ", newsid='" + newsid + '\'' +
                ", memberReferralStatusId='" + memberReferralStatusId + '\'' +
                '}';
    }
}
