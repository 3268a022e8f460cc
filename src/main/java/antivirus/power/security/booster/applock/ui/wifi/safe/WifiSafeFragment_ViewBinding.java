/*
 * Wires the view fields of WifiSafeFragment to a layout and clears them again. The constructor
 * looks up each of the nineteen views by id under the given root and assigns it straight into the
 * fragment's package-private fields. unbind later sets every one of them back to null. One
 * instance serves one bind followed by one unbind.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.SpinKitView;
import antivirus.power.security.booster.applock.widget.dashboard.DashboardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiSafeFragment_ViewBinding<T extends WifiSafeFragment> implements Unbinder {
  /**
   * Kept until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  protected T target;

  public WifiSafeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view has another type. A layout change therefore fails here, not as a later
    // NullPointerException.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_safe_name_tv, "field 'mNameTv'", TextView.class);
    target.mScanningLayout = Utils.findRequiredViewAsType(source, R.id.wifi_safe_scanning_layout, "field 'mScanningLayout'", RelativeLayout.class);
    target.mCircleSv = Utils.findRequiredViewAsType(source, R.id.wifi_safe_circle_sv, "field 'mCircleSv'", SpinKitView.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.wifi_safe_icon_img, "field 'mIconImg'", ImageView.class);
    target.mSecurityImg = Utils.findRequiredViewAsType(source, R.id.wifi_security_img, "field 'mSecurityImg'", ImageView.class);
    target.mSecurityFinishImg = Utils.findRequiredViewAsType(source, R.id.wifi_security_finish_img, "field 'mSecurityFinishImg'", ImageView.class);
    target.mSecurityTv = Utils.findRequiredViewAsType(source, R.id.wifi_security_tv, "field 'mSecurityTv'", TextView.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.wifi_safe_speed_dashboard_view, "field 'mDashboardView'", DashboardView.class);
    target.mSpeedImg = Utils.findRequiredViewAsType(source, R.id.wifi_speed_img, "field 'mSpeedImg'", ImageView.class);
    target.mSpeedKbTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_kb_tv, "field 'mSpeedKbTv'", TextView.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_tv, "field 'mSpeedTv'", TextView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.wifi_safe_list_layout, "field 'mListLayout'", LinearLayout.class);
    // The six rows are bound as plain View, since bindItem finds their children itself; only their
    // presence is checked.
    target.mItemOneView = Utils.findRequiredView(source, R.id.wifi_safe_item_one_view, "field 'mItemOneView'");
    target.mItemTwoView = Utils.findRequiredView(source, R.id.wifi_safe_item_two_view, "field 'mItemTwoView'");
    target.mItemThreeView = Utils.findRequiredView(source, R.id.wifi_safe_item_three_view, "field 'mItemThreeView'");
    target.mItemFourView = Utils.findRequiredView(source, R.id.wifi_safe_item_four_view, "field 'mItemFourView'");
    target.mItemFiveView = Utils.findRequiredView(source, R.id.wifi_safe_item_five_view, "field 'mItemFiveView'");
    target.mItemSixView = Utils.findRequiredView(source, R.id.wifi_safe_item_six_view, "field 'mItemSixView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field drops the fragment's references to the view tree; a fragment method
    // touching a bound view after this would throw NullPointerException.
    target.mToolbar = null;
    target.mNameTv = null;
    target.mScanningLayout = null;
    target.mCircleSv = null;
    target.mIconImg = null;
    target.mSecurityImg = null;
    target.mSecurityFinishImg = null;
    target.mSecurityTv = null;
    target.mDashboardView = null;
    target.mSpeedImg = null;
    target.mSpeedKbTv = null;
    target.mSpeedTv = null;
    target.mListLayout = null;
    target.mItemOneView = null;
    target.mItemTwoView = null;
    target.mItemThreeView = null;
    target.mItemFourView = null;
    target.mItemFiveView = null;
    target.mItemSixView = null;

    this.target = null;
  }
}
