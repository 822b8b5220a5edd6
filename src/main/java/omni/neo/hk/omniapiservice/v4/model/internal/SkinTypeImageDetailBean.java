/*
 * Gson-mapped holder for a single image GUID string, read from the JSON key ImageGUID and null if
 * that key is absent.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class SkinTypeImageDetailBean extends BaseBean {
    @SerializedName("ImageGUID")
    public String ImageGUID;


}
