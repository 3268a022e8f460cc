/*
 * Presenter for the boost screen. It binds itself to the view on construction and loads running
 * apps from the memory repository on an IO thread, delivering each list to the view on the main
 * thread. It hands process kills and boosts to the wifi source, passing itself as the icon-load
 * listener, and maps the refreshed, clean-clicked and ready notices back onto View calls. The
 * boost time recorded by cancelScan decides what isScanning reports.
 */
package antivirus.power.security.booster.applock.ui.wifi.boost;

import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.data.wifisource.WifiSource;
import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import rx.Subscriber;

import java.util.List;

public class WifiBoostPresenter
    implements WifiBoostContract.Presenter, IconCache.IconLoadListener {

  private WifiBoostContract.View view;
  private WifiSource dataSource;
  private MemoryRepository repository;
  private rx.subscriptions.CompositeSubscription subscriptions;

  public WifiBoostPresenter(WifiBoostContract.View view, WifiSource dataSource,
      MemoryRepository repository) {
    this.view = view;
    this.dataSource = dataSource;
    this.repository = repository;
    view.setPresenter(this);
    // Subscriptions are created after setPresenter, so loadData must not be reached from
    // setPresenter.
    subscriptions = new rx.subscriptions.CompositeSubscription();
  }

  @Override public void onPageShown() {
  }

  /**
   * Recording the boost time makes later isScanning calls return false until the interval has
   * elapsed again.
   */
  @Override public void cancelScan() {
    dataSource.markBoostTime();
  }

  @Override public boolean isScanning() {
    return dataSource.isBoostIntervalElapsed();
  }

  /**
   * Each emitted list goes to showApps; errors and completion are ignored.
   */
  @Override public void loadData() {
    subscriptions.add(
        repository.observeScannedApps(false)
            .subscribeOn(AppSchedulerProvider.getInstance().io())
            .observeOn(AppSchedulerProvider.getInstance().mainThread())
            .subscribe(new Subscriber<List<RunningAppInfo>>() {
              @Override public void onNext(List<RunningAppInfo> memoryApps) {
                if (view != null) {
                  view.showApps(memoryApps);
                }
              }

              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable throwable) {

              }
            }));
  }

  @Override public void killProcesses(List<String> processes, IconCache cache) {
    // This presenter is passed as the IconLoadListener, so its notify methods can be called back
    // during the scan.
    dataSource.scanPackageNames(processes, this, cache);
  }

  @Override public void boostProcesses(List<RunningAppInfo> apps, IconCache cache) {
    dataSource.scanApps(apps, this, cache);
  }

  @Override public void saveApps(List<RunningAppInfo> apps) {
    repository.killBoostedApps(apps);
  }

  @Override public List<RunningAppInfo> filterApps(List<RunningAppInfo> apps) {
    return dataSource.filterInternetApps(apps);
  }

  @Override public void onPageHidden() {
    // clear unsubscribes everything but leaves the composite usable, so loadData can add to it
    // again.
    subscriptions.clear();
  }

  /**
   * The refreshed and ready notices both end in the view rebuilding its list, and the
   * clean-clicked notice triggers boostProcesses.
   */
  @Override public void notifyDataRefreshed() {
    if (view != null) {
      view.showAppList();
    }
  }

  @Override public void notifyCleanClicked() {
    if (view != null) {
      view.refreshSelection();
    }
  }

  @Override public void notifyDataReady() {
    if (view != null) {
      view.onListRefreshed();
    }
  }
}
