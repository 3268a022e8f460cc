/*
 * Binds the speed fragment's toolbar, name text, dashboard, completion text and progress bar from
 * the inflated view onto the fragment's fields, and nulls them again on unbind.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.dashboard.DashboardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiSpeedFragment_ViewBinding<T extends WifiSpeedFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the view is absent or of a different type. The description string names
   * the field in that error.
   */
  public WifiSpeedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_name_tv, "field 'mNameTv'", TextView.class);
    target.mDashBoardView = Utils.findRequiredViewAsType(source, R.id.wifi_speed_dashboard_view, "field 'mDashBoardView'", DashboardView.class);
    target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_completed_tv, "field 'mCompleteTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.wifi_speed_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mNameTv = null;
    target.mDashBoardView = null;
    target.mCompleteTv = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
