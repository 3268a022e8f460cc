/*
 * Declares the CPU screen's data operations: a usage reading that is either returned directly or
 * delivered through a callback, formatting it as text, timestamp and flag checks, two
 * list-plus-listener calls, and a release call.
 */
package antivirus.power.security.booster.applock.data.cpu;

import antivirus.power.security.booster.applock.ui.main.cpu.util.CpuMonitor;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

public interface CpuScanner {
  String formatScoreText(String score, double cpuUsage);

  void markScanTime();

  void setScanStatus(int scan);

  void fetchCpuUsage(CpuMonitor.CpuUsageCallback callback);

  void killProcesses(List<String> pkgList, IconCache.IconLoadListener listener);

  void killBoostItems(List<RunningAppInfo> appList, IconCache.IconLoadListener listener);

  boolean isScanPending();

  void resetScan();

  boolean isScanActive();

  void finishScan();

  boolean isBoostDone();

  double getCpuUsage();

  boolean isScanExpired();

  void releaseResources();
}
