package antivirus.power.security.booster.applock.ui.wifi.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiTestRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

/** Wi-Fi boost, opened from the Wi-Fi home: lists the running apps that use the network and stops them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WifiBoostActivityTest {

    private final WifiTestRig rig = new WifiTestRig();

    @After
    public void tearDown() {
        rig.release();
    }

    /** An installed app used a minute ago, holding INTERNET or not. */
    private void runningApp(String pkg, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        if (internet) {
            info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
            info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        }
        shadowOf(rig.app.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) rig.app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(pkg).setFirstTimeStamp(now - 30 * 60_000L).setLastTimeStamp(now - 60_000L)
                        .setLastTimeUsed(now - 60_000L).build());
    }

    private WifiBoostActivity open() {
        return Robolectric.buildActivity(WifiBoostActivity.class,
                rig.clickOnHome(R.id.wifi_boost_layout, WifiBoostActivity.class)).setup().get();
    }

    @Test
    public void listsNetworkAppsBoostsThemAndNotAgainWithinTenMinutes() {
        rig.connect(true, -50);
        runningApp("com.example.notes", "Notes", false);
        runningApp("com.example.chat", "Chat", true);

        WifiBoostActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wifi_boost_recycler);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getChildCount() < 2); i++) {
            rig.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A header row, then the one app that uses the network.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Chat", ((TextView) list.getChildAt(1).findViewById(R.id.boost_list_name_txt)).getText().toString());
        assertEquals(activity.getString(R.string.wifi_speed_network_app, "1"),
                ((TextView) activity.findViewById(R.id.wifi_boost_top_txt)).getText().toString());

        View icon = ((ViewGroup) activity.findViewById(R.id.wifi_boost_boosting_view)).getChildAt(0);
        activity.findViewById(R.id.wifi_boost_btn).performClick();
        for (int i = 0; i < 10; i++) {
            rig.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The boost's last frame leaves no icon behind.
        assertEquals(0f, icon.getAlpha(), 0f);
        ActivityManager am = (ActivityManager) rig.app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        assertEquals(activity.getString(R.string.memory_boost_result_title), WifiTestRig.endPageText(activity, R.id.end_page_tittle_tv));

        // Within ten minutes the boost goes straight to its end page.
        WifiBoostActivity again = open();
        rig.settle();
        assertNull(((RecyclerView) again.findViewById(R.id.wifi_boost_recycler)).getAdapter());
        assertEquals(activity.getString(R.string.memory_boost_result_title), WifiTestRig.endPageText(again, R.id.end_page_tittle_tv));
    }
}
