/*
 * Groups a brand's int ID and code with its list of shops. toString prints the list through each
 * ShopResponseBean's own toString.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class ShopBrandResponseBean extends BaseBean {
    public int BrandID;
    public String BrandCode;
    public List<ShopResponseBean> ShopResponseList;

    @Override
    public String toString() {
        return "ShopBrandResponseBean{" +
                "BrandID=" + BrandID +
                ", BrandCode='" + BrandCode + '\'' +
                ", ShopResponseList=" + ShopResponseList +
                '}';
    }
}
