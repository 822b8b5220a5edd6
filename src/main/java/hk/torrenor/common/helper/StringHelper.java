/*
 * Text helpers: joining a list with commas, formatting amounts with grouping, supplying a viewport
 * head for HTML, and applying underline or clickable spans to a whole message or to one part of
 * it.
 */
package hk.torrenor.common.helper;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;

import java.util.Iterator;
import java.util.List;

public class StringHelper {

    /**
     * Joins with a bare comma and no trailing separator; ["a","b"] gives "a,b", and an empty list
     * gives "".
     */
    public static String combineStringList(List<String> strings) {
        String string = "";

        Iterator<String> stringList = strings.iterator();
        while (stringList.hasNext()) {
            String value = stringList.next();

            string += value;
            if (stringList.hasNext()) string += ",";
        }

        return string;
    }

    public static String getCurrencyString(float number) {
        String currency = "";

        // Whole values drop the decimals and keep grouping, so 1234.0 gives "1,234". Other values
        // are rounded to one decimal, so 1234.56 gives "1,234.6". Separators follow the default
        // locale.
        if (number % 1 == 0) {
            currency = String.format("%,d", (int)number);
        } else {
            currency = String.format("%,.1f", number);
        }

        return currency;
    }

    public static String getFitSizeHtmlHead() {
        return "<head><meta name=viewport content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1\"></head>";
    }

    public static SpannableString underlineMessage(SpannableString string) {
        // The whole message span
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);

        return string;
    }

    /**
     * Spans only the first occurrence of valueMessage in allMessage. Offsets come from allMessage,
     * so it must hold the same text as the spannable. If the value is not found, the string is
     * left unchanged.
     */
    public static SpannableString underlineMessage(SpannableString string, String allMessage, String valueMessage) {

        // Only set the value message span
        int locationOfValueMessage = allMessage.indexOf(valueMessage);

        if (locationOfValueMessage != -1) {
            string.setSpan(new UnderlineSpan(), locationOfValueMessage, locationOfValueMessage + valueMessage.length(), 0);
        }

        return string;
    }

    /**
     * Uses the same offset rule as underlineMessage but attaches the caller's ClickableSpan.
     */
    public static SpannableString clickableMessage(SpannableString string, String allMessage, String valueMessage, ClickableSpan clickableSpan) {

        // Only set the value message span
        int locationOfValueMessage = allMessage.indexOf(valueMessage);

        if (locationOfValueMessage != -1) {
            string.setSpan(clickableSpan, locationOfValueMessage, locationOfValueMessage + valueMessage.length(), 0);
        }

        return string;
    }
}
