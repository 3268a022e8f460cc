/*
 * Builds, shows and tears down a full-screen lock overlay added straight to the WindowManager.
 * showLock creates a two-page ViewPager, with a slide page at index 0 and the main view at index
 * 1, and opens on the main view. Swiping back toward the slide page, or a call through the main
 * view's listener, runs hideLock, which removes the overlay and drops the views. The locked flag
 * is the shared state. It prevents a second overlay and gates the refresh methods, which reach the
 * main view only while it exists.
 */
package com.solvaria.screen.service;

import android.app.WallpaperManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.solvaria.ResourceIds;
import com.solvaria.config.HotWordList;
import com.solvaria.config.LockScreenData;
import com.solvaria.screen.adapter.LockViewPagerAdapter;
import com.solvaria.screen.view.ScreenLockMainView;
import com.solvaria.screen.view.ScreenLockViewPager;
import com.solvaria.screen.PrefsUtil;
import com.solvaria.screen.ScreenLockEventSender;
import com.solvaria.screen.ScreenUtils;
import com.solvaria.screen.WallpaperBlur;
import com.solvaria.screen.WindowUtils;

import antivirus.power.security.booster.applock.util.WindowParamsUtils;

import java.util.ArrayList;
import java.util.List;

public class LockScreenController implements ViewPager.OnPageChangeListener, ScreenLockMainView.MainViewListener {

    private static LockScreenController instance;
    private Context appContext;
    private Gson gson;
    private HotWordList lockConfig;
    private LockScreenData featureConfig;
    private LayoutInflater inflater;
    private WindowManager windowManager;
    private View lockView;
    private ScreenLockViewPager viewPager;
    private ScreenLockMainView mainView;

    private boolean locked;

    /**
     * Uses the application context for inflation and for the window service, so the overlay is not
     * tied to any Activity.
     */
    private LockScreenController(Context context) {
        this.appContext = context.getApplicationContext();
        this.gson = new Gson();
        this.inflater = LayoutInflater.from(appContext);
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Created once per process; contexts passed on later calls are ignored.
     */
    public static LockScreenController getInstance(Context context) {
        if (instance == null) {
            synchronized (LockScreenController.class) {
                if (instance == null) {
                    instance = new LockScreenController(context);
                }
            }
        }
        return instance;
    }

    public LockScreenData getFeatureConfig() {
        return featureConfig;
    }

    public void setFeatureConfig(LockScreenData featureConfig) {
        this.featureConfig = featureConfig;
    }

    public HotWordList getLockConfig() {
        return lockConfig;
    }

    /**
     * Replaces any earlier config with the parsed HotWordList; malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public void parseLockConfig(String lockConfigJson) {
        lockConfig = gson.fromJson(lockConfigJson, HotWordList.class);
    }

    private void buildLockView() {
        ScreenUtils.collectScreenInfo(appContext);
        lockView = inflater.inflate(ResourceIds.layout.screen_lock_layout, null);
        View slideView = inflater.inflate(ResourceIds.layout.screen_lock_slide_item, null);
        ImageView mainBg = (ImageView) lockView.findViewById(ResourceIds.id.screen_lock_main_bg);
        viewPager = (ScreenLockViewPager) lockView.findViewById(ResourceIds.id.screen_lock_viewpager);
        List<View> pages = new ArrayList<>();
        mainView = (ScreenLockMainView) inflater.inflate(ResourceIds.layout.screen_lock_main_view, null);
        mainView.setOnLockMainListener(this);

        // The background is the device wallpaper after blurring, set once per build.
        mainBg.setImageBitmap(WallpaperBlur.getBlurredWallpaper(WallpaperManager.getInstance(appContext)));
        pages.add(slideView);
        pages.add(mainView);
        LockViewPagerAdapter adapter = new LockViewPagerAdapter();
        adapter.setPages(pages);
        viewPager.setAdapter(adapter);
        // Index 1 is the main view, so the lock opens on it with the slide page to its left.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(this);

        // Adding the view to the WindowManager is what puts the lock on screen; hideLock must
        // remove this same view.
        WindowManager.LayoutParams params = WindowUtils.createOverlayParams(appContext, lockView);
        windowManager.addView(lockView, params);
    }

    public void showLock() {
        // Without overlay permission nothing is built or shown.
        if (!WindowParamsUtils.requestOverlayPermission(appContext)) {
            return;
        }
        // Shows only when no lock is up and the safe-lock setting is on, which defaults to off.
        // locked is set before building, so a repeated call cannot add a second overlay.
        if (!locked && PrefsUtil.getBoolean(appContext, "SETTINGS_SAFE_LOCK_KEY", false)) {
            ScreenLockEventSender.sendStatsEvent(appContext, "SAFE_LOCK_SHOW_LOCK_EVENT");
            locked = true;
            buildLockView();
            // The refreshes run after buildLockView because they use mainView and check locked.
            refreshMainView();
            refreshMainViewStatus();
            if (featureConfig != null && featureConfig.isShowLockAds()) {
                mainView.showAds();
            }
        }
    }

    @Override
    public void hideLock() {
        // Does nothing when no lock is showing, so repeated calls are harmless.
        if (locked && lockView != null) {
            ScreenLockEventSender.sendStatsEvent(appContext, "SAFE_LOCK_CLOSE_LOCK_EVENT");
            PrefsUtil.putBoolean(appContext, "UNLOCK_FINISHED", true);
            mainView.release();
            // Listeners are detached before the window is removed so callbacks stop reaching this
            // controller.
            mainView.setOnLockMainListener(null);
            viewPager.removeOnPageChangeListener(this);
            windowManager.removeView(lockView);
            // Nulling the views lets a later showLock build fresh ones.
            lockView = null;
            mainView = null;
            locked = false;
        }
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        // Works only while the overlay exists, since viewPager is assigned in buildLockView.
        viewPager.setPagingEnabled(enabled);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position 0 with an offset below 0.3 means the slide page covers more than 70% of the
        // width. For example, dragging right from the main view until the offset reaches 0.25
        // closes the lock.
        if (position == 0 && positionOffset < 0.3) {
            hideLock();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 2) {
            ScreenLockEventSender.sendStatsEvent(appContext, "SAFE_LOCK_SLIDE_WEATHER_EVENT");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void refreshMainView() {
        // Guarded by locked because mainView is null whenever no lock is shown.
        if (locked) {
            mainView.refreshView();
        }
    }

    public void refreshMainViewStatus() {
        if (locked) {
            mainView.refreshStatus();
        }
    }
}
