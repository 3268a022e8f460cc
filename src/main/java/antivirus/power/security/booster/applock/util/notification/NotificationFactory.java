/*
 * Maps a numeric type id to a new notification content object and wraps it in a
 * NotificationSender, which is what callers use to show it. Each listed id creates a fresh content
 * object, so its cached style config and its data start empty. Callers chain withData and a show
 * method on the result.
 */
package antivirus.power.security.booster.applock.util.notification;

public class NotificationFactory {

    public static NotificationSender createNotifier(int type) {
        BaseNotificationContent notifier = null;
        // For each content class whose code appears here, the case id equals its getTypeId, which
        // NotificationSender reuses as channel and default notification id. For an unlisted id,
        // notifier stays null when passed to NotificationSender, whose constructor calls
        // getContext on it.
        switch (type) {
            case 100001:
                notifier = new MessageNotification();
                break;
            case 200001:
                notifier = new AppLockNotification();
                break;
            case 300001:
                notifier = new RiskyStatusNotification();
                break;
            case 500001:
                notifier = new VirusDangerNotification();
                break;
            case 600001:
                notifier = new VirusSafeNotification();
                break;
            case 600002:
                notifier = new VirusUpdateNotification();
                break;
            case 800001:
                notifier = new WifiScanNotification();
                break;
            case 900006:
                notifier = new JunkSizeNotification();
                break;
            case 900004:
                notifier = new MemoryNotification();
                break;
            case 400002:
                notifier = new AppListNotification();
                break;
            case 400001:
                notifier = new ProgressNotification();
                break;
            case 900005:
                notifier = new CommonStyleNotification();
                break;
            case 900002:
                notifier = new PercentStatusNotification();
                break;
            case 900003:
                notifier = new PercentageNotification();
                break;
            case 900007:
                notifier = new SafeBarNotification();
                break;
            // Returns directly instead of breaking, with the same result as the shared return
            // below.
            case 900001:
                StringAlertNotification stringAlertNotification = new StringAlertNotification();
                return new NotificationSender(stringAlertNotification);
        }
        return new NotificationSender(notifier);
    }

}
