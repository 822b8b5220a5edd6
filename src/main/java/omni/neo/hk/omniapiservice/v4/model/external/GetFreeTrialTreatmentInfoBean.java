/*
 * Response bean listing free-trial treatments with one TreatmentMaxDurationValidInMin value for
 * the whole response rather than per treatment.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.FreeTrialTreatmentBean;

public class GetFreeTrialTreatmentInfoBean extends BaseBean {
	/**
	 * Primitive int, so an absent value reads as 0.
	 */
	public int TreatmentMaxDurationValidInMin;
	public List<FreeTrialTreatmentBean> TreatmentList;

	@Override
	public String toString() {
		return "GetFreeTrialTreatmentInfoBean{" +
				"TreatmentMaxDurationValidInMin=" + TreatmentMaxDurationValidInMin +
				", TreatmentList=" + TreatmentList +
				'}';
	}
}
