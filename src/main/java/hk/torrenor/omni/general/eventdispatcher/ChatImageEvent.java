/*
 * Event carrying one Boolean flag, possibly null, saying whether a chat image is posted; it is set
 * once in the constructor.
 */
package hk.torrenor.omni.general.eventdispatcher;

public class ChatImageEvent {
    private Boolean isPostImage;

    public ChatImageEvent(Boolean isPostImage){
        this.isPostImage=isPostImage;
    }

    public Boolean getIsPostImage(){
        return isPostImage;
    }
}
