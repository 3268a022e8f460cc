/*
 * Declares the two interfaces through which BatteryActivity and BatteryPresenterImpl talk to each
 * other. The view side takes callbacks for scan results and data-state changes. The presenter side
 * offers scanning, hibernating, killing apps and locker settings, all backed by the data stores.
 */
package antivirus.power.security.booster.applock.ui.battery;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

public class BatteryContract {

    /**
     * The view receives its presenter through setPresenter. BatteryPresenterImpl makes this call from
     * its own constructor.
     */
    interface BatteryView extends ValueCallback<BatteryPresenter> {

        /** 扫描得到的应用列表 */
        void showItems(List<RunningAppInfo> data);

        /** 刷新 */
        void onDataRefreshed();

        void initDataStore();
        void onDataReady();

    }


    interface BatteryPresenter extends OnPageStateListener {

        boolean isScanning();
        void startScan();
        void setHibernatingApps(List<String> selectedNames);

        /**
         * Returns the value that each listed app is credited with as its saved time.
         */
        long getTotalSize();

        void hibernate();

        void cleanItems(List<RunningAppInfo> items);

        boolean isFirstLaunch();
        boolean isLockerEnabled();
        void setLockerEnabled(boolean enabled);
        void updateItems(List<RunningAppInfo> items);


    }
}
