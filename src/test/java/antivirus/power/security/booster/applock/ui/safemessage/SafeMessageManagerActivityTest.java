package antivirus.power.security.booster.applock.ui.safemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.bgabadge.BGABadgeLinearLayout;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.service.NotifyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class SafeMessageManagerActivityTest {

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

    @Test
    public void chosenAppsMessagesAreKeptAndListed() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bank";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.bank";
        info.applicationInfo.nonLocalizedLabel = "Bank";
        shadowOf(app.getPackageManager()).installPackage(info);
        // Safe messages on with Bank chosen, as the settings page stores them.
        NotifyControllerImpl controller = new NotifyControllerImpl(app);
        controller.setSafeMessageEnabled(true);
        controller.addPackage("com.example.bank");

        NotifyService service = Robolectric.setupService(NotifyService.class);
        service.onNotificationPosted(posted(app, "com.example.bank", 1, "Code", "Your code is 123456", 1000));
        service.onNotificationPosted(posted(app, "com.example.bank", 2, "Payment", "You paid 10.00", 2000));
        assertEquals(2, service.getSecondaryCount());

        // Opened as the main tab opens it when the feature is on and no password is asked.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SafeMessageManagerActivity.start(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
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
        assertEquals("2", ((BGABadgeLinearLayout) bank.findViewById(R.id.notify_message_num_tv)).getBadgeText());
        RecyclerView messages = (RecyclerView) bank.findViewById(R.id.notify_message_recycler);
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1000, 1000);
        // The newest first.
        assertEquals("Payment", ((TextView) messages.getChildAt(0).findViewById(R.id.notify_message_title_tv))
                .getText().toString());
        assertEquals("Your code is 123456", ((TextView) messages.getChildAt(1)
                .findViewById(R.id.notify_message_content_tv)).getText().toString());
        assertTrue(activity.findViewById(R.id.notify_manager_empty_tv).getVisibility() != View.VISIBLE);
    }
}
