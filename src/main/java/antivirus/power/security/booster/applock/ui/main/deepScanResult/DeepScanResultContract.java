/*
 * Declares the two sides of the deep-scan result screen. The presenter owns the ScanResult2, an
 * issue count and a cleaning flag, and takes the virus list to clean. The view scrolls to rows,
 * drops removed files and shows the end page.
 */
package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;

import java.util.List;

public class DeepScanResultContract {
    interface Presenter extends OnPageStateListener {
        void setItems(List<Security> items);
        int getIssueCount();
        void setIssueCount(int count);
        void onIssuesCleared();
        ScanResult2 getScanResult();
        boolean isCleaning();
        void setCleaning(boolean b);
    }

    interface View extends ValueCallback<Presenter> {
        /**
         * The fragment compares j against ScanItem sizes, so it names a row kind rather than a
         * position.
         */
        void scrollToItem(int j);
        void onFileRemoved(String containingFile);
        void showEndPage();
    }
}
