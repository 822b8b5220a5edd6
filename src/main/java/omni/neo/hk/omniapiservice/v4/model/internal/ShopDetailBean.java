/*
 * Holds one shop's id, record id, address, location and phone, plus separate Google and Apple map
 * coordinate pairs, as public fields that callers fill and read directly; toString renders every
 * field for logs.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class ShopDetailBean extends BaseBean {
    public int ShopId;
    public int RecordId;
    public String ShopAddress;
    public String ShopLocation;
    public String ShopPhone;
    /**
     * Coordinates are primitive doubles, so a field that is never set reads as 0.0, not null. Each
     * map provider keeps its own latitude and longitude pair, and nothing here converts one pair
     * into the other.
     */
    public double geometry_latitude_google_map;
    public double geometry_longitude_google_map;
    public double geometry_latitude_apple_map;
    public double geometry_longitude_apple_map;

    @Override
    public String toString() {
        return "ShopDetailBean{" +
                "ShopId=" + ShopId +
                ", RecordId=" + RecordId +
                ", ShopAddress='" + ShopAddress + '\'' +
                ", ShopLocation='" + ShopLocation + '\'' +
                ", ShopPhone='" + ShopPhone + '\'' +
                ", geometry_latitude_google_map=" + geometry_latitude_google_map +
                ", geometry_longitude_google_map=" + geometry_longitude_google_map +
                ", geometry_latitude_apple_map=" + geometry_latitude_apple_map +
                ", geometry_longitude_apple_map=" + geometry_longitude_apple_map +
                '}';
    }
}
