/*
 * Holds one suggested treatment date as text and parses it on demand with DateParseHelper.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.Date;

import omni.neo.hk.omniapiservice.v4.helper.DateParseHelper;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetTreatmentEarliestAvailableDateBean extends BaseBean {

    public String SuggestTrDate;

    @Override
    public String toString() {
        return "GetTreatmentEarliestAvailableDateBean{" +
                "SuggestTrDate='" + SuggestTrDate + '\'' +
                '}';
    }

    /**
     * Parses SuggestTrDate on each call, so the result depends wholly on DateParseHelper.
     */
    public Date getSuggestTreatmentDate() {
        return DateParseHelper.getDateFromString(SuggestTrDate);
    }
}
