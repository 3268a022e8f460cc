package antivirus.power.security.booster.applock.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.giftbox.ShuffleActivity;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;
import antivirus.power.security.booster.applock.ui.station.StationActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class MainScanActivityTest {

    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce resets on the looper
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void scanScreenCardButtonSheetDrawerAndBack() {
        Application app = RuntimeEnvironment.getApplication();
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        MainScanActivity.start(before);
        MainScanActivity activity = Robolectric.buildActivity(MainScanActivity.class,
                shadowOf(before).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Never scanned: the "at risk" card; the main button scans.
        assertEquals(app.getString(R.string.main_status_risky),
                ((TextView) activity.findViewById(R.id.scan_main_textview)).getText().toString());
        assertEquals(app.getString(R.string.main_status_risky_info_never),
                ((TextView) activity.findViewById(R.id.main_scan_btn)).getText().toString());
        assertEquals(OneKeyActivity.class.getName(), click(activity, R.id.scan_btn_relativelayout));

        // Bottom-sheet entries.
        assertEquals(WifiConnectionActivity.class.getName(), click(activity, R.id.wifi_contain_relayout));
        assertEquals(BatteryActivity.class.getName(), click(activity, R.id.main_bottom_sheet_battery));
        assertEquals(BoostActivity.class.getName(), click(activity, R.id.main_scan_bottom_sheet_memory_boost));
        assertEquals(StationActivity.class.getName(), click(activity, R.id.main_scan_station_img));
        assertEquals(ShuffleActivity.class.getName(), click(activity, R.id.main_scan_gitbox_img));

        // A drawer entry closes the drawer and opens its screen.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        // Back: the open drawer closes first.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The drawer slides shut frame by frame, in computeScroll, which Robolectric does not draw.
        for (int frame = 0; frame < 60 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // Then the float-ball offer, once.
        activity.onBackPressed();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.dismiss();
        // The offer leaves the settings' "home screen only" switch as it was.
        assertFalse(((SwitchCompat) Robolectric.buildActivity(SettingsActivity.class, settings).setup().get()
                .findViewById(R.id.float_ball_launch_swt)).isChecked());
        // Then the exit-junk dialog (every third exit, the first included); its cancel leaves.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit != offer && exit.isShowing());
        assertFalse(activity.isFinishing());
        exit.findViewById(R.id.main_exit_junk_clean_dialog_cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
