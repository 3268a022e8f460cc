/*
 * Decides whether the lock feature can work on the current device and opens the matching
 * permission screen when it cannot. Device and version detection read Build fields and system
 * properties through getSystemProperty, which runs getprop once per property and caches the answer
 * in Tray AppPreferences. isLockEnabled and isPermissionOk combine isPackageRestricted, which
 * applies only to V5 builds that pass isMiuiBuildSupported, with isOverlayAllowed, a reflective
 * app-op check from KitKat on. isLockEnabled also requires the OverlayPermissionChecker grant.
 * openPermissionSettings chooses by UI version between the system app details page, the security
 * center editor and its fallback chain.
 */
package antivirus.power.security.booster.applock.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.data.lock.util.OverlayPermissionChecker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class MiuiPermissionUtils {

    public static boolean isLockEnabled(Context context) {
        // Off MIUI the result is just this grant, while on MIUI the package must also be
        // unrestricted and the overlay op allowed.
        final boolean accessibilityPermitted = OverlayPermissionChecker.isGranted(context);
        return isMiui() ? ((accessibilityPermitted && !isPackageRestricted(context)) && isOverlayAllowed(context)) : accessibilityPermitted;
    }

    public static boolean isPermissionOk(Context context) {
        // Non-MIUI devices always pass, and on MIUI this is isLockEnabled's test without the
        // OverlayPermissionChecker grant.
        return !isMiui() ? true : ((!isPackageRestricted(context) && isOverlayAllowed(context)));
    }

    public static boolean isPackageRestricted(Context context) {
        // Only V5 devices with a supported build are examined, and every other device reports
        // unrestricted.
        if (!isMiuiV5()) {
            return false;
        }
        try {
            // Looks the package up by a fixed name rather than context.getPackageName(), so if
            // that name is not installed the lookup throws and the catch returns false.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("antivirus.power.security.booster.applock", 0);
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // These two exact flag values are treated as unrestricted before the bit test runs.
            if (109624900 == applicationInfo.flags || 109624902 == applicationInfo.flags) {
                return false;
            }
            // Restricted when bit 27 is clear, for example flags of 0 give true.
            return (applicationInfo.flags & (1 << 27)) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMiuiV5() {
        // getSystemProperty returns "" or "UNKNOWN" instead of null, so this equals call cannot
        // throw on a missing property.
        return getSystemProperty("ro.miui.ui.version.name").equals("V5") && isMiuiBuildSupported();
    }

    public static boolean isMiuiV8() {
        return getSystemProperty("ro.miui.ui.version.name").equals("V8") && isMiuiBuildSupported();
    }

    public static boolean isMiui() {
        try {
            // Any single match counts as MIUI: the display string, model, device or product name,
            // the manufacturer name, or a UI version property of exactly V5.
            if((Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("MIUI"))
                    || (Build.MODEL != null && Build.MODEL.contains("MI-ONE"))
                    || (Build.DEVICE != null && Build.DEVICE.contains("mione"))

                    || (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))
                    || (Build.PRODUCT != null && Build.PRODUCT.contains("mione"))
                    || "V5".equals(getSystemProperty("ro.miui.ui.version.name"))
                    )
                return true;
        } catch (Exception e) {
            // An exception while reading these fields or the property reports the device as not
            // MIUI.
            return false;
        }
        return false;
    }

    @TargetApi(19)
    public static boolean isOverlayAllowed(Context context) {
        boolean allowed = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // 24 is the hidden app op for SYSTEM_ALERT_WINDOW
            allowed = checkAppOp(context, 24);
        } else {
            // Below KitKat there is no app-op service, so bit 27 of this app's own flags is used
            // instead.
            allowed = ((context.getApplicationInfo().flags & (1 << 27)) != 0);
        }
        return allowed;
    }

    @TargetApi(19)
    public static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= 19){
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try{
                // checkOp(int, int, String) is found reflectively and called with
                // Binder.getCallingUid() and this app's package name, and only MODE_ALLOWED counts
                // as granted, so ignored, errored or default modes return false.
                Method dispatchMethod = AppOpsManager.class.getMethod("checkOp", new Class[] { Integer.TYPE, Integer.TYPE, String.class });
                int mode = ((Integer)dispatchMethod.invoke(manager, new Object[] { Integer.valueOf(op), Integer.valueOf(Binder.getCallingUid()), context.getApplicationContext().getPackageName() })).intValue();
                return (mode == AppOpsManager.MODE_ALLOWED);
            }catch (Exception e){
                // A missing method, an access error or a bad return type is reported as not
                // allowed.
                return false;
            }
        }else{
            return false;
        }
    }

    public static boolean isMiuiBuildSupported() {
        try {
            String incVersion = getSystemProperty("ro.build.version.incremental");

            // For a JLB build, everything after the first three characters is parsed as a float
            // and must reach 22, so "JLB22" passes and "JLB21" fails.
            if(incVersion.startsWith("JLB")) {
                float buildNumber = Float.valueOf(incVersion.substring(3, incVersion.length()));
                if(buildNumber < 22)
                    return false;
                return true;
            } else if(incVersion.startsWith("JX") || incVersion.startsWith("JH") || incVersion.startsWith("KH")) {
                return true;
            } else if(incVersion.startsWith("JMA")) {
                // For a JMA build, the first seven characters are skipped and the rest must parse
                // to at least 1.
                float buildNumber = Float.valueOf(incVersion.substring(7, incVersion.length()));
                if (buildNumber < (float)1)
                    return false;
                return true;
            } else if(incVersion.startsWith("HBJ") || incVersion.startsWith("KX") || incVersion.startsWith("LH") || incVersion.startsWith("LX") ||
                    incVersion.equals("3.3.29")) {
                return true;
            }

            // Other builds are compared part by part against 3.3.29, so "4.1.2" passes on 4 > 3
            // and "3.3.28" fails on 28 < 29, while more than three parts pass at once.
            String[] arrayIncVersion = incVersion.split("\\.");
            String[] arrayOfMinimumSupportedVersion = "3.3.29".split("\\.");
            if (arrayIncVersion.length > arrayOfMinimumSupportedVersion.length)
                return true;
            else if (arrayIncVersion.length > arrayOfMinimumSupportedVersion.length)
                return false;
            else {
                for(int i = 0; i< arrayIncVersion.length; i++) {
                    // A part that is not an integer, as with the "UNKNOWN" value left by a failed
                    // getprop, throws here and the catch reports the build as unsupported.
                    int versionLayer = Integer.valueOf(arrayIncVersion[i]);
                    int minimumLayer = Integer.valueOf(arrayOfMinimumSupportedVersion[i]);
                    if(versionLayer > minimumLayer)
                        return true;
                    else if(versionLayer < minimumLayer)
                        return false;
                }
                return true;
            }

        } catch(Exception e) {
            return false;
        }
    }

    public static void openAppSettings(String packageName){
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", packageName, (String)null));
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FreeSecurityApplication.getAppContext().startActivity(localIntent);
    }

    public static void openPermissionSettings() {
        // V5 goes to the system app details page, V8 to the fallback editor chain, and any other
        // version to the security center's AppPermissionsEditorActivity.
        if (MiuiPermissionUtils.isMiuiV5()) {
            MiuiPermissionUtils.openAppSettings("antivirus.power.security.booster.applock");
        } else if (MiuiPermissionUtils.isMiuiV8()){
            openMiuiPermissionEditorFallback();
        } else {
            openMiuiPermissionEditor();
        }
    }

    public static void openMiuiPermissionEditor(){
        Intent intent = new Intent();
        final ComponentName componentName = new ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.setComponent(componentName);
        // extra_pkgname tells the editor whose permissions to show.
        intent.putExtra("extra_pkgname", FreeSecurityApplication.getAppContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FreeSecurityApplication.getAppContext().startActivity(intent);
    }

    public static void openMiuiPermissionEditorFallback(){
        Context context = FreeSecurityApplication.getAppContext();
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // first try the explicit permissions editor activity
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Checking resolution before each start keeps startActivity from throwing when the
        // security center lacks that activity.
        if (isIntentResolvable(intent)){
            context.startActivity(intent);
        }else {
            // then any activity of the security center handling the action
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setPackage("com.miui.securitycenter");
            intent.putExtra("extra_pkgname", context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(isIntentResolvable(intent)) {
                context.startActivity(intent);
            } else {
                // When neither intent resolves, a long toast is shown and no screen is opened.
                Toast.makeText(context, "\u8fdb\u5165\u8bbe\u7f6e\u9875\u9762\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u8bbe\u7f6e", Toast.LENGTH_LONG).show();
            }
        }
    }

    private static boolean isIntentResolvable(Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities accepting CATEGORY_DEFAULT, which are
        // the ones an implicit startActivity can launch.
        return intent != null && FreeSecurityApplication.getAppContext().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /** Reads a system property via getprop, caching the value in preferences. */
    public static String getSystemProperty(final String property) {
        // Preferences are keyed by the property name, and an empty cached value counts as a miss,
        // so a property whose getprop output is empty runs getprop again on every call.
        final net.grandcentrix.tray.AppPreferences gt = new net.grandcentrix.tray.AppPreferences(FreeSecurityApplication.getAppContext());
        final String cachedValue = gt.getString(property, "");
        if (TextUtils.isEmpty(cachedValue)) {
            String systemPropertyValue = "";
            BufferedReader reader = null;
            try {
                // Launches getprop as a child process and keeps only the first line of its output.
                Process p = Runtime.getRuntime().exec("getprop " + property);
                reader = new BufferedReader(
                        new InputStreamReader(p.getInputStream()),
                        1024);
                systemPropertyValue = reader.readLine();
                if (systemPropertyValue == null) {
                    systemPropertyValue = "";
                }
            } catch (final Exception ignored) {
                // The non-empty "UNKNOWN" marker is cached below like any real value, so once
                // stored it is returned on later calls without rerunning getprop.
                systemPropertyValue = "UNKNOWN";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final Exception ignored) {

                    }
                }
            }
            gt.put(property, systemPropertyValue);
            return systemPropertyValue;
        } else {
            return cachedValue;
        }
    }
}
