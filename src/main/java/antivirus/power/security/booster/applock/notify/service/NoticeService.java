/*
 * Extends the notify library's NotifyService to run two ongoing bar notifications plus a
 * short-lived notice shown when a package is removed. The primary bar, NotifyBarManager, is
 * created in initState and is shown or dismissed by start/stopPrimaryService. The secondary bar,
 * NotifySafeBarManager, is created in resetState and is refreshed or dismissed by
 * start/stopSecondaryService. Each start/stop hook skips its manager when construction failed and
 * left it null. refreshActiveNotifications, called from the secondary bar's receiver, picks which
 * safe-message screen to open based on listener access and lock settings.
 */
package antivirus.power.security.booster.applock.notify.service;

import android.os.Message;
import android.os.RemoteException;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageManagerActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageSettingActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageVerifyPasswordActivity;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.notification.NotificationFactory;
import antivirus.power.security.booster.applock.util.notification.NotificationSender;

import com.quick.android.notifylibrary.NotifyHelper;
import com.quick.android.notifylibrary.service.NotifyService;

import java.util.UUID;

/**
 * 监听通知外部服务
 */

public class NoticeService extends NotifyService {

    /**
     * Null until initState succeeds; it stays null if the constructor throws RemoteException,
     * which the primary hooks then skip.
     */
    private NotifyBarManager barManager;
    private NotifySafeBarManager safeBarManager;

    /**
     * Created in onCreate, so refreshActiveNotifications relies on onCreate having run first.
     */
    private SettingsStore settings;

    private NotificationSender messageNotification;
    /**
     * A random id for each package-removed notice, kept so the delayed dismissal and the next
     * removal can cancel that exact notice.
     */
    private int notificationId;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new LockSettingsStore(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending auto-dismiss message so the handler does not act after the service is
        // gone.
        handler.removeMessages(256);
    }

    @Override
    public void initState() {
        super.initState();

        try {
            barManager = new NotifyBarManager(this);
        } catch (RemoteException e) {
            Logger.error("TAG", "Could not create a NotifyBarManager" + e.getMessage());
        }
    }

    @Override
    public void startPrimaryService() {
        super.startPrimaryService();
        if (barManager != null) {
            barManager.updateNotification();
        }
    }

    @Override
    public void stopPrimaryService() {
        super.stopPrimaryService();
        if (barManager != null) {
            barManager.dismiss();
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        try {
            // On RemoteException only a log line is written, and safeBarManager keeps whatever it
            // held before (null on the first call).
            safeBarManager = new NotifySafeBarManager(this);
        } catch (RemoteException e) {
            Logger.error("TAG", "Could not create a NotifyBarManager" + e.getMessage());
        }
    }

    @Override
    public void startSecondaryService() {
        super.startSecondaryService();
        if (safeBarManager != null) {
            safeBarManager.refresh();
        }
    }

    @Override
    public void stopSecondaryService() {
        super.stopSecondaryService();
        if (safeBarManager != null) {
            safeBarManager.dismiss();
        }
    }

    @Override
    public void onPackageRemoved(String packageName) {
        super.onPackageRemoved(packageName);
        // Clearing the pending dismissal first stops an older timer from cancelling the new notice
        // before its full second, because the timer always cancels the current notificationId.
        handler.removeMessages(256);
        if (messageNotification != null) {
            messageNotification.cancelNotification(notificationId);
        }
        // The string form of a random UUID is hashed down to an int id.
        notificationId = UUID.randomUUID().toString().hashCode();
        messageNotification = NotificationFactory.createNotifier(900007).withData(packageName);
        messageNotification.showNotificationWithId(notificationId);
        // Dismiss the notification again after one second
        handler.sendEmptyMessageDelayed(256, 1000);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 0x100 equals 256, the what value posted by onPackageRemoved, so this case is that
            // one-second auto-dismiss.
            case 0x100:
                if (messageNotification != null) {
                    messageNotification.cancelNotification(notificationId);
                }
                break;
            default:
                break;
        }
    }

    public void refreshActiveNotifications() {
        boolean notificationAccess = NotifyHelper.isNotificationListenerEnabled(this);
        // Losing listener access switches secondary mode off first, so the isSecondaryEnabled
        // checks below see false and fall through to the settings screen.
        if (!notificationAccess) {
            setSecondaryEnabled(false);
        }

        // With lock off, or with lock on plus both the screen-off and unlock settings, the manager
        // screen opens if access and secondary mode are on, and the settings screen opens
        // otherwise; every other lock-on case opens password verification with argument 4.
        if (settings.isLockSafeMessage()) {
            if (settings.isLockSafeMessageScreenOff()) {
                if (settings.isUnlockSafeMessage()) {
                    if (notificationAccess && isSecondaryEnabled()) {
                        SafeMessageManagerActivity.start(this);
                    } else {
                        SafeMessageSettingActivity.start(this, false);
                    }
                } else {
                    SafeMessageVerifyPasswordActivity.startVerifyPassword(this, 4);
                }
            } else {
                SafeMessageVerifyPasswordActivity.startVerifyPassword(this, 4);
            }
        } else {
            if (notificationAccess && isSecondaryEnabled()) {
                SafeMessageManagerActivity.start(this);
            } else {
                SafeMessageSettingActivity.start(this, false);
            }
        }
    }
}
