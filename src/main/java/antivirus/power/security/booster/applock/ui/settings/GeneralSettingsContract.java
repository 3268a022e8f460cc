/*
 * Declares the two sides of the general settings screen. View receives show calls that set the
 * state of each control. Presenter is read and written by the screen as the user changes options.
 * The screen gets its Presenter through setPresenter from ValueCallback, and the SwitchView side
 * adds a checked flag.
 */
package antivirus.power.security.booster.applock.ui.settings;

import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.toggle.SwitchView;

/**
 * As in SettingsContract, View is implemented by the screen and Presenter by
 * GeneralSettingsPresenter.
 */
public interface GeneralSettingsContract {
    interface View extends ValueCallback<Presenter> {

        void showFlag(boolean enabled);

        void showSound(boolean enabled);

        void showSettings();

        void showNotifyEnabled(boolean enabled);

        void showAutoUpdate(boolean enabled);

        void showNotify(boolean enabled);

        void showSelection(int selection);

        void showStealth(boolean enabled);

        void showVibrate(boolean enabled);

        void showLock(boolean enabled);

        void showAnimation(boolean enabled);

        void showHideIcon(boolean hide);
    }

    interface Presenter extends SwitchView {
        void setShortcutEnabled(boolean shortcutEnabled);

        void setAutoUpdate(boolean autoUpdateEnabled);

        void setVersion(String versionName);

        void setSoundEnabled(boolean soundEnabled);

        void setStealthMode(boolean stealthMode);

        void setVibrateEnabled(boolean vibrateEnabled);

        void setNotifyEnabled(boolean notifyEnabled);

        void setLockEnabled(boolean lockEnabled);

        void setAnimation(boolean lockEnabled);

        /**
         * getLanguages returns the options the screen can offer and getCurrentLanguage the title
         * of the selected one. In GeneralSettingsPresenter, both of these, along with getLanguage
         * and setVersion, go through the temperature unit of GeneralSettings.
         */
        String getCurrentLanguage();

        String[] getLanguages();

        void setHideIcon(boolean hide);

        boolean isNotifyEnabled();

        boolean isStealthMode();

        void showLoading();

        void showDialog();

        String getVersionName();

        String getLanguage();

        void hideDialog();
    }
}
