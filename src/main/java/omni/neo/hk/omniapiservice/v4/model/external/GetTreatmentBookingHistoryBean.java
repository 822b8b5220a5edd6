/*
 * A list of past bookings together with a TotalRecords count, both filled by field name.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BookingBean;

public class GetTreatmentBookingHistoryBean extends BaseBean {

    /**
     * Supplied by the response, not computed from BookingList.
     */
    public int TotalRecords;
    public List<BookingBean> BookingList;

    @Override
    public String toString() {
        return "GetTreatmentBookingHistoryBean{" +
                "TotalRecords=" + TotalRecords +
                ", BookingList=" + BookingList +
                '}';
    }
}
