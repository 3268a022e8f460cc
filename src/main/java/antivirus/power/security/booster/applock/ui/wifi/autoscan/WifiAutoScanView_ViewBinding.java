/*
 * Attaches a WifiAutoScanView to the five views its fields name, looking each one up by id and
 * casting it. A missing or mistyped view throws with the quoted field name in the message. No
 * click listeners are set, so unbind only nulls the fields, and it throws if called a second time.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.SpinKitView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiAutoScanView_ViewBinding<T extends WifiAutoScanView> implements Unbinder {
  protected T target;

  public WifiAutoScanView_ViewBinding(T target, View source) {
    this.target = target;

    // Binding must finish before setWifiName, updateScanItem or startScan touch these fields.
    target.mWifiAutoScanAnimationIm = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_animation_im, "field 'mWifiAutoScanAnimationIm'", ImageView.class);
    target.mWifiAutoScanWifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_wifi_name_tv, "field 'mWifiAutoScanWifiNameTv'", TextView.class);
    target.mWifiAutoScanWifiScanItemNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_wifi_scan_item_name_tv, "field 'mWifiAutoScanWifiScanItemNameTv'", TextView.class);
    target.mWifiSafePb = Utils.findRequiredViewAsType(source, R.id.wifi_safe_pb, "field 'mWifiSafePb'", SpinKitView.class);
    target.mWifiSafeImg = Utils.findRequiredViewAsType(source, R.id.wifi_safe_img, "field 'mWifiSafeImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the inflated views be released while the window object itself stays
    // alive.
    target.mWifiAutoScanAnimationIm = null;
    target.mWifiAutoScanWifiNameTv = null;
    target.mWifiAutoScanWifiScanItemNameTv = null;
    target.mWifiSafePb = null;
    target.mWifiSafeImg = null;

    this.target = null;
  }
}
