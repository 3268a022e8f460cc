package com.solvaria.screen.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvaria.ResourceIds;
import com.solvaria.screen.PrefsUtil;

import java.util.Date;

/**
 * The lock screen's main page: time, date and the battery ring with its percentage, read from
 * what BatteryMonitor stored.
 */
public class ScreenLockMainView extends LinearLayout {

    /**
     * What the main page asks of the lock window.
     */
    public interface MainViewListener {
        void hideLock();

        void setPagingEnabled(boolean enabled);
    }

    private MainViewListener listener;
    private TextView timeText;
    private TextView dateText;
    private LockCircleView batteryCircle;
    private TextView batteryText;
    private HorizontalSlideUnlockView slideUnlockView;

    public ScreenLockMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeText = (TextView) findViewById(ResourceIds.id.screen_lock_time_text);
        dateText = (TextView) findViewById(ResourceIds.id.screen_lock_date_text);
        batteryCircle = (LockCircleView) findViewById(ResourceIds.id.screen_lock_battery_circle);
        batteryText = (TextView) findViewById(ResourceIds.id.screen_lock_battery_text);
        slideUnlockView = (HorizontalSlideUnlockView) findViewById(ResourceIds.id.screen_lock_slide_unlock);
    }

    public void setOnLockMainListener(MainViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the current time and date.
     */
    public void refreshView() {
        Date now = new Date();
        timeText.setText(DateFormat.getTimeFormat(getContext()).format(now));
        dateText.setText(DateFormat.getLongDateFormat(getContext()).format(now));
    }

    /**
     * Shows the battery level and whether it charges.
     */
    public void refreshStatus() {
        int level = PrefsUtil.getInt2(getContext(), "BATTERY_LEVEL", 0);
        batteryCircle.setIsCharge(PrefsUtil.getBoolean2(getContext(), "BATTERY_CHARGE", false));
        batteryCircle.setAngleText(String.valueOf(level));
        batteryText.setText(getContext().getString(ResourceIds.string.screen_lock_battery_level, level));
    }

    /**
     * The lock ads are listed by com.solvaria.ad.adapter.MainAdapter, which is not in the build
     * yet; until it is, the page shows no ads.
     */
    public void showAds() {
    }

    public void release() {
        slideUnlockView.stopAnimation();
    }
}
