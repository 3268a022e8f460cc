package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Looks up the home launcher and the content provider that holds its shortcuts, from the
 * installed packages' manifests.
 */
public class ManifestUtil {

    /**
     * The package of the activity that answers the HOME intent, or null when none does.
     */
    public static String getLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null) return null;
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * The authority of the launcher's own settings provider (one ending in ".settings"), or null.
     */
    public static String getLauncherAuthority(Context context) {
        String launcher = getLauncherPackageName(context);
        if (launcher == null) return null;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(launcher, PackageManager.GET_PROVIDERS);
            if (info.providers == null) return null;
            for (ProviderInfo provider : info.providers) {
                if (provider.authority != null && provider.authority.endsWith(".settings")) {
                    return provider.authority;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The authority of an installed provider read- or write-guarded by the given permission, or
     * null.
     */
    public static String getAuthorityFromPermission(Context context, String permission) {
        List<PackageInfo> packages =
                context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        for (PackageInfo info : packages) {
            if (info.providers == null) continue;
            for (ProviderInfo provider : info.providers) {
                if (permission.equals(provider.readPermission)
                        || permission.equals(provider.writePermission)) {
                    return provider.authority;
                }
            }
        }
        return null;
    }
}
