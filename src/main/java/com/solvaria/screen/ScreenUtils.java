/*
 * Gathers screen facts and hands them to a PluginHelper under fixed keys: display width, height
 * and density, status bar height, whether a navigation bar shows, and the navigation bar height.
 * The three measuring helpers look up platform resources by name or by reflection. They fall back
 * to 0 or false when a lookup finds nothing.
 */
package com.solvaria.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {


    /**
     * 收集屏幕信息
     */
    public static void collectScreenInfo(Context c) {
        PluginHelper helper = new PluginHelper(c);
        DisplayMetrics metrics;
        metrics = new DisplayMetrics();
        WindowManager wm = null;
        // An Activity supplies its own window manager; any other Context falls back to the system
        // service.
        if (c instanceof Activity) {
            wm = ((Activity) c).getWindowManager();
        } else {
            wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        }

        // Without a window manager the width, height and density keys are skipped, while the bar
        // keys are still written.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);

            helper.put("SCREEN_WIDTH", metrics.widthPixels);
            helper.put("SCREEN_HEIGTH", metrics.heightPixels);
            helper.put("SCREEN_DENSITY", metrics.density);
        }
        helper.put("SCREEN_STATUS_BAR",
                getStatusBarHeight(c));
        helper.put("SCREEN_HAS_NAVIGATION", hasNavigationBar(c));
        helper.put("SCREEN_NAVIGATION",
                getNavigationBarHeight(c.getResources()));
    }

    /**
     * 获得导航栏高度
     */
    public static int getNavigationBarHeight(Resources resources) {
        int result = 0;
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height then stays
        // 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断是否有导航栏
     */
    public static boolean hasNavigationBar(Context c) {
        Resources rs = c.getResources();
        boolean hasNavigationBar = false;
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // The qemu.hw.mainkeys system property overrides the resource setting
        try {
            Class systemPropertiesClass = Class
                    .forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. Any
            // value other than "1" or "0", and any reflection failure, keeps the resource result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Context c) {
        Class<?> dimenClass = null;
        Object obj = null;
        Field field = null;
        int x = 0, ret = 0;
        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            obj = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            // The static field holds a resource id, which getDimensionPixelSize turns into pixels
            // for this device; on any failure the stack trace is printed and 0 is returned.
            x = Integer.parseInt(field.get(obj).toString());
            ret = c.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
