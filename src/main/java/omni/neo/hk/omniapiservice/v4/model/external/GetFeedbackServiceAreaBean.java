/*
 * Response bean holding brand feedback service-area entries, with a lookup by brand code and one
 * by brand ID. Both scan the list from the start and stop at the first hit, giving null when there
 * is none.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandFeedbackServiceAreaResponseBean;

@SuppressWarnings("Duplicates")
public class GetFeedbackServiceAreaBean extends BaseBean {

	public List<BrandFeedbackServiceAreaResponseBean> BrandFeedbackServiceAreaResponseList;

	/**
	 * String equality is exact, so code "ab" would not match an entry with "AB".
	 */
	public BrandFeedbackServiceAreaResponseBean getBrandByCode(String brandCode) {
		for (BrandFeedbackServiceAreaResponseBean brand : BrandFeedbackServiceAreaResponseList) {
			if (brand.BrandCode.equals(brandCode))
				return brand;
		}
		return null;
	}

	/**
	 * Returns null, not an exception, when brandId is absent from a non-empty list.
	 */
	public BrandFeedbackServiceAreaResponseBean getBrandById(int brandId) {
		for (BrandFeedbackServiceAreaResponseBean brand : BrandFeedbackServiceAreaResponseList) {
			if (brand.BrandID == brandId)
				return brand;
		}
		return null;
	}

	@Override
	public String toString() {
		return "GetFeedbackServiceAreaBean{" +
				"BrandFeedbackServiceAreaResponseList=" + BrandFeedbackServiceAreaResponseList +
				'}';
	}
}
