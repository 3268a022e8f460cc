package com.fast.android.boostlibrary.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the names of the installed apps that are not part of the system image; only these are
 * looked for among the running apps.
 */
public class PackageListLoader {

    public interface Callback {
        void onLoaded(List<String> pkgs);
    }

    /** Reads the list on the caller's thread and hands it to callback before returning. */
    public static void load(Context context, Callback callback) {
        List<String> pkgs = new ArrayList<String>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                pkgs.add(info.packageName);
            }
        }
        callback.onLoaded(pkgs);
    }
}
