/*
 * A click listener that passes a click on to onSingleClick only when more than clickInterval ms
 * have gone by since the last click it passed on.
 */
package antivirus.power.security.booster.applock.widget.bgabanner;

import android.view.View;

/**
 * 点击防抖：间隔时间内的重复点击会被忽略
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private int clickInterval = 1000;//1 秒内不能重复点击
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // The test is strictly greater, so a second click exactly 1000 ms later is dropped.
        // lastClickTime starts at 0, so the first click gets through.
        if (currentTimeMillis - lastClickTime > clickInterval) {
            lastClickTime = currentTimeMillis;
            onSingleClick(v);
        }
    }

    /**
     * pressed event
     */
    public abstract void onSingleClick(View v);
}
