package antivirus.power.security.booster.applock.notify.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.notify.service.NoticeService;

import com.quick.android.notifylibrary.data.NotifyStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class NoticeManagerActivityTest {

    private static void installApp(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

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

    /** The text an app row's count badge draws. */
    public static String badge(View row) {
        StringBuilder drawn = new StringBuilder();
        row.findViewById(R.id.notify_message_num_tv).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    /** The count the notification manager's bar shows. */
    private static String barCount(NoticeService service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        View bar = shadowOf(manager).getNotification(455).contentView.apply(service, new FrameLayout(service));
        return ((TextView) bar.findViewById(R.id.notify_message_bar_num_tv)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** NotifyStore is one instance for the whole run, so its state is put back. */
    @After
    public void resetStore() {
        NotifyStore store = NotifyStore.getInstance(RuntimeEnvironment.getApplication());
        store.setEnabled(NotifyStore.TYPE_PRIMARY, false);
        store.removePackage(NotifyStore.TYPE_PRIMARY, "com.example.mail");
        store.removePackage(NotifyStore.TYPE_PRIMARY, "com.example.chat");
        store.clearMessages(NotifyStore.TYPE_PRIMARY);
    }

    @Test
    public void takenNotificationsAreListedByAppAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        installApp(app, "com.example.mail", "Mail");
        installApp(app, "com.example.chat", "Chat");
        installApp(app, "com.example.news", "News");
        NotifyStore store = NotifyStore.getInstance(app);
        store.setEnabled(NotifyStore.TYPE_PRIMARY, true);
        store.addPackage(NotifyStore.TYPE_PRIMARY, "com.example.mail");
        store.addPackage(NotifyStore.TYPE_PRIMARY, "com.example.chat");

        // The app's listener takes the chosen apps' notifications off the status bar; News is not
        // chosen. Its bar counts them.
        NoticeService service = Robolectric.setupService(NoticeService.class);
        service.onNotificationPosted(posted(app, "com.example.mail", 1, "Invoice", "Your invoice is ready", 1000));
        service.onNotificationPosted(posted(app, "com.example.chat", 2, "Ann", "Lunch?", 2000));
        service.onNotificationPosted(posted(app, "com.example.mail", 3, "Hello", "Long time no see", 3000));
        service.onNotificationPosted(posted(app, "com.example.news", 4, "Headline", "Today", 4000));
        assertEquals(3, service.getPrimaryCount());
        assertEquals("3", barCount(service));

        // Opened as the manager bar's tap opens it, from the service.
        NoticeManagerActivity.start(service);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeManagerActivity.class.getName(), intent.getComponent().getClassName());
        NoticeManagerActivity activity = Robolectric.buildActivity(NoticeManagerActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.notify_manager_list);
        layout(list);

        // By app, the app with the newest notification first, each with its count and messages.
        assertEquals(2, list.getChildCount());
        View mail = list.getChildAt(0);
        assertEquals("Mail", ((TextView) mail.findViewById(R.id.notify_message_name_tv)).getText().toString());
        assertEquals("2", badge(mail));
        RecyclerView mailMessages = (RecyclerView) mail.findViewById(R.id.notify_message_recycler);
        assertEquals(2, mailMessages.getAdapter().getItemCount());
        View chat = list.getChildAt(1);
        assertEquals("Chat", ((TextView) chat.findViewById(R.id.notify_message_name_tv)).getText().toString());

        // One app cleared: its notifications leave the store.
        mail.findViewById(R.id.notify_message_delete_img).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, service.getPrimaryCount());

        // All cleared: the list is empty and says so.
        activity.findViewById(R.id.notify_manager_clear_btn).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, service.getPrimaryCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", barCount(service));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notify_manager_empty_tv).getVisibility());
        assertTrue(store.getAppNotifications(NotifyStore.TYPE_PRIMARY).isEmpty());
    }
}
