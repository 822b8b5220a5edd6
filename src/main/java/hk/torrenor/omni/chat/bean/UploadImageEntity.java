/*
 * Mutable holder for an image upload result: a url, a message and a numeric response code, each
 * with a getter and setter. Fields never set stay null or 0.
 */
package hk.torrenor.omni.chat.bean;

public class UploadImageEntity {

    private String url;
    private String message;
    private int responseCode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
