package antivirus.power.security.booster.applock.util.notification.style.handler;

import android.util.SparseArray;

/**
 * The NotifyHandler of each notification type. The tree has no handler classes, so no type has
 * one and NotifyController takes its no-handler defaults.
 */
public class NotifyHandlerRegistry {

    private static final SparseArray<NotifyHandler> handlers = new SparseArray<>();

    public static NotifyHandler getHandler(int notifyType) {
        return handlers.get(notifyType);
    }
}
