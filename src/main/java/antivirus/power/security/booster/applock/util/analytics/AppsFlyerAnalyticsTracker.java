/*
 * Sends custom events to the AppsFlyer library with the application context; the page and
 * lifecycle hooks are empty, so only trackEvent reaches AppsFlyer. One shared instance is created
 * lazily.
 */
package antivirus.power.security.booster.applock.util.analytics;

import android.content.Context;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerAnalyticsTracker extends AnalyticsTracker {

    private static AppsFlyerAnalyticsTracker instance;

    private AppsFlyerAnalyticsTracker() {
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AppsFlyerAnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerAnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AppsFlyerAnalyticsTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void trackEvent(String eventId) {
        Map<String, Object> eventValue = new HashMap<>();
        // eventId is sent both as the event name and as the af_param_1 value; trackEvent("x")
        // sends event "x" with {af_param_1: "x"}.
        eventValue.put("af_param_1", eventId);
        AppsFlyerLib.getInstance().trackEvent(FreeSecurityApplication.getAppContext(), eventId, eventValue);
    }

    /**
     * Pause, resume and page calls made through the common tracker API end here with no effect.
     */
    @Override
    public void onPause(Context context) {

    }

    @Override
    public void pageStart(String pageName) {

    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void pageEnd(String pageName) {

    }
}
