/*
 * Response bean holding brand feedback-responsible entries, with lookups by brand code and by
 * brand ID. Each lookup walks the list in order and returns the first match, or null when none
 * matches.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandFeedbackResponsibleResponseBean;

@SuppressWarnings("Duplicates")
public class GetFeedbackResponsibleBean extends BaseBean {

	public List<BrandFeedbackResponsibleResponseBean> BrandFeedbackResponsibleResponseList;

	/**
	 * Match uses BrandCode.equals(brandCode), so it is exact and case-sensitive.
	 */
	public BrandFeedbackResponsibleResponseBean getBrandByCode(String brandCode) {
		for (BrandFeedbackResponsibleResponseBean brand : BrandFeedbackResponsibleResponseList) {
			if (brand.BrandCode.equals(brandCode))
				return brand;
		}
		return null;
	}

	/**
	 * Two entries with the same ID resolve to the earlier one in the list.
	 */
	public BrandFeedbackResponsibleResponseBean getBrandById(int brandId) {
		for (BrandFeedbackResponsibleResponseBean brand : BrandFeedbackResponsibleResponseList) {
			if (brand.BrandID == brandId)
				return brand;
		}
		return null;
	}

	@Override
	public String toString() {
		return "GetFeedbackResponsibleBean{" +
				"BrandFeedbackResponsibleResponseList=" + BrandFeedbackResponsibleResponseList +
				'}';
	}
}
