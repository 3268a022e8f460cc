package antivirus.power.security.booster.applock.memory;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

/**
 * Contract for the shortcut screen; the presenter hands itself to the view through setPresenter when
 * constructed.
 */
public interface MemoryShortcutContract {

    interface View extends ValueCallback<Presenter> {

        void showBoostBackground();

        void startAnim();

        void stopAnim();

        void showResult(String desc);

        void closeShortcut();
    }


    interface Presenter extends OnPageStateListener {

        /**
         * In MemoryShortcutPresenter this closes the view after a 3000 ms delay.
         */
        void finishFlow();
    }
}
