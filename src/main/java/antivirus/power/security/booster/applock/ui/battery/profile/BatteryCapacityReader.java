package antivirus.power.security.booster.applock.ui.battery.profile;

import android.content.Context;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

/**
 * Reads the battery's design capacity in mAh from the platform's hidden PowerProfile class.
 */
public class BatteryCapacityReader {

    private static final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

    /**
     * The capacity in mAh, truncated to a whole number; 0 when the power profile can't be read.
     */
    public static int getBatteryCapacity() {
        try {
            Class<?> powerProfileClass = Class.forName(POWER_PROFILE_CLASS);
            Object powerProfile = powerProfileClass.getConstructor(Context.class)
                    .newInstance(FreeSecurityApplication.getAppContext());
            double capacity = (Double) powerProfileClass.getMethod("getBatteryCapacity")
                    .invoke(powerProfile);
            return (int) capacity;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
