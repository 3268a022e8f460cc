/*
 * Opens an app's store listing from the application context. openAppInStore first aims a market:
 * URI at the store app's browser activity when that package is installed. It falls back to
 * openInBrowserOrStore, an https details link handed to whatever resolves it, when the package is
 * missing or the explicit activity is not found. A non-empty url overrides both generated links,
 * while openAppPage and openStorePage pass an empty url so the package name picks the target.
 */
package antivirus.power.security.booster.applock.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

public class MarketLauncher {

    public static void openAppPage(String packageName) {
        openAppInStore("", packageName);
    }

    public static void openAppInStore(String url, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because every start here goes through the application context
            // rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final boolean marketInstalled = PackageHelper.isPackageInstalled("com.android.vending");
            if (marketInstalled) {
                intent.setData(buildStoreUri(url, packageName, false));
                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                FreeSecurityApplication.getAppContext().startActivity(intent);
            } else {
                openInBrowserOrStore(url, packageName);
            }
        } catch (ActivityNotFoundException e) {
            openInBrowserOrStore(url, packageName);
        }

    }

    public static void openStorePage(String packageName) {
        openInBrowserOrStore("", packageName);
    }

    private static void openInBrowserOrStore(String url, String packageName){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(buildStoreUri(url, packageName, true));
        final PackageManager packageManager = FreeSecurityApplication.getAppContext().getPackageManager();
        // Starting only when some activity resolves the intent avoids ActivityNotFoundException,
        // so with no browser or store the call does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            FreeSecurityApplication.getAppContext().startActivity(intent);
        }
    }

    private static Uri buildStoreUri(String url, String packageName, boolean useWebUrl){
        if (!TextUtils.isEmpty(url)) {
            return Uri.parse(url);
        } else if (useWebUrl) {
            return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        } else {
            return Uri.parse("market://details?id=" + packageName);
        }
    }
}
