/*
 * Maps one news item from JSON that may use either PascalCase or snake_case keys. Gson's alternate
 * names let both spellings fill the same field on read, and on write it uses the value name. The
 * record_id and banner_image_url fields accept a single spelling only.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class NewDetailBean extends BaseBean {

    // news_id -> Id
    @SerializedName(value = "Id", alternate = "news_id")
    public int Id;

    /**
     * Only the snake_case key record_id is read and written; there is no PascalCase alternate.
     */
    @SerializedName("record_id")
    public String record_id;

    // title -> Title
    @SerializedName(value = "Title", alternate = "title")
    public String Title;

    // description -> Descriptions
    @SerializedName(value = "Descriptions", alternate = "description")
    public String Descriptions;

    /**
     * On output this is written as ThumbnailUrl even when it was read from thumbnail_url, and the
     * same applies to every field with an alternate.
     */
    @SerializedName(value = "ThumbnailUrl", alternate = "thumbnail_url")
    public String ThumbnailUrl;

    @SerializedName(value = "TitleImageUrl", alternate = "title_image_url")
    public String TitleImageUrl;

    // publish_start_datetime -> PublishStartDateTime
    @SerializedName(value = "PublishStartDateTime", alternate = "publish_start_datetime")
    public String PublishStartDateTime;

    // publish_end_datetime -> PublishEndDateTime
    @SerializedName(value = "PublishEndDateTime", alternate = "publish_end_datetime")
    public String PublishEndDateTime;

    @SerializedName(value = "RecordFlag", alternate = "record_flag")
    public String RecordFlag;

    // news_photo_list -> NewPhotosList
    @SerializedName(value = "NewPhotosList", alternate = "news_photo_list")
    public List<NewPhoto> NewPhotosList;

    /**
     * Held as a String, so ordering by this value compares text unless callers parse it: "10"
     * sorts before "9".
     */
    @SerializedName(value = "HomePageDisplaySeq", alternate = "homepage_display_seq")
    public String HomePageDisplaySeq;

    @SerializedName(value = "ShareUrl", alternate = "share_url")
    public String ShareUrl;

    /**
     * Unlike most fields this has only a snake_case name, so the output mixes banner_image_url
     * with the PascalCase keys.
     */
    @SerializedName("banner_image_url")
    public String bannerImageUrl;

    @Override
    public String toString() {
        // NewPhotosList prints through each NewPhoto's toString, which shows its ImageName.
        return "NewDetailBean{" +
                "Id=" + Id +
                ", record_id='" + record_id + '\'' +
                ", Title='" + Title + '\'' +
                ", Descriptions='" + Descriptions + '\'' +
                ", ThumbnailUrl='" + ThumbnailUrl + '\'' +
                ", TitleImageUrl='" + TitleImageUrl + '\'' +
                ", PublishStartDateTime='" + PublishStartDateTime + '\'' +
                ", PublishEndDateTime='" + PublishEndDateTime + '\'' +
                ", RecordFlag='" + RecordFlag + '\'' +
                ", NewPhotosList=" + NewPhotosList +
                ", HomePageDisplaySeq='" + HomePageDisplaySeq + '\'' +
                ", ShareUrl='" + ShareUrl +  '\'' +
                ", bannerImageUrl='" + bannerImageUrl + '\'' +
                '}';
    }
}
