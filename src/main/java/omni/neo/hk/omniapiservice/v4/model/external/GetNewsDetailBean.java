/*
 * Response model that Gson fills from the news_detail key. Despite the singular name, the field is
 * a list of NewDetailBean entries.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.NewDetailBean;

public class GetNewsDetailBean extends BaseBean {

    @SerializedName("news_detail")
    public List<NewDetailBean> newsDetail;
}
