/*
 * Keeps one shared instance that owns three overlay windows (a scanning view, an error view and a
 * safe-result view) and attaches or detaches them through the system WindowManager, using one
 * layout-params object for all of them. The first getInstance call builds the instance, fetches
 * the WindowManager from the application context, creates all three views and starts the scanning
 * view's scan at once. onBootScan hides both result windows, sets the network name and shows the
 * scanning window; showErrorView and showSafeView then swap the scanning window for a result
 * window. Each window's visible flag guards every add and remove, so repeated show or hide calls
 * do nothing extra. Checked changes from the safe view are passed on to the one registered
 * callback.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.content.Context;
import android.view.WindowManager;
import android.widget.CompoundButton;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class WifiAutoScanPresenter implements CompoundButton.OnCheckedChangeListener,
        WifiAutoScanContract.WindowCallback {

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private WifiAutoScanView autoScanView;
    private WifiAutoScanError errorView;
    private WifiAutoScanSafeView safeView;
    private WifiAutoScanContract.CheckedCallback listener;

    public static WifiAutoScanPresenter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The flag is cleared even when getView is null, so the window counts as hidden without a
     * WindowManager call; removeViewImmediate detaches the view at once rather than later.
     */
    public void removeWindow(WifiAutoScanWindow window) {
        if (window.visible) {
            window.visible = false;
            if (window.getView() != null) {
                windowManager.removeViewImmediate(window.getView());
                Logger.debug("WifiAutoScanWindowManag",window.toString());
            }
        }
    }

    /**
     * The flag is set before the view check, and onPrepare runs only once the view has been
     * attached.
     */
    public void addWindow(WifiAutoScanWindow window) {
        if (!window.visible) {
            window.visible = true;
            if (window.getView() != null) {
                windowManager.addView(window.getView(), layoutParams);
                window.onPrepare();
            }
        }
    }

    /**
     * The instance is built on the first getInstance call, and class initialization makes that
     * happen once.
     */
    private static class InstanceHolder {
        static final WifiAutoScanPresenter instance = new WifiAutoScanPresenter();
    }

    private WifiAutoScanPresenter() {

        initialize();
    }

    /**
     * windowManager and layoutParams must be set here before any addWindow call uses them.
     */
    private void initialize() {
        Context context = FreeSecurityApplication.getAppContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = WindowParamsUtils.createWifiScanParams();

        createAutoScanView();
        createErrorView();
        createSafeView();
    }

    private void createAutoScanView() {
        Logger.debug("WifiAutoScanPresenter","mWifiAutoScanView == null:" + (autoScanView == null));
        autoScanView = new WifiAutoScanView();
        autoScanView.startScan();
    }

    public void createErrorView() {
        Logger.debug("WifiAutoScanPresenter","mWifiAutoScanError == null:" + (errorView == null));
        errorView = new WifiAutoScanError(this);
    }

    public void createSafeView() {
        Logger.debug("WifiAutoScanPresenter","mWifiAutoScanSafeView==null:" + (safeView == null));
        safeView = new WifiAutoScanSafeView(this);
        safeView.setCheckListener(this);
    }

    public void onBootScan(String ssid) {
        // Hiding both result windows first leaves the scanning window as the only one shown.
        hideWindow(safeView);
        hideWindow(errorView);
        autoScanView.setWifiName(ssid);

        AnalyticsTracker.umeng().trackEvent("wifi_auto_scan_boot");
        addWindow(autoScanView);
        if(safeView != null){
            safeView.startScan();
        }

    }

    public void showErrorView() {

        // The error window is attached before the scanning window is removed; showSafeView uses
        // the reverse order.
        addWindow(errorView);
        removeWindow(autoScanView);
    }

    public void showSafeView() {
        removeWindow(autoScanView);
        addWindow(safeView);
    }

    public void setScanData(WifiCheckItem item){
        autoScanView.updateScanItem(item);
    }

    public void setErrorMessage(String message) {
        errorView.showInfo(message);

    }

    public void setListener(WifiAutoScanContract.CheckedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener registered, the toggle is dropped.
        if (listener != null) {
            listener.onResult(isChecked);
        }
    }

    @Override
    public void hideWindow(WifiAutoScanWindow window) {
        removeWindow(window);
    }

    public void hideAutoScanView() {
        hideWindow(autoScanView);
    }

    public void hideAllViews() {

        // Windows that are not shown are skipped by the visible check in removeWindow.
        hideWindow(autoScanView);
        hideWindow(errorView);
        hideWindow(safeView);

    }
}
