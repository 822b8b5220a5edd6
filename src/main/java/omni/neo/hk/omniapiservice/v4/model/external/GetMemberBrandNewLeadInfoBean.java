/*
 * Response model carrying a list of brand info entries, with a toString that prints only that
 * list.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandInfoBean;

public class GetMemberBrandNewLeadInfoBean extends BaseBean {
    public List<BrandInfoBean> BrandInfoList;

    @Override
    public String toString() {
        return "GetMemberBrandNewLeadInfoBean{" +
                "BrandInfoList=" + BrandInfoList +
                '}';
    }
}
