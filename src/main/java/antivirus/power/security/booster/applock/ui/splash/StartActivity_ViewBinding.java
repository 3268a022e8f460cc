/*
 * Fills StartActivity's bound view fields from the layout and attaches debouncing click listeners
 * to the scan button, privacy link, close image and open button. The four clickable views are kept
 * in fields so unbind can remove their listeners and null the activity's references. After unbind,
 * the binding cannot be used again.
 */
package antivirus.power.security.booster.applock.ui.splash;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.splash.SplashAdView;
import antivirus.power.security.booster.applock.widget.splash.SplashView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View scanView;
  private View privacyView;
  private View closeView;
  private View openView;

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    target.mSplashContain = Utils.findRequiredViewAsType(source, R.id.splash_contain_rl, "field 'mSplashContain'", LinearLayout.class);
    target.mHiddenTv = Utils.findRequiredViewAsType(source, R.id.splash_hidden_tv, "field 'mHiddenTv'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast to the field type,
    // and then given its listener. The description string names both uses in the error if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.splash_scan_tv, "field 'mScanTv' and method 'firstStart'");
    // castView throws if the found view is not a TextView, so the layout type must match the
    // field.
    target.mScanTv = Utils.castView(view, R.id.splash_scan_tv, "field 'mScanTv'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.firstStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_splash_privacy, "field 'mLinearLayout' and method 'privacyContent'");
    target.mLinearLayout = Utils.castView(view, R.id.ly_splash_privacy, "field 'mLinearLayout'", LinearLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyContent();
      }
    });
    target.mPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mPrivacyContent'", TextView.class);
    target.mSplashRootRl = Utils.findRequiredViewAsType(source, R.id.splash_root_rl, "field 'mSplashRootRl'", ConstraintLayout.class);
    target.mPreparingView = Utils.findRequiredViewAsType(source, R.id.splash_preparing_layout, "field 'mPreparingView'", SplashView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.splash_ad_layout, "field 'mAdView'", SplashAdView.class);
    target.mBatteryLayout = Utils.findRequiredViewAsType(source, R.id.splash_battery_layout, "field 'mBatteryLayout'", RelativeLayout.class);
    // The close and open ids are required here too, so the splash layout must contain them even
    // though the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.full_close_img, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_open_btn, "method 'clickOpen'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpen();
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code that touches them must run
    // before unbind.
    target.mSplashContain = null;
    target.mHiddenTv = null;
    target.mScanTv = null;
    target.mLinearLayout = null;
    target.mPrivacyContent = null;
    target.mSplashRootRl = null;
    target.mPreparingView = null;
    target.mAdView = null;
    target.mBatteryLayout = null;

    scanView.setOnClickListener(null);
    scanView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
