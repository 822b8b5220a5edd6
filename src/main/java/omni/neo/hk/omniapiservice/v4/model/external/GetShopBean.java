/*
 * Shop response holding brand entries, with two linear lookups that each return the first matching
 * brand or null.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ShopBrandResponseBean;

public class GetShopBean extends BaseBean {
    public List<ShopBrandResponseBean> ShopResponseList;

    /**
     * Matches on exact, case-sensitive BrandCode. ShopResponseList must be set, and each entry's
     * BrandCode must be non-null.
     */
    public ShopBrandResponseBean getBrandByCode(String brandCode) {
        for(ShopBrandResponseBean b : ShopResponseList) {
            if(b.BrandCode.equals(brandCode)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Same scan keyed on BrandID; returns null when no entry matches.
     */
    public ShopBrandResponseBean getBrandById(int brandId) {
        for(ShopBrandResponseBean b : ShopResponseList) {
            if(b.BrandID == brandId) {
                return b;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "GetShopBean{" +
                "ShopResponseList=" + ShopResponseList +
                '}';
    }
}
