/*
 * Implements the battery saver presenter by delegating to BatterySaverStore, MemoryRepository,
 * GeneralSettings and ConfigProvider, and passing results on to the view. The constructor
 * registers itself through setPresenter, so the view's presenter reference is set as soon as this
 * object is built. startScan subscribes to scanned apps on the computation scheduler and delivers
 * each list to showItems on the main thread. That subscription stays in mSubscriptions until
 * onPageHidden unsubscribes it. Store calls that take a listener receive this object, and each
 * notify method forwards to the matching view callback.
 */
package antivirus.power.security.booster.applock.ui.battery;

import antivirus.power.security.booster.applock.data.battery.BatterySaverStore;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import rx.Subscriber;

import java.util.List;

public class BatteryPresenterImpl implements BatteryContract.BatteryPresenter, IconCache.IconLoadListener {

    private BatteryContract.BatteryView mView;
    private BatterySaverStore mBatterySaverStore;
    private MemoryRepository mMemoryRepository;
    private GeneralSettings mSettings;
    private ConfigProvider mConfigSource;

    /**
     * Holds the scan subscription. Once onPageHidden has unsubscribed it, CompositeSubscription
     * unsubscribes anything added later right away, so a startScan call after that delivers
     * nothing.
     */
    private rx.subscriptions.CompositeSubscription mSubscriptions;

    public BatteryPresenterImpl (BatteryContract.BatteryView batteryView,
                                 BatterySaverStore batterySaverStore,
                                 MemoryRepository appManager,
                                 GeneralSettings settings,
                                 ConfigProvider updateConfigSourceRepository) {
        mView = batteryView;
        mBatterySaverStore = batterySaverStore;
        mMemoryRepository = appManager;
        mSettings = settings;
        mConfigSource = updateConfigSourceRepository;

        mSubscriptions = new rx.subscriptions.CompositeSubscription();
        // Called last, so every field is assigned before the view can use the presenter.
        mView.setPresenter(this);
    }


    @Override
    public void hibernate() {
        mBatterySaverStore.recordSaverTime();
    }

    @Override
    public boolean isScanning() {
        // A scan is needed only once the saver period has expired.
        return mBatterySaverStore.isSaverExpired();
    }

    @Override
    public void setHibernatingApps(List<String> selectedNames) {
        // This presenter is passed as the listener for the store's app scan.
        mBatterySaverStore.scanApps(selectedNames, this);
    }

    @Override
    public void updateItems(List<RunningAppInfo> items) { mMemoryRepository.killBoostedApps(items);}

    @Override
    public long getTotalSize() { return mBatterySaverStore.getNotifyDelay();}

    @Override
    public void cleanItems(List<RunningAppInfo> items) { mBatterySaverStore.requestScan(items,this);}

    /**
     * 订阅扫描到的应用，结果交给 view 显示
     */
    @Override
    public void startScan() {
        mSubscriptions.add(mMemoryRepository.observeScannedApps(true)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<RunningAppInfo>>() {
                    @Override
                    public void onNext(List<RunningAppInfo> data) {
                        if (mView != null) {
                            mView.showItems(data);
                        }
                    }

                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                }));
    }

    @Override
    public boolean isLockerEnabled() { return mSettings.isSafeLock(); }

    @Override
    public void setLockerEnabled(boolean enabled) { mSettings.setSafeLock(enabled); }


    @Override
    public boolean isFirstLaunch() { return mConfigSource.isNatAdEnabled(); }

    @Override
    public void onPageHidden() {
        // The store's scan state is reset before the subscription is cancelled.
        mBatterySaverStore.resetScanState();
        mSubscriptions.unsubscribe();
    }

    @Override
    public void onPageShown() { }

    @Override
    public void notifyDataRefreshed() {
        if (mView != null) {
            mView.onDataRefreshed();
        }
    }

    @Override
    public void notifyCleanClicked() {
        if (mView != null) { mView.initDataStore(); }
    }

    @Override
    public void notifyDataReady() {
        if (mView != null) { mView.onDataReady();}
    }
}
