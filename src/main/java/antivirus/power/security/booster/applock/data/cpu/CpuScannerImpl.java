/*
 * Backs CpuScanner with the CpuPreferences singleton, CpuMonitor and one IconCache. Most timestamp
 * methods come in record/check pairs on the preferences. The usage reading subtracts a stored
 * offset while the cool-down is not over. The two list methods and releaseResources all go to the
 * same IconCache.
 */
package antivirus.power.security.booster.applock.data.cpu;

import android.content.Context;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.ui.main.cpu.prefs.CpuPreferences;
import antivirus.power.security.booster.applock.ui.main.cpu.util.CpuMonitor;
import antivirus.power.security.booster.applock.util.TemperatureUtils;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.TaskRunner;

import java.util.List;

public class CpuScannerImpl implements CpuScanner {

  private Context context;
  private IconCache processManager;

  public CpuScannerImpl(Context context) {
    this.context = context;
    // Built on the application context from FreeSecurityApplication rather than on the constructor
    // argument.
    processManager = new IconCache(FreeSecurityApplication.getAppContext());
  }

  @Override public void markScanTime() {
    CpuPreferences.getInstance().setCoolLastTime(System.currentTimeMillis());
  }

  @Override public boolean isScanPending() {
    return CpuPreferences.getInstance().isCoolCooldownOver();
  }

  @Override public void killProcesses(List<String> pkgList, IconCache.IconLoadListener listener) {
    processManager.cacheIcons(pkgList, listener);
  }

  @Override public void resetScan() {
    CpuPreferences.getInstance().recordCoolNotifyTime();
  }

  @Override public boolean isScanActive() {
    return CpuPreferences.getInstance().isCoolNotifyDayPassed();
  }

  @Override public void finishScan() {
    CpuPreferences.getInstance().recordCoolPollingTime();
  }

  @Override public boolean isBoostDone() {
    return CpuPreferences.getInstance().isCoolPollingDue();
  }

  /**
   * Reads the value inside a TaskRunner.runInBackground task, then passes it to the callback from
   * a TaskRunner.runOnUiThread task.
   */
  @Override public void fetchCpuUsage(final CpuMonitor.CpuUsageCallback callback) {
    TaskRunner.runInBackground(new Runnable() {
      @Override public void run() {
        final double cpuUsage = getCpuUsage();
        TaskRunner.runOnUiThread(new Runnable() {
          @Override public void run() {
            callback.onCpuUsage(cpuUsage);
          }
        });
      }
    });
  }

  @Override public double getCpuUsage() {
    double cpuUsage = CpuMonitor.getCpuUsage();
    // The offset applies only while isScanPending is false. For example, a reading of 38.0 with a
    // stored offset of 5 gives 33.0, narrowed to float precision by the cast.
    if (!isScanPending()) {
      double offset = getCpuOffset();
      cpuUsage = (float) (cpuUsage - offset);
    }
    return cpuUsage;
  }

  /**
   * Truncates toward zero: 45.7 with a non-Fahrenheit suffix gives "45" plus the suffix; otherwise
   * the value is converted from Celsius first.
   */
  @Override public String formatScoreText(String suffix, double cpuUsage) {
    if (!TemperatureUtils.isFahrenheit(suffix)) {
      return (int) (float) cpuUsage + suffix;
    }
    float temperature = TemperatureUtils.celsiusToFahrenheit((float) cpuUsage);
    return (int) temperature + suffix;
  }

  public int getCpuOffset() {
    return CpuPreferences.getInstance().getRandomCoolTemp();
  }

  /**
   * Stores the value that getCpuOffset later subtracts from the reading.
   */
  @Override public void setScanStatus(int scan) {
    CpuPreferences.getInstance().setRandomCoolTemp(scan);
  }

  @Override
  public void killBoostItems(List<RunningAppInfo> appList, IconCache.IconLoadListener listener) {
    processManager.loadIcons(appList, listener);
  }

  @Override public boolean isScanExpired() {
    // True once more than 600000 ms (ten minutes) have passed since markScanTime last stored the
    // time.
    return System.currentTimeMillis() - CpuPreferences.getInstance().getCoolLastTime()
        > (600 * 1000);
  }

  @Override public void releaseResources() {
    processManager.cancel();
  }
}
