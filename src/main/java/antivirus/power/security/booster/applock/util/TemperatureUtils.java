/*
 * Decides whether a unit string means Fahrenheit by comparing it with the app's localized unit
 * text, and converts Celsius to Fahrenheit.
 */
package antivirus.power.security.booster.applock.util;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;

/**
 * 温度单位换算
 */
public class TemperatureUtils {
    public static boolean isFahrenheit(String unit) {
        return TextUtils.equals(unit, FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_fahrenheit));
    }

    public static float celsiusToFahrenheit(float celsius) {
        // For example, 37 becomes 37 * 9 / 5 + 32 = 98.6.
        return celsius * 9/5f + 32;
    }
}
