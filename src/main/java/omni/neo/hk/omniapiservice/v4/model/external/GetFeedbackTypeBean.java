/*
 * Response bean holding brand feedback-type entries plus two lookups, one by brand code and one by
 * brand ID. Each is a linear scan that returns the first matching entry or null.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandFeedbackTypeResponseBean;

@SuppressWarnings("Duplicates")
public class GetFeedbackTypeBean extends BaseBean {

	public List<BrandFeedbackTypeResponseBean> BrandFeedbackTypeResponseList;

	/**
	 * Compares each entry's BrandCode against brandCode with equals, case-sensitively.
	 */
	public BrandFeedbackTypeResponseBean getBrandByCode(String brandCode) {
		for (BrandFeedbackTypeResponseBean brand : BrandFeedbackTypeResponseList) {
			if (brand.BrandCode.equals(brandCode))
				return brand;
		}
		return null;
	}

	/**
	 * First entry with an equal BrandID wins; an empty list gives null.
	 */
	public BrandFeedbackTypeResponseBean getBrandById(int brandId) {
		for (BrandFeedbackTypeResponseBean brand : BrandFeedbackTypeResponseList) {
			if (brand.BrandID == brandId)
				return brand;
		}
		return null;
	}

	@Override
	public String toString() {
		return "GetFeedbackTypeBean{" +
				"BrandFeedbackTypeResponseList=" + BrandFeedbackTypeResponseList +
				'}';
	}
}
