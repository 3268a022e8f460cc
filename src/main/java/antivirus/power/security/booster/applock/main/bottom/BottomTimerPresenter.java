package antivirus.power.security.booster.applock.main.bottom;

import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.status.MainStatusStore;
import antivirus.power.security.booster.applock.main.menu.MenuSource;

/**
 * Presenter of the home tab. It answers the status card from the stored scan state, shows the
 * protect-days toast once a day and offers an update when the config names a newer version.
 */
public class BottomTimerPresenter implements BottomTimerContract.TimerPresenter {

    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private MenuSource menuSource;
    private AppPreferences appPreferences;
    private CleanRepository cleanRepository;
    private GeneralSettings settings;
    private ConfigProvider config;
    private MainStatusStore statusStore;
    private BottomTimerContract.TimerView view;

    private long lastScanTime;
    private int virusCount;
    private int privacyCount;

    public BottomTimerPresenter(MenuSource menuSource, AppPreferences appPreferences,
                                CleanRepository cleanRepository, GeneralSettings settings,
                                ConfigProvider config, MainStatusStore statusStore,
                                BottomTimerContract.TimerView view) {
        this.menuSource = menuSource;
        this.appPreferences = appPreferences;
        this.cleanRepository = cleanRepository;
        this.settings = settings;
        this.config = config;
        this.statusStore = statusStore;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onPageShown() {
        view.showEmpty();
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void refresh() {
        view.showItems(menuSource.getSpacerItems());
        int days = (int) ((System.currentTimeMillis() - appPreferences.getFirstInstallTime()) / DAY) + 1;
        if (days > appPreferences.getProtectAppDays()) {
            appPreferences.setProtectAppDays(days);
            view.showTitle(String.valueOf(days));
        }
        if (config.hasUpdateMajor()) {
            view.showDuration(config.getUpdateConfig().getContent());
        } else if (config.hasUpdateMinor()) {
            view.showTimeMessage(config.getUpdateConfig().getContent());
        }
    }

    @Override
    public void start() {
        lastScanTime = appPreferences.getOneKeyScanFragment();
        virusCount = cleanRepository.getVirusNum();
        privacyCount = cleanRepository.getPrivacyNum();
    }

    @Override
    public int getMinutes() {
        if (lastScanTime <= 0) {
            return 0;
        }
        return (int) Math.max(1, (System.currentTimeMillis() - lastScanTime) / MINUTE);
    }

    @Override
    public int getCount() {
        return virusCount;
    }

    @Override
    public int getPercent() {
        return privacyCount;
    }

    @Override
    public long getTime() {
        if (lastScanTime <= 0) {
            return 0;
        }
        return (System.currentTimeMillis() - lastScanTime) / DAY;
    }

    @Override
    public boolean isActive() {
        return settings.isRealTimeScan();
    }

    @Override
    public void setInterval(int priority) {
        statusStore.setStatus(priority);
    }

    @Override
    public String getTimeText() {
        return config.getUpdateConfig().getDownloadUrl();
    }
}
