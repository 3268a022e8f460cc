/*
 * Attaches a WifiAutoScanSafeView to the views of its inflated layout, looking up all seven
 * annotated fields by id and casting them. The settings icon and the retract area get debounced
 * click listeners that call showSettingLinearLayout and removeSafeWindow. The fields must be in
 * place before onPrepare, refreshAd or the ad callbacks touch them, and unbind clears them once.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

public class WifiAutoScanSafeView_ViewBinding<T extends WifiAutoScanSafeView> implements Unbinder {
  protected T target;

  /**
   * Only the two views with click listeners are kept, so that unbind can detach those listeners.
   */
  private View settingsImView;

  private View retractingRlView;

  public WifiAutoScanSafeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. castView then throws if the
    // view is not an ImageView, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.wifi_auto_scan_settings_im, "field 'mWifiAutoScanSettingsIm' and method 'showSettingLinearLayout'");
    target.mWifiAutoScanSettingsIm = Utils.castView(view, R.id.wifi_auto_scan_settings_im, "field 'mWifiAutoScanSettingsIm'", ImageView.class);
    settingsImView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst toggles the settings
    // panel once instead of flipping it back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSettingLinearLayout();
      }
    });
    target.mWifiAutoScanStatusSc = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_status_sc, "field 'mWifiAutoScanStatusSc'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl' and method 'removeSafeWindow'");
    target.mWifiAutoScanRetractingRl = Utils.castView(view, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl'", RelativeLayout.class);
    retractingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeSafeWindow();
      }
    });
    target.mWifiAutoSettingsLl = Utils.findRequiredViewAsType(source, R.id.wifi_auto_settings_ll, "field 'mWifiAutoSettingsLl'", LinearLayout.class);
    target.mApplockServiceAdContainRlyt = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_contain_rlyt, "field 'mApplockServiceAdContainRlyt'", RelativeLayout.class);
    target.mAdPsItem = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_ps_llyt, "field 'mAdPsItem'", LinearLayout.class);
    target.mWifiAutoScanResult = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_result, "field 'mWifiAutoScanResult'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWifiAutoScanSettingsIm = null;
    target.mWifiAutoScanStatusSc = null;
    target.mWifiAutoScanRetractingRl = null;
    target.mWifiAutoSettingsLl = null;
    target.mApplockServiceAdContainRlyt = null;
    target.mAdPsItem = null;
    target.mWifiAutoScanResult = null;

    // Detaching the listeners drops their references to target, so the view can be released.
    settingsImView.setOnClickListener(null);
    settingsImView = null;
    retractingRlView.setOnClickListener(null);
    retractingRlView = null;

    this.target = null;
  }
}
