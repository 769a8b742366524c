/*
 * Reads one field of the current moment from a fresh Calendar in the default time zone and locale.
 * Each call takes its own reading, so calls made across a boundary such as midnight can disagree
 * with each other.
 */
package app.gift;

import java.util.Calendar;
import java.util.Date;

public final class CalendarUtils {
    public static int getDayOfMonth(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.MINUTE);
    }

    public static int getMonth(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.MONTH counts from zero, so adding one makes January 1 and December 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getYear(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.YEAR);
    }

}
