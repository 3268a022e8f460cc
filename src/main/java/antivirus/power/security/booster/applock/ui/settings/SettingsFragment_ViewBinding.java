/*
 * Connects SettingsFragment to its inflated layout. The constructor looks up each view by id in
 * source, stores it in the matching fragment field, and attaches a listener that forwards the
 * event to a fragment method. Views that received a listener are also kept in private fields of
 * this class. unbind uses those copies to detach the listeners after clearing the fragment's
 * fields, then drops the target, so a second unbind throws.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * This and the following private fields hold each view that was given a listener, so unbind can
   * remove the listener after the fragment fields are cleared.
   */
  private View realTimeSwtView;

  private View whiteListView;

  private View wifiSwtView;

  private View chargeMasterSwtView;

  private View chargeDialogSwtView;

  private View autoCleanSwtView;

  private View notificationToggleView;

  private View floatBallSwtView;

  private View floatBallLaunchSwtView;

  private View floatBallLaunchMaskView;

  private View aboutView;

  private View languageView;

  private View tempUnitView;

  private View virusDateView;

  private View notificationModeLayoutView;

  private View wifiShortcutView;

  /**
   * Every lookup happens here. findRequiredView throws if an id is missing from source, and
   * castView throws if the view is not of the expected class; either error includes the
   * description string.
   */
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A switch's OnCheckedChangeListener also fires on programmatic setChecked calls that change
    // its state, so the fragment's show methods route back through these handlers.
    view = Utils.findRequiredView(source, R.id.real_time_swt, "field 'mRealTimeSwt' and method 'checkedRealTimeChanged'");
    target.mRealTimeSwt = Utils.castView(view, R.id.real_time_swt, "field 'mRealTimeSwt'", SwitchCompat.class);
    realTimeSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state and is passed straight through; the CompoundButton argument
        // is not used.
        target.checkedRealTimeChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_white_list_Llyt, "field 'mWhiteListLlyt' and method 'clickWhiteList'");
    target.mWhiteListLlyt = Utils.castView(view, R.id.setting_white_list_Llyt, "field 'mWhiteListLlyt'", LinearLayout.class);
    whiteListView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not launch
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWhiteList();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_swt, "field 'mWifiSwt' and method 'checkedWifiAutoScanChanged'");
    target.mWifiSwt = Utils.castView(view, R.id.wifi_swt, "field 'mWifiSwt'", SwitchCompat.class);
    wifiSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedWifiAutoScanChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.boost_charge_swt, "field 'mChargeMasterSwt' and method 'checkedChargeMasterChanged'");
    target.mChargeMasterSwt = Utils.castView(view, R.id.boost_charge_swt, "field 'mChargeMasterSwt'", SwitchCompat.class);
    chargeMasterSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChargeMasterChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_swt, "field 'mChargeDialogSwt' and method 'checkedChargeDialogChanged'");
    target.mChargeDialogSwt = Utils.castView(view, R.id.charge_dialog_swt, "field 'mChargeDialogSwt'", SwitchCompat.class);
    chargeDialogSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedChargeDialogChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_clean_swt, "field 'mAutoCleanSwt' and method 'checkedAutoCleanChanged'");
    target.mAutoCleanSwt = Utils.castView(view, R.id.auto_clean_swt, "field 'mAutoCleanSwt'", SwitchCompat.class);
    autoCleanSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedAutoCleanChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_notification_toggle, "field 'mNotificatoinToggle' and method 'checkedNotificationToggleChanged'");
    target.mNotificatoinToggle = Utils.castView(view, R.id.setting_notification_toggle, "field 'mNotificatoinToggle'", SwitchCompat.class);
    notificationToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedNotificationToggleChanged(p1);
      }
    });
    // The fragment's handler for this switch can uncheck the launch switch bound next, and that
    // switch's own listener then calls checkedFloatBallLaunchChanged.
    view = Utils.findRequiredView(source, R.id.float_ball_swt, "field 'mFloatBallSwt' and method 'checkedFloatBallChanged'");
    target.mFloatBallSwt = Utils.castView(view, R.id.float_ball_swt, "field 'mFloatBallSwt'", SwitchCompat.class);
    floatBallSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedFloatBallChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_ball_launch_swt, "field 'mFloatBallLaunchSwt' and method 'checkedFloatBallLaunchChanged'");
    target.mFloatBallLaunchSwt = Utils.castView(view, R.id.float_ball_launch_swt, "field 'mFloatBallLaunchSwt'", SwitchCompat.class);
    floatBallLaunchSwtView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkedFloatBallLaunchChanged(p1);
      }
    });
    // The mask gets both a click and a touch listener. When touchMask returns true, the touch is
    // consumed before the view's own click handling, so clickMask runs only when touchMask returns
    // false.
    view = Utils.findRequiredView(source, R.id.float_ball_launch_mark_layout, "field 'mFloatBallLaunchMaskLayout', method 'clickMask', and method 'touchMask'");
    target.mFloatBallLaunchMaskLayout = Utils.castView(view, R.id.float_ball_launch_mark_layout, "field 'mFloatBallLaunchMaskLayout'", FrameLayout.class);
    floatBallLaunchMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMask();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The returned boolean is the touch result and decides whether the event is consumed.
        return target.touchMask();
      }
    });
    // Views with no handler are bound with findRequiredViewAsType and not kept in private fields,
    // since there is no listener to remove later.
    target.mNotificationMode = Utils.findRequiredViewAsType(source, R.id.setting_notification_mode_txt, "field 'mNotificationMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_tv, "field 'mAboutTv' and method 'clickAbout'");
    target.mAboutTv = Utils.castView(view, R.id.about_tv, "field 'mAboutTv'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_tv, "field 'mLanguageTv' and method 'clickLanguage'");
    target.mLanguageTv = Utils.castView(view, R.id.language_tv, "field 'mLanguageTv'", TextView.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLanguage();
      }
    });
    // temp_unit_tv opens the single-choice dialog built in the fragment's clickTempUnit.
    view = Utils.findRequiredView(source, R.id.temp_unit_tv, "field 'mTempUnitTv' and method 'clickTempUnit'");
    target.mTempUnitTv = Utils.castView(view, R.id.temp_unit_tv, "field 'mTempUnitTv'", TextView.class);
    tempUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTempUnit();
      }
    });
    // setting_virus_date is a layout row, which accepts a click listener like any View.
    view = Utils.findRequiredView(source, R.id.setting_virus_date, "field 'mSettingVirusDate' and method 'virusDate'");
    target.mSettingVirusDate = Utils.castView(view, R.id.setting_virus_date, "field 'mSettingVirusDate'", LinearLayout.class);
    virusDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.virusDate();
      }
    });
    target.mSecurityWidgetLayout = Utils.findRequiredViewAsType(source, R.id.setting_security_widget_layout, "field 'mSecurityWidgetLayout'", LinearLayout.class);
    // The shadow is stored as a plain View, so no cast or class check is needed.
    target.mSecurityWidgetShadow = Utils.findRequiredView(source, R.id.setting_security_widget_shadow, "field 'mSecurityWidgetShadow'");
    target.mSecurityWidgetSpace = Utils.findRequiredViewAsType(source, R.id.setting_security_widget_Space, "field 'mSecurityWidgetSpace'", Space.class);
    // These two views have a handler but no fragment field. The private field is the only
    // reference this class keeps for unbind.
    view = Utils.findRequiredView(source, R.id.setting_notification_mode_layout, "method 'clickNotificationMode'");
    notificationModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotificationMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_shortcut_tv, "method 'clickWifiShortcut'");
    wifiShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWifiShortcut();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; a second unbind fails here instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment references are cleared first. Listeners are removed afterwards through the private
    // copies, which are separate fields and still hold the views.
    target.mRealTimeSwt = null;
    target.mWhiteListLlyt = null;
    target.mWifiSwt = null;
    target.mChargeMasterSwt = null;
    target.mChargeDialogSwt = null;
    target.mAutoCleanSwt = null;
    target.mNotificatoinToggle = null;
    target.mFloatBallSwt = null;
    target.mFloatBallLaunchSwt = null;
    target.mFloatBallLaunchMaskLayout = null;
    target.mNotificationMode = null;
    target.mAboutTv = null;
    target.mLanguageTv = null;
    target.mTempUnitTv = null;
    target.mSettingVirusDate = null;
    target.mSecurityWidgetLayout = null;
    target.mSecurityWidgetShadow = null;
    target.mSecurityWidgetSpace = null;

    ((CompoundButton) realTimeSwtView).setOnCheckedChangeListener(null);
    realTimeSwtView = null;
    // Click views only need setOnClickListener(null), so no cast is needed, unlike the switches.
    whiteListView.setOnClickListener(null);
    whiteListView = null;
    ((CompoundButton) wifiSwtView).setOnCheckedChangeListener(null);
    wifiSwtView = null;
    ((CompoundButton) chargeMasterSwtView).setOnCheckedChangeListener(null);
    chargeMasterSwtView = null;
    ((CompoundButton) chargeDialogSwtView).setOnCheckedChangeListener(null);
    chargeDialogSwtView = null;
    ((CompoundButton) autoCleanSwtView).setOnCheckedChangeListener(null);
    autoCleanSwtView = null;
    ((CompoundButton) notificationToggleView).setOnCheckedChangeListener(null);
    notificationToggleView = null;
    ((CompoundButton) floatBallSwtView).setOnCheckedChangeListener(null);
    floatBallSwtView = null;
    ((CompoundButton) floatBallLaunchSwtView).setOnCheckedChangeListener(null);
    floatBallLaunchSwtView = null;
    floatBallLaunchMaskView.setOnClickListener(null);
    // The mask is the only view with two listeners, so both the click and touch listeners are
    // removed.
    floatBallLaunchMaskView.setOnTouchListener(null);
    floatBallLaunchMaskView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    tempUnitView.setOnClickListener(null);
    tempUnitView = null;
    virusDateView.setOnClickListener(null);
    virusDateView = null;
    notificationModeLayoutView.setOnClickListener(null);
    notificationModeLayoutView = null;
    wifiShortcutView.setOnClickListener(null);
    wifiShortcutView = null;

    // Cleared last, so the null check at the start of unbind rejects any further call.
    this.target = null;
  }
}
