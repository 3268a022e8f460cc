/*
 * Closes the notification shade by calling the status bar service's collapse method through
 * reflection.
 */
package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * Collapse the notifications and settings panels.
         */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            // API 16 and below use collapse(), and later levels use collapsePanels(). Any failure,
            // such as a missing method, is only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
