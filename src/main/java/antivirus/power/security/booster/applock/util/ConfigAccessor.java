/*
 * Hands callers the app-wide AppSchedulerProvider singleton through the SchedulerProvider
 * interface, so they never reference the concrete provider class.
 */
package antivirus.power.security.booster.applock.util;

import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

/**
 * Accessor for the shared scheduler provider.
 */

public class ConfigAccessor {

    public static SchedulerProvider getConfig() {
        return AppSchedulerProvider.getInstance();
    }

}
