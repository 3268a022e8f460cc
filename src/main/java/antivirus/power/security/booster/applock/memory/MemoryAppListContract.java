/*
 * Declares the view and presenter pair for the memory app list screen. The view gets its presenter
 * through the ValueCallback it extends, and it renders a list of running apps and a list of type
 * strings. The presenter reacts to page state changes and forwards loading, memory percent, app
 * killing and boost time requests.
 */
package antivirus.power.security.booster.applock.memory;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import java.util.List;

/**
 * Contract for the memory app list; the presenter hands itself to the view through setPresenter when
 * constructed.
 */
public interface MemoryAppListContract {

    interface View extends ValueCallback<Presenter> {

        void showItems(List<com.fast.android.boostlibrary.model.RunningAppInfo> appIntentList);

        void showTypes(List<String> typeList);
    }


    interface Presenter extends OnPageStateListener {

        void loadItems();

        int getMemoryPercent();

        void loadTypes();

        int getRandomMemoryPercent();

        void setRandomMemoryPercent(int randomMemoryPercent);

        void killBoostedApps(List<com.fast.android.boostlibrary.model.RunningAppInfo> appIntentList);

        void recordBoostTime();

        boolean needsRefresh();
    }
}
