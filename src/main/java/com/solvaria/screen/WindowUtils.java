package com.solvaria.screen;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import antivirus.power.security.booster.applock.util.WindowParamsUtils;

public class WindowUtils {

    /**
     * Full-screen overlay params for the lock view: it takes touches (the pages are slid) and
     * shows over the keyguard. Where a navigation bar is shown, the view hides it while the lock
     * is up.
     */
    public static WindowManager.LayoutParams createOverlayParams(Context context, View view) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowParamsUtils.getOverlayWindowType();
        params.format = PixelFormat.RGBA_8888;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        if (ScreenUtils.hasNavigationBar(context)) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        return params;
    }
}
