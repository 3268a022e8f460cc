package antivirus.power.security.booster.applock.util;

/**
 * Accessor for the shared scheduler provider.
 */

public class ConfigAccessor {

    /**
     * Every call goes through AppSchedulerProvider.getInstance().
     */
    public static AppComponents.SchedulerProvider getConfig() {
        return AppComponents.AppSchedulerProvider.getInstance();
    }

}
