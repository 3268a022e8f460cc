// Replacement for the fragment back-press helper (not served): hands the activity's back press to
// its visible fragments (children first) that implement BackInterceptor, until one consumes it.
package com.github.backpress.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BackInterceptHelper {

    public static boolean handleBackPressed(FragmentActivity activity) {
        return handleBackPressed(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPressed(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment == null || !fragment.isVisible()) {
                continue;
            }
            if (handleBackPressed(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof BackInterceptor && ((BackInterceptor) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
