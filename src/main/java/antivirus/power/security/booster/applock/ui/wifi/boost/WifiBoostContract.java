/*
 * Defines the two sides of the boost screen: the fragment view, and the presenter that loads apps,
 * filters them, kills and boosts processes, and records the boost time.
 */
package antivirus.power.security.booster.applock.ui.wifi.boost;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

/**
 * View receives its presenter through setPresenter. The presenter calls the view back through the four
 * methods below.
 */
public class WifiBoostContract {
  /**
   * setPresenter comes from ValueCallback.
   */
  interface View extends ValueCallback<Presenter> {
    void showApps(List<RunningAppInfo> apps);

    void showAppList();

    void refreshSelection();

    void onListRefreshed();
  }

  /**
   * Through OnPageStateListener, the presenter also receives page shown/hidden events and the
   * data-refreshed, clean-clicked and data-ready notices that it turns into calls on View.
   */
  interface Presenter extends OnPageStateListener {
    void boostProcesses(List<RunningAppInfo> apps, IconCache cache);

    void killProcesses(List<String> processes, IconCache cache);

    void loadData();

    void cancelScan();

    void saveApps(List<RunningAppInfo> apps);

    boolean isScanning();

    List<RunningAppInfo> filterApps(List<RunningAppInfo> apps);
  }
}
