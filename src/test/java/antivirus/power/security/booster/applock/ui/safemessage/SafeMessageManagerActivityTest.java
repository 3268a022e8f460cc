package antivirus.power.security.booster.applock.ui.safemessage;

import static antivirus.power.security.booster.applock.notify.manager.NoticeManagerActivityTest.badge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.notify.service.NoticeService;
import antivirus.power.security.booster.applock.ui.applocker.password.VerifyPasswordFragment;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.data.NotifyStore;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class SafeMessageManagerActivityTest {

    private static final List<Integer> PATTERN = Arrays.asList(0, 1, 2, 5);

    private static StatusBarNotification posted(Application app, String packageName, int id, String title,
                                                String text, long time) {
        Notification notification = new Notification.Builder(app, "messages")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        return new StatusBarNotification(packageName, packageName, id, null, 0, 0, notification,
                Process.myUserHandle(), null, time);
    }

    /** NotifyStore is one instance for the whole run, so its state is put back. */
    @After
    public void resetStore() {
        NotifyStore store = NotifyStore.getInstance(RuntimeEnvironment.getApplication());
        new NotifyControllerImpl(RuntimeEnvironment.getApplication()).setSafeMessageEnabled(false);
        store.removePackage(NotifyStore.TYPE_SECONDARY, "com.example.bank");
        store.clearMessages(NotifyStore.TYPE_SECONDARY);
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

    @Test
    public void enabledChosenAppsMessagesAreHiddenNoticedAndListedBehindThePassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bank";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.bank";
        info.applicationInfo.nonLocalizedLabel = "Bank";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName bankMain = new ComponentName("com.example.bank", "com.example.bank.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(bankMain);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(bankMain, launcher);
        // A pattern password and the safe-message lock on.
        GestureKeys.saveGesture(app, PATTERN);
        LockSettingsStore lock = new LockSettingsStore(app);
        lock.setUnlockPasswordStyle(2);
        lock.setLockSafeMessage(true);

        // Opened as the More tab opens it while safe messages are off: the permission page.
        Activity more = Robolectric.buildActivity(Activity.class).setup().get();
        SafeMessageSettingActivity.start(more, false);
        SafeMessageSettingActivity settings = Robolectric.buildActivity(SafeMessageSettingActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.notify_permission_layout).getVisibility());
        // Enable without notification access opens the system access page; with access the app list shows.
        settings.findViewById(R.id.notify_permission_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NoticeService.class).flattenToString());
        settings.findViewById(R.id.notify_permission_btn).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.notify_app_layout).getVisibility());
        assertTrue(((SwitchCompat) settings.findViewById(R.id.safe_message_app_switch)).isChecked());
        RecyclerView apps = (RecyclerView) settings.findViewById(R.id.safe_message_app_list);
        settle(apps, settings.findViewById(R.id.safe_message_app_loading));
        apps.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotifyStore.getInstance(app).isChosen(NotifyStore.TYPE_SECONDARY, "com.example.bank"));

        // Bank's message reaches the manifest's listener: kept out of sight, and the notice names Bank for a second.
        assertEquals(NoticeService.class.getName(), app.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE), 0).get(0).serviceInfo.name);
        NoticeService service = Robolectric.setupService(NoticeService.class);
        service.onNotificationPosted(posted(app, "com.example.bank", 1, "Code", "Your code is 123456", 1000));
        assertEquals(1, service.getSecondaryCount());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("900007".equals(n.getChannelId())) notice = n;
        }
        View noticeView = notice.contentView.apply(app, new FrameLayout(app));
        assertEquals("Bank", ((TextView) noticeView.findViewById(R.id.common_notify_title_txt)).getText().toString());
        assertEquals(app.getString(R.string.safe_message_new),
                ((TextView) noticeView.findViewById(R.id.common_notify_description_txt)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            assertNotEquals("900007", n.getChannelId());
        }

        // A tap on the safe-message bar asks the password, then lists the message.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent verifyIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SafeMessageVerifyPasswordActivity.class.getName(), verifyIntent.getComponent().getClassName());
        SafeMessageVerifyPasswordActivity verify = Robolectric.buildActivity(SafeMessageVerifyPasswordActivity.class,
                verifyIntent).setup().get();
        assertTrue(((VerifyPasswordFragment) verify.getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout)).onPatternComplete(PATTERN));
        Intent intent = shadowOf(verify).getNextStartedActivity();
        assertEquals(SafeMessageManagerActivity.class.getName(), intent.getComponent().getClassName());
        SafeMessageManagerActivity activity = Robolectric.buildActivity(SafeMessageManagerActivity.class, intent)
                .setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.notify_manager_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        View bank = list.getChildAt(0);
        assertEquals("Bank", ((TextView) bank.findViewById(R.id.notify_message_name_tv)).getText().toString());
        assertEquals("1", badge(bank));
        RecyclerView messages = (RecyclerView) bank.findViewById(R.id.notify_message_recycler);
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1000, 1000);
        assertEquals("Your code is 123456", ((TextView) messages.getChildAt(0)
                .findViewById(R.id.notify_message_content_tv)).getText().toString());
    }

    @Test
    public void barTapWithoutTheLockOpensTheManagerAndOnceAccessIsGoneTheSettingsWithTheSwitchOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new NotifyControllerImpl(app).setSafeMessageEnabled(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NoticeService.class).flattenToString());
        NoticeService service = Robolectric.setupService(NoticeService.class);
        service.onListenerConnected();
        Notification bar = shadowOf(service).getLastForegroundNotification();

        bar.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SafeMessageManagerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        bar.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SafeMessageSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(service.isSecondaryEnabled());
    }
}
