package antivirus.power.security.booster.applock.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.endpage.EndViewFragment;
import antivirus.power.security.booster.applock.ui.wifi.boost.WifiBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A result activity that ends its job lays the end page over itself with the model it built; the
 * guide of the model's type shows after the icon spin and its button runs its action and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class BaseEndActivityTest {

    private static View endPage(BaseEndActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the icon spin, then the guide
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout);
        assertTrue(page instanceof EndViewFragment);
        return page.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedBoostShowsTheEndPageWithoutTheUnfilledAd() {
        WifiBoostActivity activity = Robolectric.buildActivity(WifiBoostActivity.class).setup().get();

        // What WifiBoostFragment calls on its host when the boost is done. Its model is the
        // native-ad grid type (18), shown first-visit style with an interstitial that never fills.
        activity.onEndPageClosed();
        View page = endPage(activity);

        assertEquals(activity.getString(R.string.memory_boost_result_title), text(page, R.id.end_page_tittle_tv));
        assertEquals(activity.getString(R.string.clean_reached_optimal_status), text(page, R.id.end_page_info_tv));
        // No ad filled: no guide card, the page stays.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.end_page_guide_function_layout).getVisibility());
        assertFalse(activity.isFinishing());

        page.findViewById(R.id.end_page_back_img).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Types no model builder picks today (the builders' fallbacks are 14 and 18), shown as showEndPage shows any model. */
    @Test
    public void wifiScanAppLockAndRateGuidesRunTheirActionsAndClose() {
        Application app = RuntimeEnvironment.getApplication();
        new GeneralSettingsImpl(app).setWifiAutoScan(false);

        WifiBoostActivity activity = guideButton(1);
        assertTrue(new GeneralSettingsImpl(app).isWifiAutoScan());
        assertTrue(activity.isFinishing());

        activity = guideButton(3);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(market);
        activity = guideButton(9);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(new CleanRepositoryImpl(app).isClickRate());
        assertTrue(activity.isFinishing());
    }

    private static WifiBoostActivity guideButton(int type) {
        // The model is laid over the screen before its boost (which ends at once with no apps) lays its own:
        // the end page keeps the first model it was given.
        ActivityController<WifiBoostActivity> controller = Robolectric.buildActivity(WifiBoostActivity.class).create();
        controller.get().showEndPage(new EndViewModel.Builder().setTitle("Done").setContent("All clean")
                .setVisible(true).setType(type).build());
        WifiBoostActivity activity = controller.start().postCreate(null).resume().visible().get();
        View page = endPage(activity);
        assertEquals("Done", text(page, R.id.end_page_tittle_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.end_page_guide_function_layout).getVisibility());
        page.findViewById(R.id.rl_endview_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
