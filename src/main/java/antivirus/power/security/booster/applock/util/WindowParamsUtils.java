/*
 * Builds WindowManager.LayoutParams for windows drawn over other apps, and checks or requests the
 * overlay permission needed from API 23. Every builder sets portrait orientation, top-left
 * gravity, full width, an overlay type chosen by SDK level and RGBA_8888 pixels. The builders
 * differ in height, dim amount, animation and flags.
 */
package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import antivirus.power.security.booster.applock.R;

import java.lang.reflect.Field;

public class WindowParamsUtils {

    public static WindowManager.LayoutParams createNoDimParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = getOverlayWindowType();
        params.format = PixelFormat.RGBA_8888;
        params.windowAnimations = R.style.Theme_AppLock_Window_Anim;
        params.flags = getWindowFlags();

        return params;
    }

    /**
     * 带有灰层的params
     */
    public static WindowManager.LayoutParams createDimmedParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The dim is a black layer at 40% opacity. It only shows while FLAG_DIM_BEHIND is set, and
        // the flags assigned below from getWindowFlags include it only above API 18.
        params.dimAmount = 0.4f;
        params.format = PixelFormat.TRANSPARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = getOverlayWindowType();
        params.format = PixelFormat.RGBA_8888;
        params.windowAnimations = R.style.Theme_AppLock_Window_Anim;
        params.flags = getWindowFlags();

        return params;
    }

    public static WindowManager.LayoutParams createWifiScanParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // With dimAmount 0, the dim flag from getWindowFlags leaves the content behind undimmed.
        params.dimAmount = 0f;
        params.format = PixelFormat.TRANSPARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only this builder wraps the height to its content, so the window covers a strip at the
        // top instead of the whole screen.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = getOverlayWindowType();
        params.format = PixelFormat.RGBA_8888;
        params.windowAnimations = R.style.WIFI_AUTO_SCAN;
        params.flags = getWindowFlags();
        return params;
    }

    /**
     * 覆盖上去，类似于Toast，无法获取焦点
     */
    public static WindowManager.LayoutParams createOverlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Because the window is also not touchable, touches go to the windows beneath it, so this
        // overlay only displays. dimAmount 0 cancels the dim, and no window animation is set.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.dimAmount = 0f;
        params.format = PixelFormat.TRANSPARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = getOverlayWindowType();
        params.format = PixelFormat.RGBA_8888;

        return params;
    }

    public static int getOverlayWindowType() {
        // API 26 and later use TYPE_APPLICATION_OVERLAY, the type the platform requires there for
        // app overlays. API 24–25 use TYPE_PHONE, 19–23 use TYPE_TOAST, and older levels use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return WindowManager.LayoutParams.TYPE_PHONE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    public static int getWindowFlags() {
        // Above API 18, FLAG_DIM_BEHIND is added. Both sets let touches outside the window reach
        // windows behind it, and let the window lay out over the whole screen, past its normal
        // limits, in full-screen mode.
        return Build.VERSION.SDK_INT > 18 ?
                ( WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN )
                :(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean requestOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        // 低于 API 23 的版本，不会弹出请求页面，直接返回 true
        // 尝试使用反射调用
        try {
            // The settings action is read by reflection from the constant's name. If that fails,
            // nothing is launched and false is still returned.
            Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            String action = field.get(null).toString();
            Intent intent = new Intent(action);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets a non-activity context start the settings screen, and SINGLE_TOP
            // avoids stacking a second copy when it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
        }

        // False is returned even when the settings screen opens, so callers learn the outcome
        // later, for example through canDrawOverlays.
        return false;
    }

    public static boolean canDrawOverlays(Context context) {
        // Performs the same check as requestOverlayPermission without opening settings; every
        // level below 23 reports true.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
