/*
 * Carries a shop's id, address, location and phone, plus Google and Apple map coordinates held as
 * text rather than numbers; toString prints all eight fields, quoting every String.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class ShopResponseBean extends BaseBean {
    public int ShopID;
    public String ShopAddress;
    public String ShopLocation;
    public String ShopPhone;

    @Override
    public String toString() {
        return "ShopResponseBean{" +
                "ShopID=" + ShopID +
                ", ShopAddress='" + ShopAddress + '\'' +
                ", ShopLocation='" + ShopLocation + '\'' +
                ", ShopPhone='" + ShopPhone + '\'' +
                ", GeometryLatitudeGoogleMap='" + GeometryLatitudeGoogleMap + '\'' +
                ", GeometryLongitudeGoogleMap='" + GeometryLongitudeGoogleMap + '\'' +
                ", GeometryLatitudeAppleMap='" + GeometryLatitudeAppleMap + '\'' +
                ", GeometryLongitudeAppleMap='" + GeometryLongitudeAppleMap + '\'' +
                '}';
    }

    /**
     * These are still ordinary instance fields even though they come after toString. As Strings
     * they keep the coordinate text unparsed and stay null when unset, unlike the double
     * coordinates in ShopDetailBean.
     */
    public String GeometryLatitudeGoogleMap;
    public String GeometryLongitudeGoogleMap;
    public String GeometryLatitudeAppleMap;
    public String GeometryLongitudeAppleMap;
}
