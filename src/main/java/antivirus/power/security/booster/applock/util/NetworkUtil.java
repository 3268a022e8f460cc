package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

/**
 * Network state, and the hand-over to the system's choice of default browser.
 */
public class NetworkUtil {

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) FreeSecurityApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens a web page through the system so that it offers the installed browsers, this app's
     * among them, to be kept as the default.
     */
    public static void setDefaultBrowser(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
