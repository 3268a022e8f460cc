package antivirus.power.security.booster.applock.notify.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.manager.NotifyStatusManager;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class NoticeSettingActivityTest {

    private static void installLauncherApp(ShadowPackageManager pm, String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    private static void settle(RecyclerView list, View loading) throws InterruptedException {
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** NotifyStore is one instance for the whole run, so the manager's state is put back. */
    @After
    public void resetManager() {
        NotifyStatusManager manager = new NotifyStatusManager(RuntimeEnvironment.getApplication());
        manager.setSafeMessageEnabled(false);
        manager.removePackage("com.example.mail");
        manager.removePackage("com.example.game");
    }

    @Test
    public void guideShowsStoredChoiceAndSwitchOnStoresManagerAndApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installLauncherApp(shadowOf(app.getPackageManager()), "com.example.mail", "Mail");
        installLauncherApp(shadowOf(app.getPackageManager()), "com.example.game", "Game");
        NotifyStatusManager manager = new NotifyStatusManager(app);
        manager.setSafeMessageEnabled(false);
        manager.addPackage("com.example.mail");
        manager.removePackage("com.example.game");
        boolean safeMessages = new NotifyControllerImpl(app).isSafeMessageEnabled();

        // Started as the start screen's guide starts it.
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        NoticeSettingActivity.start(start, true);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), intent.getComponent().getClassName());
        NoticeSettingActivity activity = Robolectric.buildActivity(NoticeSettingActivity.class, intent).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.notice_setting_app_list);
        SwitchCompat managerSwitch = (SwitchCompat) activity.findViewById(R.id.notice_setting_switch);
        settle(list, activity.findViewById(R.id.notice_setting_loading));

        // The stored choice: the chosen app first and ticked, the other not; the switch is off.
        assertEquals(2, list.getChildCount());
        View mail = list.getChildAt(0);
        View game = list.getChildAt(1);
        assertEquals("Mail", ((TextView) mail.findViewById(R.id.notice_setting_app_name_tv)).getText().toString());
        assertTrue(((CheckBox) mail.findViewById(R.id.notice_setting_app_check)).isChecked());
        assertEquals("Game", ((TextView) game.findViewById(R.id.notice_setting_app_name_tv)).getText().toString());
        assertFalse(((CheckBox) game.findViewById(R.id.notice_setting_app_check)).isChecked());
        assertFalse(managerSwitch.isChecked());

        // While the switch is off the list is greyed out: a tap on Game chooses nothing.
        game.performClick();
        assertFalse(NotifyStore.getInstance(app).isChosen(NotifyStore.TYPE_PRIMARY, "com.example.game"));

        // Without listener access the switch stays off and the system access page opens.
        managerSwitch.setChecked(true);
        assertFalse(managerSwitch.isChecked());
        assertFalse(manager.isSafeMessageEnabled());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // With access granted the switch turns the manager on, and the guide closes.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, antivirus.power.security.booster.applock.notify.service.NoticeService.class).flattenToString());
        managerSwitch.setChecked(true);
        assertTrue(manager.isSafeMessageEnabled());
        assertTrue(NotifyStore.getInstance(app).getPackages(NotifyStore.TYPE_PRIMARY)
                .containsAll(new HashSet<>(Arrays.asList("com.example.mail"))));
        assertEquals(safeMessages, new NotifyControllerImpl(app).isSafeMessageEnabled());
        assertTrue(activity.isFinishing());
    }
}
