package antivirus.power.security.booster.applock.memory;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import java.util.List;

/**
 * Contract of boost of memory page.
 */

public interface MemoryBoostContract {
    /**
     * The presenter hands itself to this view via setPresenter in its constructor.
     */
    interface View extends ValueCallback<Presenter> {

        void showApps(List<com.fast.android.boostlibrary.model.RunningAppInfo> appIntentList);
    }


    interface Presenter extends OnPageStateListener {

        void loadApps();

        /**
         * The random memory percent and junk size live in the repository; the presenter only
         * forwards reads and writes.
         */
        int getRandomMemoryPercent();

        void setRandomMemoryPercent(int percent);

        void killBoostedApps(List<com.fast.android.boostlibrary.model.RunningAppInfo> appIntentList);

        void recordBoostTime();

        boolean needsRefresh();

        long getMemoryJunkSize();

        void setMemoryJunkSize(long size);
    }
}
