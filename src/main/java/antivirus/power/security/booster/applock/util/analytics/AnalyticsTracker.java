/*
 * Common analytics API for page, lifecycle and event tracking; umeng() and appsFlyer() hand out
 * the two shared implementations, which forward to the Umeng and AppsFlyer libraries.
 */
package antivirus.power.security.booster.applock.util.analytics;

import android.content.Context;

public abstract class AnalyticsTracker {

    public abstract void onPause(Context context);

    public abstract void pageStart(String pageName);

    public abstract void onResume(Context context);

    public abstract void pageEnd(String pageName);

    public abstract void trackEvent(String eventId);

    public static AnalyticsTracker umeng() {
        return DefaultAnalyticsTracker.getInstance();
    }

    public static AnalyticsTracker appsFlyer() {
        return AppsFlyerAnalyticsTracker.getInstance();
    }
}
