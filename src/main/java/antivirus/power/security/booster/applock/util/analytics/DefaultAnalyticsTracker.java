/*
 * Passes every tracker call straight to the Umeng MobclickAgent: page start and end by name, pause
 * and resume with the caller's context, and events with the application context. One shared
 * instance is created lazily under a class lock.
 */
package antivirus.power.security.booster.applock.util.analytics;

import android.content.Context;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

public class DefaultAnalyticsTracker extends AnalyticsTracker {

    private static DefaultAnalyticsTracker instance;

    private DefaultAnalyticsTracker() {
    }

    public static DefaultAnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (DefaultAnalyticsTracker.class) {
                if (instance == null) {
                    instance = new DefaultAnalyticsTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void pageStart(String page) {
        com.umeng.analytics.MobclickAgent.onPageStart(page);
    }

    @Override
    public void pageEnd(String page) {
        com.umeng.analytics.MobclickAgent.onPageEnd(page);
    }

    @Override
    public void onPause(Context context) {
        com.umeng.analytics.MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        com.umeng.analytics.MobclickAgent.onResume(context);
    }

    @Override
    public void trackEvent(String eventId) {
        // Callers give only the event id; the context comes from the application, so an event can
        // be sent from code that holds no Activity.
        com.umeng.analytics.MobclickAgent.onEvent(FreeSecurityApplication.getAppContext(), eventId);
    }
}
