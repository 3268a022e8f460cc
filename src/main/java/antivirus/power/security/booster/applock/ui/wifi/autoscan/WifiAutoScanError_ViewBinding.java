/*
 * Attaches a WifiAutoScanError to the views of its inflated layout, looking up each annotated
 * field by id and casting it. The go and retract views get debounced click listeners that call
 * moveToWifiSetting and removeSafeWindow. unbind undoes all of this, and it can do so only once.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WifiAutoScanError_ViewBinding<T extends WifiAutoScanError> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can clear their listeners after the target's
   * fields have been nulled.
   */
  private View goTvView;

  private View retractingRlView;

  public WifiAutoScanError_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws an exception whose message names the field
    // through the quoted description.
    target.mWifiAutoScanErrorInfoTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_error_info_tv, "field 'mWifiAutoScanErrorInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_auto_scan_error_go_tv, "field 'mWifiAutoScanErrorGoTv' and method 'moveToWifiSetting'");
    target.mWifiAutoScanErrorGoTv = Utils.castView(view, R.id.wifi_auto_scan_error_go_tv, "field 'mWifiAutoScanErrorGoTv'", TextView.class);
    goTvView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap calls
    // moveToWifiSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToWifiSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl' and method 'removeSafeWindow'");
    target.mWifiAutoScanRetractingRl = Utils.castView(view, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl'", RelativeLayout.class);
    retractingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeSafeWindow();
      }
    });
    target.mWifiAutoScanErrorAdviceTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_error_advice_tv, "field 'mWifiAutoScanErrorAdviceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWifiAutoScanErrorInfoTv = null;
    target.mWifiAutoScanErrorGoTv = null;
    target.mWifiAutoScanRetractingRl = null;
    target.mWifiAutoScanErrorAdviceTv = null;

    // Removing the listeners drops the anonymous listeners' references to the target.
    goTvView.setOnClickListener(null);
    goTvView = null;
    retractingRlView.setOnClickListener(null);
    retractingRlView = null;

    this.target = null;
  }
}
