package antivirus.power.security.booster.applock.ui.applocker.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.ui.applocker.password.ForgetPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.password.SettingPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.service.FreeSecurityApplockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;

/** The app-lock manager as the Tools tab opens it: first setup without a password, the list with one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ApplockManagerActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The service launcher is a process-wide singleton holding the first test's app.
        org.robolectric.util.ReflectionHelpers.setStaticField(ApplockServiceLauncher.class, "instance", null);
    }

    private ApplockManagerActivity startFromTab() {
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApplockManagerActivity.start(tab, 0);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        ApplockManagerActivity manager = Robolectric.buildActivity(ApplockManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /** A messaging app and another app are installed and usage access is granted. */
    private ApplockManagerActivity startFirstSetupWithTwoApps() throws Exception {
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.example.notes", "Notes");
        ((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                        app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        ApplockManagerActivity manager = startFromTab();
        return manager;
    }

    @Test
    public void firstSetupLocksThePickedAppsAndOpensTheManager() throws Exception {
        ApplockManagerActivity manager = startFirstSetupWithTwoApps();
        ApplockDefaultLockAppFragment page = (ApplockDefaultLockAppFragment)
                manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock);

        // The messaging app comes pre-checked; the user checks the other one too.
        RecyclerView list = page.mRecyclerView;
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.fragment_applock_checkbox)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.fragment_applock_checkbox)).isChecked());
        list.getChildAt(1).performClick();
        waitForMain();

        // Protect, then a pattern twice, then the security answer.
        page.mProtectBtn.performClick();
        waitForMain();
        SettingPasswordFragment pattern = (SettingPasswordFragment)
                manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock);
        List<Integer> cells = Arrays.asList(0, 1, 2, 5);
        assertFalse(pattern.onPatternComplete(cells));
        assertTrue(pattern.onPatternComplete(cells));
        shadowOf(Looper.getMainLooper()).idle();
        ForgetPasswordFragment question = (ForgetPasswordFragment)
                manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock);
        ((android.widget.EditText) question.getView().findViewById(R.id.applock_memo_result_edt)).setText("Paris");
        question.getView().findViewById(R.id.applock_memo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LockSettingsStore store = new LockSettingsStore(app);
        assertEquals("Paris", store.getMemoAnswer());
        assertEquals(2, store.getUnlockPasswordStyle());
        assertTrue(GestureKeys.isGestureMatch(app, cells));
        assertEquals(Arrays.asList("com.whatsapp", "com.example.notes"), store.readLockedPackages());
        assertTrue(manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock)
                instanceof ApplockManagerFragment);
    }

    @Test
    public void anAppUncheckedAfterTheListWasShownTwiceStaysUncheckedWhenShownAgain() throws Exception {
        ApplockManagerActivity manager = startFirstSetupWithTwoApps();
        ApplockDefaultLockAppFragment page = (ApplockDefaultLockAppFragment)
                manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock);
        // The messaging app comes pre-checked; the user unchecks it after the list's second showing.
        RecyclerView list = protectAndComeBack(manager, page);
        list.getChildAt(1).performClick();
        waitForMain();
        list.getChildAt(0).performClick();
        waitForMain();

        list = protectAndComeBack(manager, page);
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.fragment_applock_checkbox)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.fragment_applock_checkbox)).isChecked());
    }

    /** Protect opens the pattern page; back there shows the list again, loaded anew. */
    private RecyclerView protectAndComeBack(ApplockManagerActivity manager, ApplockDefaultLockAppFragment page)
            throws InterruptedException {
        waitForList(page);
        page.mProtectBtn.performClick();
        waitForMain();
        manager.onBackPressed();
        waitForMain();
        waitForList(page);
        RecyclerView list = page.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void waitForList(ApplockDefaultLockAppFragment page) throws InterruptedException {
        for (int i = 0; i < 250 && page.mRecyclerView.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void waitForMain() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An installed app with a launcher activity. */
    private void installApp(String pkg, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void withAPasswordTheListTogglesSelectsAllSearchesAndTheLockServiceStarts() throws Exception {
        installApp("com.example.chat", "Chat");
        installApp("com.example.notes", "Notes");
        ((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                        app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        LockSettingsStore store = new LockSettingsStore(app);
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");

        ApplockManagerActivity manager = startFromTab();

        assertTrue(manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock)
                instanceof ApplockManagerFragment);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FreeSecurityApplockService.class.getName(), service.getComponent().getClassName());

        // Two header rows (intruders, select all), then the apps.
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.applock_container_recyvew);
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // A row tap locks that app at once.
        list.getChildAt(2).performClick();
        waitForMain();
        assertEquals(1, store.readLockedPackages().size());

        // Select all locks both, a second tap unlocks both.
        list.findViewById(R.id.app_lock_header_select_all_rl).performClick();
        waitForMain();
        assertEquals(2, store.readLockedPackages().size());
        list.findViewById(R.id.app_lock_header_select_all_rl).performClick();
        waitForMain();
        assertTrue(store.readLockedPackages().isEmpty());

        // Search by label keeps only the matching app; closing the search shows all again.
        manager.findViewById(R.id.applock_toolbar_search_flyt).performClick();
        ((android.widget.EditText) manager.findViewById(R.id.applock_toolbar_settings_edt)).setText("not");
        assertEquals(3, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        manager.findViewById(R.id.applock_toolbar_close_img).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
