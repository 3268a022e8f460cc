package antivirus.power.security.booster.applock.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.memory.BoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class NotifyShortCutManagerTest {

    @Test
    public void toolbarShowsTheDeviceValuesAndItsBoostShortcutOpensBoost() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyShortCutManager.getInstance().showNotification(72, 36.9, "°C", 20);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        View toolbar = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("72%", ((TextView) toolbar.findViewById(R.id.notify_shortcut_boost_progress_txt)).getText().toString());
        assertEquals("36°C", ((TextView) toolbar.findViewById(R.id.notify_shortcut_cpu_temp_txt)).getText().toString());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.notify_shortcut_boost_progress_red).getVisibility());
        assertEquals(View.GONE, toolbar.findViewById(R.id.notify_shortcut_boost_progress_green).getVisibility());

        // The boost shortcut's PendingIntent broadcasts this action to the registered manager.
        app.sendBroadcast(new Intent("antivirus.power.security.booster.applockaction_boost"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), started.getComponent().getClassName());
    }
}
