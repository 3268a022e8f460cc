/*
 * Turns epoch-millisecond times into local calendar days, day counts and display strings, all in
 * the device's default time zone. daysBetween uses parseDayStart on both ends to drop the time of
 * day before it subtracts.
 */
package antivirus.power.security.booster.applock.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    /**
     * Formats the time as a yyyyMMdd string and parses it back, which gives midnight at the start
     * of that local day; e.g. 15:30 on some day becomes 00:00 of the same day.
     */
    public static Date parseDayStart(long msTime)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(msTime);
        return sdf.parse(sdf.format(calendar.getTime()));
    }

    public static long daysBetween(long start, long end) {
        try {
            Date startDate = parseDayStart(start);
            Date endDate = parseDayStart(end);
            Calendar cal = new GregorianCalendar();
            cal.setTime(startDate);
            long time1 = cal.getTimeInMillis();
            cal.setTime(endDate);
            long time2 = cal.getTimeInMillis();
            // Subtracts end from start, so the result is positive only when start is the later
            // day; e.g. start two days after end gives 2. Dividing by the milliseconds in a day
            // truncates toward zero.
            long between_days = (time1 - time2) / (1000 * 3600 * 24);
            return between_days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 格式化成yyyy/MM/dd，比如2016/12/10
     */
    public static String formatDate(long time){
        StringBuilder sb = new StringBuilder();
        Calendar caledar = Calendar.getInstance();
        caledar.setTimeInMillis(time);
        int year = caledar.get(Calendar.YEAR);
        sb.append(year);
        sb.append("/");
        // Calendar.MONTH counts from 0, hence the +1. Single digits get a leading zero, so March
        // prints as 03.
        int month = caledar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month);
        sb.append("/");
        int day = caledar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            sb.append(0);
        }
        sb.append(day);
        return sb.toString();
    }

    /*格式化成yyyy-MM-dd HH:mm，例如2016-12-10 11:26*/
    public static String formatDateTime(long time) {
        StringBuilder sb = new StringBuilder();
        Calendar caledar = Calendar.getInstance();
        caledar.setTimeInMillis(time);
        int year = caledar.get(Calendar.YEAR);
        sb.append(year);
        sb.append("-");
        int month = caledar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month);
        sb.append("-");
        int day = caledar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            sb.append(0);
        }
        sb.append(day);
        sb.append(" ");
        // HOUR_OF_DAY is the 24-hour clock, so 14:05 prints as 14:05, not 02:05.
        int hour = caledar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            sb.append(0);
        }
        sb.append(hour);
        sb.append(":");
        int minute = caledar.get(Calendar.MINUTE);
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute);
        return sb.toString();
    }
}
