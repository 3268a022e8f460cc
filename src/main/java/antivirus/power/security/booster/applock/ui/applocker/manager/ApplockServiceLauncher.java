/*
 * Lazily creates one process-wide launcher that holds the application context and a
 * LockSettingsStore. It starts the app-lock service only when the service is not running and a
 * non-zero unlock password style is stored. Creation uses double-checked locking on a volatile
 * field, so concurrent first calls build a single instance.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.content.Context;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.ui.applocker.service.FreeSecurityApplockService;
import ads.mediation.ServiceUtils;

public class ApplockServiceLauncher {

    private static volatile ApplockServiceLauncher instance;
    private Context appContext;
    private SettingsStore countStore;

    private ApplockServiceLauncher(Context context) {
        // Keeps the application context, so the singleton holds no Activity; the context passed to
        // later getInstance calls is ignored.
        this.appContext = context.getApplicationContext();
        countStore = new LockSettingsStore(appContext);
    }

    public static ApplockServiceLauncher getInstance(Context context) {
        if (instance == null) {
            synchronized (ApplockServiceLauncher.class) {
                if (instance == null) {
                    instance = new ApplockServiceLauncher(context);
                }
            }
        }

        return instance;
    }

    public void startServiceIfNeeded() {
        if (!ServiceUtils.isServiceRunning(appContext,
                FreeSecurityApplockService.class)) {
            // A stored style of 0 leaves the service stopped even when it is not running.
            if (countStore.getUnlockPasswordStyle() != 0) {
                FreeSecurityApplockService.start(appContext);
            }
        }
    }
}
