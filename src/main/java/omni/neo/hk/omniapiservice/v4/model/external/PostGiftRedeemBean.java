/*
 * Result of a gift redemption, mapping the snake_case keys error_code and error_message onto
 * camelCase fields.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class PostGiftRedeemBean extends BaseBean {

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_message")
    public String errorMessage;
}
