/*
 * Profile details returned by the server: image names, nickname, user id and three notification
 * switches. It builds on Responsebean, so each instance also carries that class's response code,
 * message and session fields.
 */
package hk.torrenor.data.model;

public class ProfileBean  extends Responsebean{
    String profileImageName;
    String thumbnailImageName;
    String nickName;
    String userId;
    /**
     * Capitalisation differs across the three flags: the chat flag starts lower-case, while the
     * booking and inbox flags start with a capital I.
     */
    boolean isChatNotificationAllowed;
    boolean IsBookingNotificationAllowed;
    boolean IsInboxNotificationAllowed;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProfileImageName() {
        return profileImageName;
    }

    public void setProfileImageName(String profileImageName) {
        this.profileImageName = profileImageName;
    }

    public String getThumbnailImageName() {
        return thumbnailImageName;
    }

    public void setThumbnailImageName(String thumbnailImageName) {
        this.thumbnailImageName = thumbnailImageName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isChatNotificationAllowed() {
        return isChatNotificationAllowed;
    }

    public void setChatNotificationAllowed(boolean chatNotificationAllowed) {
        isChatNotificationAllowed = chatNotificationAllowed;
    }

    /**
     * This getter is named isIsBookingNotificationAllowed to match the capitalised field; there is
     * no isBookingNotificationAllowed method.
     */
    public boolean isIsBookingNotificationAllowed() {
        return IsBookingNotificationAllowed;
    }

    public void setIsBookingNotificationAllowed(boolean isBookingNotificationAllowed) {
        IsBookingNotificationAllowed = isBookingNotificationAllowed;
    }

    /**
     * The getter omits the extra "Is" while its setter keeps it, so the pair does not share one
     * naming pattern.
     */
    public boolean isInboxNotificationAllowed() {
        return IsInboxNotificationAllowed;
    }

    public void setIsInboxNotificationAllowed(boolean isInboxNotificationAllowed) {
        IsInboxNotificationAllowed = isInboxNotificationAllowed;
    }
}
