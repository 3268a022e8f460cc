/*
 * Pairs the view and presenter interfaces of the scan-complete screen. ScanView receives display
 * commands for the title, count, empty, result, error and loading states and for progress.
 * ScanPresenter exposes the scan result, counts, row removal, ignore and trust actions, scan
 * control, and the cloud-scan and battery-lock toggles.
 */
package antivirus.power.security.booster.applock.ui.main.scancomplete;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;

public class ScanCompleteContract {

    public interface ScanView extends ValueCallback<ScanPresenter> {

        void showTitle(String title);

        void showCount(int count);

        void showEmpty();

        void showResults();

        void showError();

        void showLoading();

        void hideProgress();

        void showProgressPercent(int percent);
    }

    /**
     * Package-private, so only code in this package can name the presenter type. It also carries
     * the OnPageStateListener methods.
     */
    interface ScanPresenter extends OnPageStateListener {

        ScanResult2 getResultRepository();

        int getSecurityCount();

        int getVirusCount();

        void removeItemType(int type);

        void ignoreSecurity(Security security);

        void trustPackage(String packageName);

        void showNoNetwork();

        void addToTrustList(String packageName);

        void startScan();

        void setScanProgress(int progress);

        void setCloudTitle(String cloudTitle);

        void pauseScan();

        void stopScan();

        void retryCloudScan();

        boolean isCloudScanning();

        void onScanFinished();

        void setCloudScanEnabled(boolean enabled);

        void setBatteryLockEnabled(boolean enabled);

        void showBatteryLock();

        void hideBatteryLock();

        void openSettings();

        void refreshList();

    }
}
