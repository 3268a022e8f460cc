package antivirus.power.security.booster.applock.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.data.optimize.NativeAdModel;
import antivirus.power.security.booster.applock.data.optimize.OptimizeRateItem;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.status.MainStatusStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads memory, temperature and battery from the device, builds the advice rows from them and
 * pushes both to the device report while it is active (between onStart and onStop).
 *
 * The values are the ones NotifyShortCutManager posts as DeviceItemStats(memory %, temperature,
 * battery %), so getVirusCount, getScore and getJunkCount return them in that order for the
 * fragment's change check.
 */
public class DevicePresenterImpl implements DeviceContract.DevicePresenter {

    private final Context context;
    private final MainStatusStore statusStore;
    private final AppPreferences appPreferences;
    private final CleanRepository cleanRepository;
    private final LockSettingsStore lockSettings;
    private final DeviceContract.DeviceView view;

    private boolean active;
    private boolean adviceDismissed;
    private int memoryPercent;
    private float temperature;
    private int batteryPercent;

    public DevicePresenterImpl(Context context, MainStatusStore statusStore, AppPreferences appPreferences,
                               CleanRepository cleanRepository, LockSettingsStore lockSettings,
                               DeviceContract.DeviceView view) {
        this.context = context.getApplicationContext();
        this.statusStore = statusStore;
        this.appPreferences = appPreferences;
        this.cleanRepository = cleanRepository;
        this.lockSettings = lockSettings;
        this.view = view;
        view.setPresenter(this);
    }

    @Override public void onPageShown() {
        loadData();
    }

    @Override public void onPageHidden() {
        active = false;
    }

    @Override public int getState() {
        return statusStore.getStatus();
    }

    @Override public void setState(int state) {
        statusStore.setStatus(state);
    }

    /**
     * Thresholds: memory at 80% or more, temperature at 45 °C or more, battery at 30% or less. The
     * scan row shows while the status card asks for a scan (any state but 5 and 6); with nothing to
     * advise, one dismissible "all good" row (type 0) shows until it is dismissed.
     */
    @Override public void loadData() {
        if (!active) {
            return;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        memoryPercent = memoryInfo.totalMem > 0
            ? (int) ((memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem) : 0;
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        batteryPercent = level >= 0 && scale > 0 ? level * 100 / scale : 0;
        temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;

        List<AdBase> items = new ArrayList<>();
        int state = getState();
        if (state != 5 && state != 6) {
            items.add(new NativeAdModel(R.drawable.device_advice_bg, R.drawable.main_scan_dot,
                context.getString(R.string.device_advice_scan_title), context.getString(R.string.device_advice_scan_desc),
                context.getString(R.string.device_advice_scan_action), 1));
        }
        if (memoryPercent >= 80) {
            items.add(new NativeAdModel(R.drawable.device_advice_bg, R.drawable.main_scan_dot,
                context.getString(R.string.device_advice_boost_title, String.valueOf(memoryPercent)),
                context.getString(R.string.device_advice_boost_desc), context.getString(R.string.device_advice_boost_action), 3));
        }
        if (temperature >= 45) {
            items.add(new NativeAdModel(R.drawable.device_advice_bg, R.drawable.main_scan_dot,
                context.getString(R.string.device_advice_cpu_title),
                context.getString(R.string.device_advice_cpu_desc, String.valueOf((int) temperature)),
                context.getString(R.string.device_advice_cpu_action), 4));
        }
        if (batteryPercent <= 30) {
            items.add(new NativeAdModel(R.drawable.device_advice_bg, R.drawable.main_scan_dot,
                context.getString(R.string.device_advice_battery_title),
                context.getString(R.string.device_advice_battery_desc, String.valueOf(batteryPercent)),
                context.getString(R.string.device_advice_battery_action), 8));
        }
        int score = 100 - 10 * items.size();
        if (items.isEmpty() && !adviceDismissed) {
            items.add(new NativeAdModel(R.drawable.device_advice_bg, R.drawable.main_scan_dot,
                context.getString(R.string.device_advice_good_title), context.getString(R.string.device_advice_good_desc),
                context.getString(R.string.device_advice_good_action), 0));
        }
        if (!cleanRepository.isClickRate()) {
            items.add(new OptimizeRateItem(appPreferences.getProtectAppDays(), cleanRepository.getSafeScanTimes(),
                cleanRepository.getSolvedProblemNum()));
        }
        view.showInfo(score, memoryPercent, (int) temperature, batteryPercent);
        view.showItems(items);
    }

    @Override public void dismissAdvice() {
        adviceDismissed = true;
    }

    @Override public boolean isPasswordSet() {
        return !TextUtils.isEmpty(lockSettings.getMemoAnswer());
    }

    @Override public int getVirusCount() {
        return memoryPercent;
    }

    @Override public float getScore() {
        return temperature;
    }

    @Override public int getJunkCount() {
        return batteryPercent;
    }

    @Override public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Called when the rate row is tapped: the row is not shown again.
     */
    @Override public void setRefreshing(boolean refreshing) {
        cleanRepository.setClickRate(refreshing);
    }

    /**
     * The device report has no ad placement of its own, so its native ad is the no-op one.
     */
    @Override public String[] getPermissions() {
        return new String[0];
    }
}
