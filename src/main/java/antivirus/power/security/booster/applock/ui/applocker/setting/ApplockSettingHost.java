/*
 * Abstract activity that hosts the settings fragment. The fragment casts getActivity() to this
 * type to bracket loading, open lock setup or the security question, and close the screen on back.
 */
package antivirus.power.security.booster.applock.ui.applocker.setting;

import antivirus.power.security.booster.applock.base.ObservingActivity;

public abstract class ApplockSettingHost extends ObservingActivity {

    /**
     * Empty by default, so only an overriding subclass shows anything; endLoading, in contrast,
     * must be implemented.
     */
    public void beginLoading(){}

    public abstract void endLoading();

    public abstract void openLockSetup(boolean isPinMode,
                                boolean isAfterLockSetup, boolean isFromSettings, boolean isEnabledByLockList);

    public abstract void showSecurityQuestion();

    public abstract void refreshLockState();

    public abstract void setLockVisible(boolean visible);

    public abstract void setQuestionVisible(boolean visible);

    public abstract void finishSettings();
}
