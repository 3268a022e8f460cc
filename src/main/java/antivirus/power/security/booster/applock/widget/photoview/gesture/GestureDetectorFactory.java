/*
 * Picks a detector by the running SDK level and attaches the listener before returning it: below
 * ECLAIR the single-pointer one, from ECLAIR up to FROYO the multi-pointer one, from FROYO on
 * ScaleDragGestureDetector.
 */
package antivirus.power.security.booster.applock.widget.photoview.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    /**
     * 获取合适的事件处理实现类
     */
    public static GestureDetector create(Context context, OnGestureListener listener) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        GestureDetector detector;

        // SDK 版本过低，用老的事件方式处理
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new CupcakeGestureDetector(context);
            // 低于 FROYO 时使用多点触控实现
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            detector = new MultiPointerGestureDetector(context);
            // FROYO 及以上版本
        } else {
            detector = new ScaleDragGestureDetector(context);
        }
        // Every returned detector already has its listener set.
        detector.setOnGestureListener(listener);
        return detector;

    }

}
