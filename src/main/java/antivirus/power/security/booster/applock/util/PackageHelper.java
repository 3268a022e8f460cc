/*
 * Wraps PackageManager queries and system intents. It lists installed, launchable and home
 * packages, looks up icons, labels, versions and install times, and opens the Wi-Fi settings,
 * uninstall and feedback email screens. Many methods reach the system through
 * FreeSecurityApplication's application context rather than a parameter, so they depend on that
 * context being available. Feedback runs from sendFeedback through isPackageInstalled to either
 * sendFeedbackViaGmail with queryActivities or a generic mailto intent. Lookup failures are mostly
 * swallowed and mapped to fallbacks such as false, null, -1, "1.0", the package name or this app's
 * launcher icon.
 */
package antivirus.power.security.booster.applock.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageHelper {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. A device without a
     * Wi-Fi settings activity is ignored silently.
     */
    public static void openWifiSettings(Context context){
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (ActivityNotFoundException e){

        }
    }

    /**
     * True only when some activity can handle a mailto: ACTION_SENDTO intent; nothing is started
     * here.
     */
    public static boolean isEmailAvailable() {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        final PackageManager packageManager = FreeSecurityApplication.getAppContext().getPackageManager();
        return intent.resolveActivity(packageManager) != null;
    }

    /**
     * Uses the package checked below when it is installed, and otherwise any mailto handler. The
     * subject carries getVersionName's result and the body carries the device model and OS
     * release. Any exception, including one from sendFeedbackViaGmail, ends the attempt silently.
     */
    public static void sendFeedback() {
        try {
            if (isPackageInstalled("com.google.android.gm")) {
                sendFeedbackViaGmail();
            } else {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("mailto:"));

                String message = FreeSecurityApplication.getSafeContext().getString(R.string.feedback_message, Build.MODEL, Build.VERSION.RELEASE);

                intent.putExtra(Intent.EXTRA_SUBJECT, FreeSecurityApplication.getSafeContext().getString(R.string.feedback_subject, PackageHelper.getVersionName(FreeSecurityApplication.getAppContext())));
                intent.putExtra(Intent.EXTRA_TEXT, message);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FreeSecurityApplication.getAppContext().getString(R.string.feedback_email)});
                // Starting only when a handler resolves means a device with no mail app does
                // nothing instead of throwing.
                if (intent.resolveActivity(FreeSecurityApplication.getAppContext().getPackageManager()) != null) {
                    FreeSecurityApplication.getAppContext().startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * ACTION_SEND with type text/plain and setPackage restricts matches to that one package, and
     * the first resolved activity is then pinned as the explicit component. If none resolves,
     * nothing is sent and the mailto path in sendFeedback is not tried.
     */
    private static void sendFeedbackViaGmail() {
        Intent gmailIntent = new Intent(android.content.Intent.ACTION_SEND);
        String message = FreeSecurityApplication.getSafeContext().getString(R.string.feedback_message, Build.MODEL, Build.VERSION.RELEASE);
        gmailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        gmailIntent.putExtra(Intent.EXTRA_SUBJECT, FreeSecurityApplication.getSafeContext().getString(R.string.feedback_subject, PackageHelper.getVersionName(FreeSecurityApplication.getAppContext())));
        gmailIntent.putExtra(Intent.EXTRA_TEXT, message);
        gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{FreeSecurityApplication.getAppContext().getString(R.string.feedback_email)});

        gmailIntent.setType("text/plain");
        gmailIntent.setPackage("com.google.android.gm");

        List<ResolveInfo> list = queryActivities(FreeSecurityApplication.getAppContext().getPackageManager(), gmailIntent);
        if (list != null && list.size() > 0) {
            ResolveInfo resolveInfo = list.get(0);
            ComponentName feedbackComponentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
            gmailIntent.setComponent(feedbackComponentName);
            FreeSecurityApplication.getAppContext().startActivity(gmailIntent);
        }
    }

    /**
     * The uninstall screen's outcome comes back to the fragment's onActivityResult with request
     * code 35, which the fragment has to match.
     */
    public static void uninstallPackageForResult(Fragment fragment, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        intent.putExtra("EXTRA_PACKAGE_NAME", packageName);
        fragment.startActivityForResult(intent, 35);
    }

    /**
     * Started from the application context, so it needs FLAG_ACTIVITY_NEW_TASK and gives no result
     * back.
     */
    public static void uninstallPackage(String packageName) {
        Intent uninstall_intent = new Intent();
        uninstall_intent.setAction(Intent.ACTION_DELETE);
        uninstall_intent.setData(Uri.parse("package:" + packageName));
        uninstall_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FreeSecurityApplication.getAppContext().startActivity(uninstall_intent);
    }

    /**
     * Returns null rather than an empty list when pm or intent is null, so callers must check for
     * both cases, as sendFeedbackViaGmail does.
     */
    public static List<ResolveInfo> queryActivities(PackageManager pm, Intent intent) {
        List<ResolveInfo> list = null;
        if (pm != null && intent != null) {
            list = pm.queryIntentActivities(intent, 0);
        }
        return list;
    }

    /**
     * Any exception, including NameNotFoundException for an unknown package, is reported as not
     * installed.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            return FreeSecurityApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 256) != null;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * An unknown package gets this app's own launcher icon instead of null.
     */
    public static Drawable getAppIcon(String packageName) {
        PackageManager pm = FreeSecurityApplication.getAppContext().getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return FreeSecurityApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher);
    }

    /**
     * An unknown package returns its own package name, so it still shows as its id.
     */
    public static String getAppLabel(String packageName) {
        try {
            PackageManager pm = FreeSecurityApplication.getAppContext().getPackageManager();
            ApplicationInfo appInfo;
            appInfo = pm.getApplicationInfo(packageName, 0);
            return appInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Keeps packages whose FLAG_SYSTEM bit is clear. Updated system apps keep that bit, so they
     * are left out too. The order follows what PackageManager returns.
     */
    public static List<String> getNonSystemPackages() {
        List<String> list = new ArrayList<>();
        PackageManager pl = FreeSecurityApplication.getAppContext().getPackageManager();
        List<PackageInfo> installedPackages = pl.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo pi = installedPackages.get(i);
            boolean b = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            if (b) {
                list.add(pi.packageName);
            }
        }
        return list;
    }

    /**
     * Uses the same filter as getNonSystemPackages, but the installed list is shuffled first, so
     * the order changes from call to call.
     */
    public static List<String> getShuffledNonSystemPackages() {
        List<String> list = new ArrayList<>();
        PackageManager pl = FreeSecurityApplication.getAppContext().getPackageManager();
        List<PackageInfo> installedPackages = pl.getInstalledPackages(0);
        Collections.shuffle(installedPackages);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo pi = installedPackages.get(i);
            boolean b = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            if (b) {
                list.add(pi.packageName);
            }
        }
        return list;
    }

    /**
     * Collects each package that has a launcher activity once, skipping this app, home apps and
     * the two installer packages. A package with several launcher activities is added only on its
     * first match.
     */
    public static List<String> getLaunchablePackages(Context context) {
        List<String> launchablePackages = new ArrayList<>();
        final PackageManager packageManager = context.getPackageManager();
        final List<String> ignoredPackages = getIgnoredPackages(context);

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            final String packageName = resolveInfo.activityInfo.packageName;
            if (!ignoredPackages.contains(packageName)
                    && !launchablePackages.contains(packageName)
                    && !("com.android.packageinstaller".equals(packageName) || "com.google.android.packageinstaller".equals(packageName))) {
                launchablePackages.add(packageName);
            }
        }
        return launchablePackages;
    }

    /**
     * Lists this app, the two installer packages and every package with a HOME activity, so
     * getLaunchablePackages never offers launchers or this app itself.
     */
    private static List<String> getIgnoredPackages(Context context) {
        List<String> ignoredPackages = new ArrayList<>();

        ignoredPackages.add(context.getPackageName());
        ignoredPackages.add("com.android.packageinstaller");
        ignoredPackages.add("com.google.android.packageinstaller");

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = (pm != null ? pm.queryIntentActivities(intent, 0)
                : null);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            ignoredPackages.add(resolveInfo.activityInfo.packageName);
        }
        return ignoredPackages;
    }

    /**
     * Returns a fresh mutable list of 41 hard-coded package ids in fixed order on every call, so
     * callers may change it without affecting later calls.
     */
    public static List<String> getMessagingAppPackages() {
        List<String> list = new ArrayList<>();
        list.add("com.facebook.orca");
        list.add("com.facebook.katana");
        list.add("com.instagram.android");
        list.add("com.google.android.youtube");
        list.add("com.whatsapp");
        list.add("com.tencent.mm");
        list.add("com.android.mms");
        list.add("com.google.android.talk");
        list.add("jp.naver.line.android");
        list.add("com.snapchat.android");
        list.add("com.immomo.momom");
        list.add("com.google.android.apps.photos");
        list.add("com.google.android.gm");
        list.add("com.google.android.apps.inbox");
        list.add("com.google.android.email");
        list.add("com.yahoo.mobile.client.android.mail");
        list.add("com.microsoft.office.outlook");
        list.add("com.my.mail");
        list.add("com.cloudmagic.mail");
        list.add("com.mailboxapp");
        list.add("com.aol.mobile.aolapp");
        list.add("com.evernote");
        list.add("com.microsoft.office.onenote");
        list.add("com.google.android.keep");
        list.add("com.socialnmobile.dictapps.notepad.color.note");
        list.add("com.dropbox.android");
        list.add("com.microsoft.skydrive");
        list.add("com.google.android.apps.docs");
        list.add("com.box.android");
        list.add("com.flyingottersoftware.mega");
        list.add("nz.mega.android");
        list.add("com.google.android.apps.plus");
        list.add("com.skype.raider");
        list.add("org.telegram.messenger");
        list.add("com.tinder");
        list.add("kik.android");
        list.add("com.sgiggle.production");
        list.add("com.viber.voip");
        list.add("com.imo.android.imoim");
        list.add("com.sec.chaton");
        list.add("com.bbm");

        return list;
    }

    /**
     * The hidden R$dimen field holds a resource id, which getDimensionPixelSize converts to pixels
     * for this device's density. Only the four reflection exceptions are caught, so a missing
     * resource or an unparsable value still throws.
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the hidden system dimension via reflection; falls back to 75 px
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (IllegalAccessException | InstantiationException | NoSuchFieldException | ClassNotFoundException e) {

        }
        return 75;
    }

    /**
     * Reads /proc/<pid>/cmdline, which holds NUL-separated arguments. trim() strips the trailing
     * NUL characters because it removes every char up to space, but NULs between arguments stay.
     * An empty file makes readLine return null, and the resulting exception, like any read error,
     * gives null.
     */
    public static String getCurrentProcessName() {
        try {
            File file = new File("/proc/" + Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Falls back to "1.0" when context is null or the lookup of this app's own package fails.
     * Otherwise it returns the manifest versionName as is.
     */
    public static String getVersionName(Context context) {
        String versionName = "1.0";
        if (null != context) {
            try {
                PackageManager e = context.getPackageManager();
                PackageInfo info = e.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * A null PackageManager, an empty name or an unknown package each give this app's launcher
     * icon.
     */
    public static Drawable getApplicationIconOrDefault(PackageManager pm, String packageName) {
        try {
            if (pm != null && !TextUtils.isEmpty(packageName)) {
                return pm.getApplicationIcon(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return FreeSecurityApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher);
    }

    /**
     * Returns the last update time in milliseconds since the epoch, or -1 when pm is null, the
     * name is empty or the package is unknown.
     */
    public static long getLastUpdateTime(PackageManager pm, String packageName) {
        if (pm != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                return info.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns this app's first install time in milliseconds since the epoch, or -1 if its own
     * package cannot be found.
     */
    public static long getFirstInstallTime(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A null process list counts as running, so missing data reads as true. Otherwise the name
     * must match exactly, and the loop scans the whole list without stopping at the first hit.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (null == processes) {
            return true;
        }
        boolean isRunning = false;
        for (RunningAppProcessInfo appProcess : processes) {
            if (appProcess.processName.equals(processName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * MATCH_DEFAULT_ONLY limits results to home activities that also declare CATEGORY_DEFAULT.
     * Packages are not deduplicated, so one with several home activities appears more than once.
     */
    public static List<String> getHomePackages() {
        List<String> packages = new ArrayList<>();
        PackageManager pm = FreeSecurityApplication.getAppContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory("android.intent.category.HOME");
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            packages.add(resolveInfo.activityInfo.packageName);
        }
        return packages;
    }
}
