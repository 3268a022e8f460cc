package com.fast.android.boostlibrary.util;

import java.util.Locale;

/**
 * Formats a byte count as "number unit", e.g. "512 B", "1.5 KB", "20.0 MB"; callers split the
 * text on the space.
 */
public class SizeFormatter {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    public static String format(long size) {
        if (size < 1024) {
            return size + " B";
        }
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
