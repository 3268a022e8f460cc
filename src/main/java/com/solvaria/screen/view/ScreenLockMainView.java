package com.solvaria.screen.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;

import com.solvaria.ResourceIds;
import com.solvaria.ad.adapter.MainAdapter;
import com.solvaria.ad.model.AdIds;
import com.solvaria.ads.BannerAd;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;
import com.solvaria.screen.PrefsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The lock screen's main page: time, date and the battery ring with its percentage, read from
 * what BatteryMonitor stored, and the lock ads when they are on.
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
    private RecyclerView adRecycler;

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
        adRecycler = (RecyclerView) findViewById(ResourceIds.id.screen_lock_main_ad_recycler);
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
        int level = PrefsUtil.getInt(getContext(), "BATTERY_LEVEL", 0);
        batteryCircle.setIsCharge(PrefsUtil.getBoolean(getContext(), "BATTERY_CHARGE", false));
        batteryCircle.setAngleText(String.valueOf(level));
        batteryText.setText(getContext().getString(ResourceIds.string.screen_lock_battery_level, level));
    }

    /**
     * Lists the lock page's ads through MainAdapter: one native slot per entry of the lock screen
     * config and one banner slot per entry of the locker banner config, each loading at once.
     */
    public void showAds() {
        ConfigProvider config = new RemoteConfigSource(getContext());
        List<ScreenState> ads = new ArrayList<>();
        List<AdIds> nativeIds = config.getLockScreenConfig().getAds();
        for (int i = 0; i < nativeIds.size(); i++) {
            ads.add(new ScreenState().setCount(i).setModel(NativeAd.createNativeAd(getContext(), nativeIds.get(i).getAdId())));
        }
        List<ContentState> banners = new ArrayList<>();
        List<AdIds> bannerIds = config.getBannerLockerConfig().getAds();
        for (int i = 0; i < bannerIds.size(); i++) {
            banners.add(new ContentState().setIndex(i).setData(BannerAd.createBannerAd(getContext(), bannerIds.get(i).getAdId())));
        }
        // The manager gives the native slots their layout and load listeners and loads the banners.
        AdManager adManager = new AdManagerImpl(getContext());
        adManager.bindNativeAds(ads);
        adManager.bindInterstitialAds(banners);
        adRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adRecycler.setAdapter(new MainAdapter(getContext(), ads, banners, null, null));
        for (ScreenState ad : ads) {
            ad.getModel().loadAd();
        }
    }

    public void release() {
        slideUnlockView.stopAnimation();
    }
}
