/*
 * Holds one booking as shown in a calendar: its ID, date-time text and status, brand details,
 * title and shop address. It also carries two latitude and longitude pairs for the shop, the
 * therapist's details, the related chat room and whether a chat can be created.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class CalenderBookingBean extends BaseBean {

    public String BookingId;
    public String BookingDateTime;
    public String BookingStatus;
    public String BrandCode;
    public String BrandName;
    public String BookingTitle;
    public String ShopAddress;
    /**
     * Coordinates are primitive doubles, so a missing value reads 0.0 rather than null, and a pair
     * of zeros cannot be told apart from an absent location.
     */
    public double GoogleMapLatitude;
    public double GoogleMapLongitude;
    public double AppleMapLatitude;
    public double AppleMapLongitude;
    public String RecordFlag;
    public String BrandColor;
    public String BrandImageUrl;
    public UserDetailBean TherepistDetail;
    public ChatRoomDetailBean ChatRoomDetail;
    /**
     * Starts as false, so a booking reads as not allowing a chat unless this is set.
     */
    public Boolean CanCreateChat = false;

    @Override
    public String toString() {
        return "CalenderBookingBean{" +
                "BookingId='" + BookingId + '\'' +
                ", BookingDateTime='" + BookingDateTime + '\'' +
                ", BookingStatus='" + BookingStatus + '\'' +
                ", BrandCode='" + BrandCode + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", BookingTitle='" + BookingTitle + '\'' +
                ", ShopAddress='" + ShopAddress + '\'' +
                ", GoogleMapLatitude=" + GoogleMapLatitude +
                ", GoogleMapLongitude=" + GoogleMapLongitude +
                ", AppleMapLatitude=" + AppleMapLatitude +
                ", AppleMapLongitude=" + AppleMapLongitude +
                ", RecordFlag='" + RecordFlag + '\'' +
                ", BrandColor='" + BrandColor + '\'' +
                ", BrandImageUrl='" + BrandImageUrl + '\'' +
                ", TherepistDetail=" + TherepistDetail +
                ", ChatRoomDetail=" + ChatRoomDetail +
                '}';
    }
}
