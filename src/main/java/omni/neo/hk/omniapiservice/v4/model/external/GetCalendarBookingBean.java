/*
 * Response bean with a list of CalenderBookingBean entries and a TotalRecords count that is its
 * own field, not computed from the list.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;

public class GetCalendarBookingBean extends BaseBean {

	public List<CalenderBookingBean> CalenderBookingList;
	/**
	 * Primitive int, so it reads 0 when the JSON omits it.
	 */
	public int TotalRecords;

	@Override
	public String toString() {
		return "GetCalendarBookingBean{" +
				"CalenderBookingList=" + CalenderBookingList +
				", TotalRecords=" + TotalRecords +
				'}';
	}
}
