/*
 * Declares the contract between the main screen and its presenter: a large presenter interface of
 * queries and toggles for scans, the bottom sheet, feature switches and permissions, plus a view
 * that receives store results for remove-ads purchases. Both nested interfaces are package-private
 * because they sit in a class, so only code in this package can implement or refer to them.
 */
package antivirus.power.security.booster.applock.ui.main;

import android.app.Activity;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import java.util.List;

public class MainContract {

    /**
     * Extends the page shown and hidden callbacks, so an implementer must handle those events
     * besides the methods declared below.
     */
    interface MainPresenter extends OnPageStateListener {

        String getScanSummary();

        void refreshStatus();

        /**
         * Several setters have a matching read method, for example setAppLockState with
         * isAppLockState and setDeepScanEnabled with isDeepScanEnabled.
         */
        void setNotificationEnabled(boolean enabled);

        void setRiskLevel(int riskLevel);

        int getRiskCount();

        int getCacheSize();

        int getThreatCount();

        long getTotalBytes();

        boolean isWifiState();

        void showBottomSheet();

        boolean isCleanupNeeded();

        void hideBottomSheet();

        void setOnekeyEnabled(boolean enabled);

        void setWifiEnabled(boolean enabled);

        void setBrowserEnabled(boolean enabled);

        void setMemoryBoostEnabled(boolean enabled);

        void setBatteryEnabled(boolean enabled);

        void setAppLockState(boolean enabled);

        void setNotificationManaged(boolean enabled);

        void setGitboxEnabled(boolean enabled);

        void setStationEnabled(boolean enabled);

        void setCpuCoolerEnabled(boolean enabled);

        void setDeepScanEnabled(boolean enabled);

        boolean isScanRunning();

        boolean isScanFinished();

        boolean isUpdateAvailable();

        boolean isScanAllowed();

        boolean isUsageStatsGranted();

        boolean isDeepScanRunning();

        boolean isAppLockState();

        boolean isWifiSecure();

        boolean isBrowserSafe();

        boolean isBatteryOptimized();

        boolean isMemoryBoosted();

        boolean isCpuCooled();

        boolean isNotificationManaged();

        boolean isOverlayGranted();

        boolean isDeepScanEnabled();

        long getElapsedTime();

        boolean isNotificationAccess();

        int getScanScore();

        boolean isRootAllowed();

        boolean isSettingsOpen();

        boolean isAppLockEnabled();

        boolean isNotificationEnabled();

        boolean isMemoryBoostEnabled();

        boolean isPermissionGranted();

        void showScanResult();

        void startScan();

        void requestPermissions(Activity activity, String permission, List<String> s);

        void resetScan();

        void stopScan();

        void refreshViews();

        void hideProgress();

        void showAd();

        void expandBottomSheet();

        void collapseBottomSheet();

        boolean isAnimationSkipped();

        void setExitDialogShown(boolean shown);

        void setFloatBallEnabled(boolean enabled);

        void setWifiAutoScanEnabled(boolean enabled);

        void setWifiState(boolean state);

    }

    /**
     * ValueCallback is used raw here, unlike ChargeView, so the compiler does not tie the value it
     * carries to MainPresenter.
     */
    interface MainView extends ValueCallback {

        /** The store's answer: the owned remove-ads purchases and the plans on offer. */
        void setRemoveAdSkus(List<SkuDetails> purchases, List<SkuDetails> skuDetails);
    }
}
