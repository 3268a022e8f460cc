/*
 * Formats epoch milliseconds with shared patterns and tests how far a timestamp lies from now in
 * days, hours or minutes. It also splits a duration into days, or into hours and minutes.
 */
package antivirus.power.security.booster.applock.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date-time conversions.
 * 
 */
public class DateTimeUtils {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat exifDateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String formatTime(long millisecond, SimpleDateFormat format) {
        Date date = new Date(millisecond);
        return format.format(date);
    }

    public static boolean isDaysExpired(long date, int days) {
        // Because of the absolute value, a timestamp that far in the future also counts as
        // expired. DAY_IN_MILLIS is a long, so days is widened to long and the product does not
        // overflow int.
        return Math.abs(date - System.currentTimeMillis()) >= days * DateUtils.DAY_IN_MILLIS;
    }

    public static int toDays(long millis) {
        // Truncates toward zero, so 1.5 days of milliseconds gives 1.
        return (int) (millis / DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isHoursExpired(long hour, int hours) {
        return Math.abs(hour - System.currentTimeMillis()) >= hours * DateUtils.HOUR_IN_MILLIS;
    }

    public static boolean isMinutesExpired(long minutes, int mins) {
        return Math.abs(minutes - System.currentTimeMillis()) >= mins * DateUtils.MINUTE_IN_MILLIS;
    }

    public static boolean isNightTime() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // True for hours 22, 23 and 0 through 7, so 8:00 to 21:59 counts as day.
        return currentHour >= 22 || currentHour <= 7;
    }

    public static int[] toHourMinute(long millis) {
        // Hours are not capped at 24: 5,400,000 ms gives {1, 30}, and 90,000,000 ms gives {25, 0}.
        return new int[] {(int) (millis / DateUtils.HOUR_IN_MILLIS),
                (int) ((millis % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS)};
    }
}
