/*
 * Declares the two halves of the one-key scan screen. The presenter side lists what the fragment
 * calls to start the scan, report stage results and read back status for styling. The view side
 * lists the callbacks the presenter uses to drive the virus, privacy and junk stages and the final
 * page.
 */
package antivirus.power.security.booster.applock.ui.oneKeyScan;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;

import java.util.List;

public class OneKeyScanContract {
    /**
     * Also a page state listener, which lets the fragment report onPageShown and onPageHidden
     * through it.
     */
    interface OneKeyPresenter extends OnPageStateListener {
        void startScan();

        boolean isScanning();

        void setVirusScanDone(boolean isDone);

        boolean isVirusSafe();

        void setProgress(int progress);

        void setJunkSize(String junkSize);

        boolean isSafe();

        int getRiskCount();

        boolean isRiskFound();

        /**
         * OneKeyFragment maps 2 and 4 to risk colors, 3 to danger, and anything else to safe.
         */
        int getScanStatus();

        void saveJunkSize(String junkSize);

        void savePrivacyCount(int totalCount);

        /**
         * OneKeyFragment passes the same privacy total here as to savePrivacyCount.
         */
        void savePrivacyRiskCount(int totalCount);
    }

    /**
     * The presenter reaches the view through setPresenter, which must happen before the view is
     * created.
     */
    interface OneKeyView extends ValueCallback<OneKeyPresenter> {
        void onVirusScan(boolean isWifiNetwork);

        void showResultPage();

        void showWarning(ScanResult2 result);

        /**
         * OneKeyFragment treats the first value as the number shown and the second as the ring's
         * total.
         */
        void updateProgress(int totalProgress, int progress);

        void animateProgress(float origin,float target,int duration);

        void updatePackageName(String text);

        void onVirusScanFinished(boolean unsafeWifi, int dangerCount);

        void onPrivacyScanStarted();

        void onPrivacyScanFinished(int riskCount);

        void onJunkScanFinished( List<Security> junkResult);

        void dismissDialog();
    }
}
