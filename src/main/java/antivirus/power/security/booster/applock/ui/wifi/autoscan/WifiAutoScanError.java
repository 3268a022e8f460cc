/*
 * Error-state window for the Wi-Fi auto scan. It inflates its own layout, shows a network name
 * with a fixed advice text, and closes through the WindowCallback. It closes either when the
 * retract area is tapped or after the system Wi-Fi settings have been opened.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.PackageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WifiAutoScanError extends WifiAutoScanWindow {
  @BindView(R.id.wifi_auto_scan_error_info_tv) TextView mWifiAutoScanErrorInfoTv;
  @BindView(R.id.wifi_auto_scan_error_advice_tv) TextView mWifiAutoScanErrorAdviceTv;
  @BindView(R.id.wifi_auto_scan_error_go_tv) TextView mWifiAutoScanErrorGoTv;
  @BindView(R.id.wifi_auto_scan_retracting_rl) RelativeLayout mWifiAutoScanRetractingRl;
  private WifiAutoScanContract.WindowCallback listener;
  private View rootView;

  public WifiAutoScanError(WifiAutoScanContract.WindowCallback listener) {
    // The superclass constructor has already run initView by this point, so initView must not use
    // listener.
    this.listener = listener;
  }

  @Override
  void initView() {
    rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_error, null);
    ButterKnife.bind(this, rootView);
  }

  @Override
  public View getView() {
    return rootView;
  }

  @OnClick(R.id.wifi_auto_scan_retracting_rl) public void removeSafeWindow() {
    dismiss();
  }

  @Override
  public void dismiss() {
    // Hiding is left to the callback; with no callback set, dismissing does nothing.
    if (listener != null) {
      listener.hideWindow(this);
    }
  }

  @OnClick(R.id.wifi_auto_scan_error_go_tv) public void moveToWifiSetting() {
    PackageHelper.openWifiSettings(FreeSecurityApplication.getAppContext());
    dismiss();
  }

  /**
   * Can be called any time after construction, since initView has already bound both text views.
   */
  public void showInfo(String ssid) {
    mWifiAutoScanErrorInfoTv.setText(ssid);
    mWifiAutoScanErrorAdviceTv.setText(FreeSecurityApplication.getSafeContext()
        .getString(R.string.wifi_result_select_wifi));
  }
}
