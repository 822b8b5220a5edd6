package omni.neo.hk.datamanager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Provide various string helper.
 */
public class StringHelper {

    /**
     * Generate the first lines of a stack trace.
     * @param exception the throwable whose stack trace is printed
     * @param numberOfLinesToPrint the maximum number of lines to print
     * @return stack trace
     */
    public static String stackTraceToString( Throwable exception, int numberOfLinesToPrint) {
        StringBuilder builder = new StringBuilder();

        int lineCntr = numberOfLinesToPrint;

        for ( StackTraceElement e : exception.getStackTrace() ) {
            builder.append(e.toString());
            builder.append("\n");
            if((--lineCntr) == 0 )
                break;
        }

        return builder.toString();
    }

    /**
     * Generate string of the calendar parameter in the form of "yyyy/MM/dd"
     * @param calendar
     * @return string of the calendarParameter
     */
    public static String getStringFromDate(Calendar calendar){
        return new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime());
    }

    /**
     * Join strings with commas
     * @param stringIterator
     * @return comma separated string
     */
    public static String getStringFromStringIterator(Iterator<String> stringIterator) {
        String string = "";

        while (stringIterator.hasNext()) {
            string += stringIterator.next();
            if(stringIterator.hasNext()){
                string += ",";
            }
        }

        return string;
    }
}
