/*
 * Declares the contract between the scan settings screen and SettingsPresenter. The screen calls
 * refresh and the setters on Presenter, and the presenter answers by calling the show methods on
 * View.
 */
package antivirus.power.security.booster.applock.ui.settings;

import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.toggle.SwitchView;

/**
 * Here View is implemented by the screen to display values, and Presenter by SettingsPresenter to
 * read and write them.
 */
public class SettingsContract {

    /**
     * The screen receives its Presenter through setPresenter.
     */
    public interface View extends ValueCallback<Presenter> {

        /**
         * showSetup and showEmpty are the branches refresh takes for saved modes 0 and 1, called
         * before the value updates.
         */
        void showSetup();

        void showThreshold(float threshold);

        void showMode(int mode);

        void showName(String name);

        void showEnabled(boolean realTimeEnabled);

        void showInterval(int interval);

        void showAutoScan(boolean autoScan);

        void showEmpty();

        void showStartHour(int startHour);

        void showNotify(boolean notify);

        void showVibrate(boolean vibrate);

        void showWifiOnly(boolean wifiOnly);

    }

    public interface Presenter extends SwitchView {
        void refresh();

        void setSortMode(int mode);

        int getFrequency();

        void setInterval(int interval);

        void setAutoScan(boolean autoScan);

        void setNotifyEnabled(boolean notifyEnabled);


        void setStartHour(int autoClean);

        int getLastScanTime();

        void setAutoClean(boolean checked);

        void setWifiOnly(boolean checked);

        void setVibrate(boolean checked);

        double getScore();

        void setThreshold(float threshold);

        void setMode(int mode);

        /**
         * getDayNames and getRange take the same resource id and return the labels and values of
         * one option list; lookupValue finds the index of a value in that list.
         */
        String[] getDayNames(int resId);

        int getSortOrder();

        int[] getRange(int resId);

        int lookupValue(int value, int resId);

        String getLabel(int value);

        String getVersion();
    }
}
