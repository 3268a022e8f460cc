package antivirus.power.security.booster.applock.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * The storage-permission gate in front of the screens that read the storage.
 */
public class LockMonitor {

    public interface LockScreenCallback {
        void onGranted();

        void onDenied();
    }

    public static void check(Activity activity, LockScreenCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /** Whether the installed package packageName holds permission. */
    public static boolean hasPermission(PackageManager packageManager, String packageName, String permission) {
        return packageManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
    }
}
