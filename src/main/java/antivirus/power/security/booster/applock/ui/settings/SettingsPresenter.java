/*
 * Reads and writes the scan settings screen values, nearly all from ScanSettings, with the version
 * string taken from the temperature unit of GeneralSettings. Each setter writes one stored value,
 * and refresh reads them all back into the view. Before that, refresh runs a reset or an empty
 * state depending on the saved notification mode. onPageShown and onPageHidden do nothing, so the
 * screen must call refresh itself to see current values.
 */
package antivirus.power.security.booster.applock.ui.settings;

import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.settings.ScanSettings;

public class SettingsPresenter implements SettingsContract.Presenter {
    private ScanSettings settings;
    private GeneralSettings appSettings;
    private SettingsContract.View view;

    public SettingsPresenter(ScanSettings settings, GeneralSettings appSettings, SettingsContract.View presenter) {
        this.settings = settings;
        this.appSettings = appSettings;
        this.view = presenter;
        this.view.setPresenter(this);
    }

    public int getSavedMode() {
        return settings.getNotificationMode();
    }

    @Override
    public void setMode(int mode) {
        settings.setNotificationMode(mode);
    }

    /**
     * getSortOrder and setInterval share the regular scanning days value, which refresh also turns
     * into the label for showName.
     */
    @Override
    public int getSortOrder() {
        return settings.getRegularScanningDays();
    }

    @Override
    public void setInterval(int interval) {
        settings.setRegularScanningDays(interval);
    }

    public void resetMode() {
        settings.resetRegularScanningDays();
    }

    public boolean isSavedFlag() {
        return settings.isDatabaseUpdateEnabled();
    }

    @Override
    public void setAutoScan(boolean isChecked) {
        settings.setDatabaseUpdateEnabled(isChecked);
    }

    public void setScanDefaults() {
        settings.resetDatabaseUpdate();
    }

    /**
     * getLastScanTime and setStartHour share the low memory percent; getFrequency and setSortMode
     * share the low battery percent.
     */
    @Override
    public int getLastScanTime() {
        return settings.getLowMemoryPercent();
    }

    @Override
    public void setStartHour(int hour) {
        settings.setLowMemoryPercent(hour);
    }

    public void setCleanDefaults() {
        settings.resetLowMemoryPercent();
    }

    public boolean isAutoClean() {
        return settings.isStrangeWifiEnabled();
    }

    @Override
    public void setNotifyEnabled(boolean isChecked) {
        settings.setStrangeWifiEnabled(isChecked);
    }

    public void applyScan() {
        settings.resetStrangeWifi();
    }

    public boolean isNotifyOn() {
        return settings.isWifiBoostEnabled();
    }

    @Override
    public void setVibrate(boolean isChecked) {
        settings.setWifiBoostEnabled(isChecked);
    }

    public void resetScan() {
        settings.resetWifiBoost();
    }

    @Override
    public int getFrequency() {
        return settings.getLowBatteryPercent();
    }

    @Override
    public void setSortMode(int mode) {
        settings.setLowBatteryPercent(mode);
    }

    public void setWifiDefaults() {
        settings.resetLowBattery();
    }

    /**
     * The stored CPU high temperature comes back as a double, while setThreshold writes a float
     * and refresh casts back to float for the view.
     */
    @Override
    public double getScore() {
        return settings.getCpuHighTemp();
    }

    @Override
    public void setThreshold(float threshold) {
        settings.setCpuHighTemp(threshold);
    }

    public void setSoundDefaults() {
        settings.resetCpuHighTemp();
    }

    public boolean isVibrateOn() {
        return settings.isCpuOptimizationEnabled();
    }

    @Override
    public void setWifiOnly(boolean checked) {
        settings.setCpuOptimizationEnabled(checked);
    }

    public void applyClean() {
        settings.resetCpuOptimization();
    }

    public void resetClean() {
        settings.resetBatteryOptimizer();
    }

    public boolean isWifiOnly() {
        return settings.isBatteryOptimizerEnabled();
    }

    @Override
    public void setAutoClean(boolean checked) {
        settings.setBatteryOptimizerEnabled(checked);
    }

    @Override
    public void setChecked(boolean isChecked) {
        settings.setChecked(isChecked);
    }

    @Override
    public boolean isChecked() {
        return settings.isChecked();
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void refresh() {
        // Saved mode 0 resets the listed values and shows setup, mode 1 shows the empty state, and
        // any other mode goes straight to the value updates. In every case the values below are
        // read after the branch, so they reflect any reset.
        switch (getSavedMode()) {
            case 0:
                loadDefaults();
                break;
            case 1:
                showEmptyState();

        }


        if (view != null) {
            view.showMode(getSavedMode());
            // showName receives the label for the current regular scanning days, not the raw
            // number.
            view.showName(settings.getRegularScanLabel(getSortOrder()));
            view.showEnabled(isSavedFlag());
            view.showStartHour(getFrequency());
            view.showAutoScan(isAutoClean());
            view.showNotify(isNotifyOn());
            view.showStartHour(getFrequency());
            view.showWifiOnly(isWifiOnly());
            view.showThreshold((float)getScore());
            view.showVibrate(isVibrateOn());
            view.showInterval(getLastScanTime());
        }
    }

    /**
     * The reset calls run before showSetup so the setup view sees the reset values; no call here
     * names the notification mode.
     */
    public void loadDefaults() {
        setScanDefaults();
        applyClean();
        applyClean();
        setSoundDefaults();
        setWifiDefaults();
        setCleanDefaults();
        resetMode();
        resetScan();
        applyScan();
        resetClean();

        if (view != null) {
            view.showSetup();
        }
    }

    /**
     * Only shows the empty state; no stored value changes.
     */
    public void showEmptyState() {
        if (view != null) {
            view.showEmpty();
        }
    }

    @Override
    public String[] getDayNames(int resId) {
        return settings.getOptionLabels(resId);
    }

    @Override
    public int[] getRange(int resId) {
        return settings.getOptionValues(resId);
    }

    @Override
    public int lookupValue(int value, int resId) {
        return settings.indexOfValue(value, resId);
    }

    @Override
    public String getLabel(int value) {
        return settings.getNotificationModeLabel(value);
    }

    /**
     * Returns the temperature unit of GeneralSettings, the only value this presenter reads from
     * appSettings.
     */
    @Override
    public String getVersion() {
        return appSettings.getTempUnit();
    }
}
