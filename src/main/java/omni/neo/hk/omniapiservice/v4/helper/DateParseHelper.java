package omni.neo.hk.omniapiservice.v4.helper;

import hk.torrenor.common.helper.DateHelper;

import java.util.Date;

public class DateParseHelper {

    /**
     * Returns null for null, empty or unparseable input (the formats of DateHelper).
     */
    public static Date getDateFromString(String string) {
        return DateHelper.getDateFromString(string);
    }
}
