/*
 * Response bean with a booking ID and the treatment names for it; toString labels the ID as
 * BookingId, not BookingID.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetCalenderBookingDetailBean extends BaseBean {

	public String BookingID;
	public List<String> TreatmentNameList;

	@Override
	public String toString() {
		return "GetCalenderBookingDetailBean{" +
				"BookingId=" + BookingID +
				", TreatmentNameList=" + TreatmentNameList +
				'}';
	}
}
