/*
 * Formats a double with one decimal and a dot separator, whatever the device locale.
 */
package antivirus.power.security.booster.applock.util;

import java.util.Locale;

public class NumberFormatUtils {

    public static String formatOneDecimal(double value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

}
