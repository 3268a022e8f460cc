package com.quick.android.notifylibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.os.Build;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.data.model.NotificationMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class NotifyServiceTest {

    private static StatusBarNotification post(Application app, String packageName, int id, String title, String text) {
        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        return new StatusBarNotification(packageName, packageName, id, null, 10000 + id, 0, notification,
                Process.myUserHandle(), null, 1000L + id);
    }

    /** NotifyStore is one instance for the whole run, so its state is put back. */
    @After
    public void resetStore() {
        NotifyStore store = NotifyStore.getInstance(RuntimeEnvironment.getApplication());
        store.setEnabled(NotifyStore.TYPE_SECONDARY, false);
        store.removePackage(NotifyStore.TYPE_SECONDARY, "com.example.chat");
        store.clearMessages(NotifyStore.TYPE_SECONDARY);
    }

    @Test
    public void chosenAppsNotificationIsStoredAndCancelledOthersAreLeft() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyControllerImpl safeMessages = new NotifyControllerImpl(app);
        safeMessages.setSafeMessageEnabled(true);
        safeMessages.addPackage("com.example.chat");

        NotifyService service = Robolectric.setupService(NotifyService.class);
        ShadowNotificationListenerService shadow = Shadow.extract(service);
        StatusBarNotification chosen = post(app, "com.example.chat", 1, "Anna", "See you at nine");
        StatusBarNotification other = post(app, "com.example.news", 2, "Headline", "Rain today");
        shadow.addActiveNotification(chosen);
        shadow.addActiveNotification(other);

        service.onNotificationPosted(chosen);
        service.onNotificationPosted(other);

        StatusBarNotification[] active = service.getActiveNotifications();
        assertEquals(1, active.length);
        assertEquals(other.getKey(), active[0].getKey());

        assertEquals(Collections.singletonList("com.example.chat"), service.getSecondaryNotifications());
        assertEquals(1, service.getSecondaryCount());
        assertEquals(0, service.getPrimaryCount());
        NotificationMessage stored = NotifyStore.getInstance(app)
                .getAppNotifications(NotifyStore.TYPE_SECONDARY).get(0).getMessages().get(0);
        assertEquals("Anna", stored.getTitle());
        assertEquals("See you at nine", stored.getText());
        assertTrue(service.isSecondaryEnabled());
    }

    @Test
    public void belowKitKatTheChosenAppsNotificationIsLeftOnTheBar() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyControllerImpl safeMessages = new NotifyControllerImpl(app);
        safeMessages.setSafeMessageEnabled(true);
        safeMessages.addPackage("com.example.chat");
        NotifyService service = Robolectric.setupService(NotifyService.class);
        StatusBarNotification chosen = post(app, "com.example.chat", 1, "Anna", "See you at nine");
        ((ShadowNotificationListenerService) Shadow.extract(service)).addActiveNotification(chosen);

        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
        try {
            service.onNotificationPosted(chosen);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(0, service.getSecondaryCount());
    }
}
