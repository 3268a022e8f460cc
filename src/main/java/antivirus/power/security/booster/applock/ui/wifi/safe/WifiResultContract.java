/*
 * Declares the wifi result screen's presenter and the display it drives. The presenter responds to
 * the page being shown or hidden and to settings, no-connection and cancel requests. The display
 * receives its presenter through setPresenter. It is then told when each of six check items starts
 * and finishes loading, and finally gets the speed and the outcome.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;

import java.util.List;

public class WifiResultContract {

    /**
     * Its show and hide callbacks come from OnPageStateListener; the other three are requests the
     * view can make.
     */
    interface Presenter extends OnPageStateListener {

        void openSettings();

        void showNoConnection();

        void cancelChecks();

    }

    /**
     * Each item has a loading and a loaded call, and the presenter makes the loaded call only
     * after the loading one. A risky or failed scan is reported through onScanFinished and a clean
     * one through showEndPage.
     */
    interface WifiResultDisplay extends ValueCallback<Presenter> {

        void showWifiName(String wifi);

        void showRiskBackground();

        void onItemOneLoading(WifiCheckItem item);

        void onItemOneLoaded(WifiCheckItem item);

        void onItemTwoLoading(WifiCheckItem item);

        void onItemTwoLoaded(WifiCheckItem item);

        void onItemThreeLoading(WifiCheckItem item);

        void onItemThreeLoaded(WifiCheckItem item);

        void onItemFourLoading(WifiCheckItem item);

        void onItemFourLoaded(WifiCheckItem item);

        void onItemFiveLoading(WifiCheckItem item);

        void onItemFiveLoaded(WifiCheckItem item);

        void onItemSixLoading(WifiCheckItem item);

        void onItemSixLoaded(WifiCheckItem item);

        void showSpeed(double speed);

        void onScanFinished(String title, String detail, List<String> reasons);

        void reportWifiScanned();

        void showSecurityFinished();

        void showEndPage(double speed);

        void setDashboardVisible(boolean visible);

        void setCircleVisible(boolean visible);

        void startIconAnimation();

        void endIconAnimation();

        void startSecurityAnimation();

        void startScanningAnimation();
    }
}
