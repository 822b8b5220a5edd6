/*
 * Response model that Gson fills with a single ProductBean read from the Product key.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;

public class GetProductDetailBean extends BaseBean {

    @SerializedName("Product")
    public ProductBean Product;
}
