/*
 * Splits the launch screen into two roles. The presenter owns settings, first-start state, timed
 * navigation and ad placement lookup. The view performs navigation, animation, ad display and the
 * guide screens, and receives its presenter through ValueCallback.
 */
package antivirus.power.security.booster.applock.ui.splash;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public interface StartContract {

  interface Presenter extends OnPageStateListener {
    void setSafeLock(boolean enabled);
    void setFloatBallShown(boolean shown);
    void markFirstStartDone();
    void cancelScheduled();
    /**
     * The delay is in milliseconds; the implementation shown replaces any navigation already
     * pending.
     */
    void scheduleNavigation(long delayMillis);
    boolean isAutoBoostEnabled();
    String[] getPlacementIds();
  }

  interface View extends ValueCallback<Presenter> {
    void openMainPage();

    void openFirstLaunchMainPage();

    void startSplashAnimation();

    void showAdContent();

    void openFullSmartLock();

    void openNoticeSetting();
  }
}
