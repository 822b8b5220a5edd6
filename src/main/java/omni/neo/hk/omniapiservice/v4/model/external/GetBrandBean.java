/*
 * Response bean with a brand list and two linear lookups, by code and by numeric ID.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandResponseBean;

@SuppressWarnings("Duplicates")
public class GetBrandBean extends BaseBean {

	public List<BrandResponseBean> BrandResponseList;

	/**
	 * Walks the list in order and returns the first brand whose BrandCode equals brandCode,
	 * case-sensitively; returns null when none match.
	 */
	public BrandResponseBean getBrandByCode(String brandCode) {
		for (BrandResponseBean brand : BrandResponseList) {
			if (brand.BrandCode.equals(brandCode))
				return brand;
		}
		return null;
	}

	/**
	 * When two brands share an ID, the earlier one in the list is returned; no match gives null.
	 */
	public BrandResponseBean getBrandById(int brandId) {
		for (BrandResponseBean brand : BrandResponseList) {
			if (brand.BrandID == brandId)
				return brand;
		}
		return null;
	}

	@Override
	public String toString() {
		return "GetBrandBean{" +
				"BrandResponseList=" + BrandResponseList +
				'}';
	}
}
