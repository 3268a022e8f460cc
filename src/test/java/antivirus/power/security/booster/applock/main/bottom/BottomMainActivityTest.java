package antivirus.power.security.booster.applock.main.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.configsource.model.UpdateConfig;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.preference.TrayAppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.status.MainStatusStoreImpl;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivateGalleryActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivatePhotoVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageSettingActivity;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiConnectionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        qualifiers = "w360dp-h1600dp")
public class BottomMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen as the splash opens it (BottomMainActivity.start from an activity). */
    private ActivityController<BottomMainActivity> openMainScreen() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        BottomMainActivity.start(splash);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        ActivityController<BottomMainActivity> controller = Robolectric.buildActivity(BottomMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.bottom_main_scan_state_tv)).getText().toString();
    }

    /** The entry rows of a tab, in list order. */
    public static List<View> rows(BottomMainActivity activity, Class<? extends Fragment> tab) {
        List<View> rows = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.bottom_main_fragment_recycler);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.bottom_main_item_title_tv) != null) {
                        rows.add(list.getChildAt(i));
                    }
                }
            }
        }
        return rows;
    }

    @Test
    public void homeTabStatusCardFromStoredScanStateTapScansAndShortcutsOpenTools() {
        ActivityController<BottomMainActivity> controller = openMainScreen();
        BottomMainActivity activity = controller.get();
        // Never scanned: the "at risk" card, priority 2 stored.
        assertEquals(app.getString(R.string.main_status_risky), title(activity));
        assertEquals(2, new MainStatusStoreImpl(app).getStatus());

        // Scanned 10 minutes ago with two viruses left: the danger card on the next showing.
        new TrayAppPreferences(app).setOneKeyScanFragment(System.currentTimeMillis() - 10 * 60_000L);
        new CleanRepositoryImpl(app).setVirusNum(2);
        controller.pause().resume();
        assertEquals(app.getString(R.string.main_status_danger), title(activity));
        assertEquals(3, new MainStatusStoreImpl(app).getStatus());

        // Four days since a clean scan with real-time protection on: the suspicious card.
        new TrayAppPreferences(app).setOneKeyScanFragment(System.currentTimeMillis() - 4 * 24 * 3600_000L);
        new CleanRepositoryImpl(app).setVirusNum(0);
        new GeneralSettingsImpl(app).setRealTimeScan(true);
        controller.pause().resume();
        assertEquals(app.getString(R.string.main_fragment_btn_suspicious), title(activity));
        next(activity);

        activity.findViewById(R.id.bottom_main_scan_state_tv).performClick();
        assertEquals(OneKeyActivity.class.getName(), next(activity));
        activity.findViewById(R.id.bottom_main_home_battery_layout).performClick();
        assertEquals(BatteryActivity.class.getName(), next(activity));
        activity.findViewById(R.id.bottom_main_home_cpu_layout).performClick();
        assertEquals(CpuActivity.class.getName(), next(activity));
        activity.findViewById(R.id.bottom_main_home_boost_layout).performClick();
        assertEquals(BoostActivity.class.getName(), next(activity));
        // Clean-up waits for the storage permission; the prompt's "Enable" opens the app's settings page.
        activity.findViewById(R.id.bottom_main_home_clean_layout).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.main_storage_permission_tips),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.bottom_main_home_clean_layout).performClick();
        assertEquals(CleanUpActivity.class.getName(), next(activity));
    }

    @Test
    public void toolsTabEachItemOpensItsScreenAndAppLockAsksThePasswordWhenSet() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BottomMainActivity activity = openMainScreen().get();
        next(activity);
        List<View> rows = rows(activity, ToolFragment.class);
        Class<?>[] screens = {BatteryActivity.class, CleanUpActivity.class, CpuActivity.class, BoostActivity.class,
                WifiConnectionActivity.class, NoticeSettingActivity.class, ApplockManagerActivity.class,
                BrowserSafeActivity.class};
        assertEquals(screens.length, rows.size());
        for (int i = 0; i < screens.length; i++) {
            rows.get(i).performClick();
            assertEquals(screens[i].getName(), next(activity));
        }

        new LockSettingsStore(app).setMemoAnswer("blue");
        rows.get(6).performClick();
        assertEquals(AppLockVerifyPasswordActivity.class.getName(), next(activity));
    }

    @Test
    public void moreTabItemsOpenPhotosMessagesUpdateSettingsFeedbackAndRate() {
        // A mail app and the store are installed.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sendTo);

        BottomMainActivity activity = openMainScreen().get();
        next(activity);
        List<View> rows = rows(activity, MoreFragment.class);
        assertEquals(6, rows.size());

        rows.get(0).performClick();
        assertEquals(PrivateGalleryActivity.class.getName(), next(activity));
        // Without notification access the safe-message settings open.
        rows.get(1).performClick();
        assertEquals(SafeMessageSettingActivity.class.getName(), next(activity));
        // No newer version is configured.
        rows.get(2).performClick();
        assertNull(next(activity));
        assertEquals(app.getString(R.string.nav_update_check_is_newest_title), ShadowToast.getTextOfLatestToast());
        rows.get(3).performClick();
        assertEquals(SettingsActivity.class.getName(), next(activity));
        rows.get(4).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals(app.getString(R.string.feedback_email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        rows.get(5).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        assertTrue(new CleanRepositoryImpl(app).isClickRate());

        // With the photo lock on and a password set, photos go through the password first.
        new LockSettingsStore(app).setLockPrivatePhoto(true);
        new LockSettingsStore(app).setMemoAnswer("blue");
        rows.get(0).performClick();
        assertEquals(PrivatePhotoVerifyPasswordActivity.class.getName(), next(activity));
    }

    @Test
    public void homeTabOffersANewerVersionAndForcesAMajorOne() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // A newer minor version (this build is 2): the optional dialog; "update" opens the store.
        new RemoteConfigSource(app).setUpdateConfig(new UpdateConfig.UpdateConfigBuilder().setContent("Faster scans")
                .setMajorVersion("2").setMinorVersion("3").setDownloadUrl("").build());
        BottomMainActivity activity = openMainScreen().get();
        next(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Faster scans", ((TextView) dialog.findViewById(R.id.common_master_update_content_tv)).getText().toString());
        dialog.findViewById(R.id.common_master_ok_tv).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // A newer major version: the forced dialog, whose back key closes the screen.
        new RemoteConfigSource(app).setUpdateConfig(new UpdateConfig.UpdateConfigBuilder().setContent("Must update")
                .setMajorVersion("3").setMinorVersion("3").setDownloadUrl("").build());
        activity = openMainScreen().get();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Must update", ((TextView) dialog.findViewById(R.id.force_update_text)).getText().toString());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
