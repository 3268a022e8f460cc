/*
 * Connects NotificationSettingsFragment's views to its fields and handler methods. The constructor
 * finds each view inside the given source view, stores it in the target's field, and attaches a
 * listener that passes checked-state changes or clicks to the matching target method. Views that
 * carry a listener are also kept in this object's private fields so that unbind can later detach
 * those listeners. unbind clears the target's fields, removes each of the eleven listeners the
 * constructor set, and drops the target, so it is meant to run once after a completed constructor.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationSettingsFragment_ViewBinding<T extends NotificationSettingsFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handlers are called; it becomes null after
   * unbind, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove this control's checked-change listener; the same pattern
   * applies to the other switch fields below.
   */
  private View intelligentRadioBtnView;

  private View manualRadioBtnView;

  private View databaseSwitchView;

  private View strangeWifiSwitchView;

  private View wifiBoostSwitchView;

  private View batteryOptimizeSwitchView;

  private View cpuOptimizerSwitchView;

  /**
   * The four row layouts have no field on the target, so these references are the only way unbind
   * can reach them to remove their click listeners.
   */
  private View regularScanLayout;

  private View lowMemoryLayout;

  private View lowBatteryLayout;

  private View cpuHighLayout;

  /**
   * Every lookup goes through findRequiredView or findRequiredViewAsType, so a view missing from
   * source, or of the wrong class, stops binding with an exception whose message includes the
   * quoted description; fields bound before that point stay set. Each listener is attached as soon
   * as its view is found, so any later change to a control's checked state, including a setChecked
   * made in code, reaches the handler.
   */
  public NotificationSettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notification_setting_intelligent_mode_radio_btn, "field 'mIntelligentRadioBtn' and method 'onIntelligentRadioBtnCheckedChange'");
    // castView checks the found view against AppCompatRadioButton before assigning it. The
    // listener below casts the same view to CompoundButton, its superclass, to reach
    // setOnCheckedChangeListener.
    target.mIntelligentRadioBtn = Utils.castView(view, R.id.notification_setting_intelligent_mode_radio_btn, "field 'mIntelligentRadioBtn'", AppCompatRadioButton.class);
    intelligentRadioBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on and the button argument p0 is ignored, so each
        // control needs its own handler method.
        target.onIntelligentRadioBtnCheckedChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting_manual_mode_radio_btn, "field 'mManualRadioBtn' and method 'onManualRadioBtnCheckedChange'");
    target.mManualRadioBtn = Utils.castView(view, R.id.notification_setting_manual_mode_radio_btn, "field 'mManualRadioBtn'", AppCompatRadioButton.class);
    manualRadioBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onManualRadioBtnCheckedChange(p1);
      }
    });
    // Text views get no listener, so finding and casting happen in one call and no reference is
    // kept in this class.
    target.mRegularScanningTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_regular_scanning_txt, "field 'mRegularScanningTxt'", TextView.class);
    target.mRegularScanningDays = Utils.findRequiredViewAsType(source, R.id.notification_setting_regular_scanning_days_txt, "field 'mRegularScanningDays'", TextView.class);
    target.mDatabaseUpdateTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_database_update_txt, "field 'mDatabaseUpdateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_setting_database_update_switch, "field 'mDatabaseSwitch' and method 'onDatabaseUpdateRCheckedChange'");
    // SwitchCompat is also a CompoundButton, so each switch uses the same checked-change wiring as
    // the radio buttons.
    target.mDatabaseSwitch = Utils.castView(view, R.id.notification_setting_database_update_switch, "field 'mDatabaseSwitch'", SwitchCompat.class);
    databaseSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDatabaseUpdateRCheckedChange(p1);
      }
    });
    target.mLowMemoryTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_memory_txt, "field 'mLowMemoryTxt'", TextView.class);
    target.mLowMemoryPercentTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_memory_percent_txt, "field 'mLowMemoryPercentTxt'", TextView.class);
    target.mStrangeWifiTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_strange_wifi_txt, "field 'mStrangeWifiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_setting_strange_wifi_switch, "field 'mStrangeWifiSwitch' and method 'onStrangeWifiCheckedChange'");
    target.mStrangeWifiSwitch = Utils.castView(view, R.id.notification_setting_strange_wifi_switch, "field 'mStrangeWifiSwitch'", SwitchCompat.class);
    strangeWifiSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onStrangeWifiCheckedChange(p1);
      }
    });
    target.mWifiBoostTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_wifi_boost_txt, "field 'mWifiBoostTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_setting_wifi_boost_switch, "field 'mWifiBoostSwitch' and method 'onWifiBoostCheckedChange'");
    target.mWifiBoostSwitch = Utils.castView(view, R.id.notification_setting_wifi_boost_switch, "field 'mWifiBoostSwitch'", SwitchCompat.class);
    wifiBoostSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWifiBoostCheckedChange(p1);
      }
    });
    target.mLowBatteryTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_battery_txt, "field 'mLowBatteryTxt'", TextView.class);
    target.mLowBatteryPercent = Utils.findRequiredViewAsType(source, R.id.notification_setting_low_battery_percent_txt, "field 'mLowBatteryPercent'", TextView.class);
    target.mBatteryOptimizerTxt = Utils.findRequiredViewAsType(source, R.id.notification_battery_optimizer_txt, "field 'mBatteryOptimizerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_battery_optimizer_switch, "field 'mBatteryOptimizeSwitch' and method 'onBatteryOptimizerCheckedChange'");
    target.mBatteryOptimizeSwitch = Utils.castView(view, R.id.notification_battery_optimizer_switch, "field 'mBatteryOptimizeSwitch'", SwitchCompat.class);
    batteryOptimizeSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBatteryOptimizerCheckedChange(p1);
      }
    });
    target.mCPUHighTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_cpu_high_txt, "field 'mCPUHighTxt'", TextView.class);
    target.mCPUHighTempTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_cpu_high_temp_txt, "field 'mCPUHighTempTxt'", TextView.class);
    target.mCPUOptimizerTxt = Utils.findRequiredViewAsType(source, R.id.notification_setting_cpu_optimizer_txt, "field 'mCPUOptimizerTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_setting_cpu_optimizer_switch, "field 'mCPUOptimizerSwitch' and method 'onCPUOptimizerCheckedChange'");
    target.mCPUOptimizerSwitch = Utils.castView(view, R.id.notification_setting_cpu_optimizer_switch, "field 'mCPUOptimizerSwitch'", SwitchCompat.class);
    cpuOptimizerSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCPUOptimizerCheckedChange(p1);
      }
    });
    // mContent and mMask are bound as plain View with no cast, so any view class at these ids is
    // accepted.
    target.mContent = Utils.findRequiredView(source, R.id.notification_setting_content_layout, "field 'mContent'");
    target.mMask = Utils.findRequiredView(source, R.id.notification_setting_content_mask, "field 'mMask'");
    target.mBatteryTitle = Utils.findRequiredViewAsType(source, R.id.notification_setting_battery_title_txt, "field 'mBatteryTitle'", TextView.class);
    // The description names only a method because this row has no field on the target.
    view = Utils.findRequiredView(source, R.id.notification_setting_regular_scan_layout, "method 'onClickRegularScan'");
    regularScanLayout = view;
    // DebouncingOnClickListener calls doClick only if no other debounced click is pending, then
    // posts a task to the view that re-enables clicks. A quick double tap therefore runs the row's
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is ignored, so each row maps to its own no-argument handler.
        target.onClickRegularScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting_low_memory_layout, "method 'onClickLowMemory'");
    lowMemoryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLowMemory();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting_low_battery_layout, "method 'onClickLowBattery'");
    lowBatteryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLowBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_setting_cpu_high_layout, "method 'onClickCpuHigh'");
    cpuHighLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCpuHigh();
      }
    });
  }

  /**
   * Expects every view field the constructor set, because each one is dereferenced here without a
   * null check.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared only at the very end, so a second call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer references any of the bound views.
    target.mIntelligentRadioBtn = null;
    target.mManualRadioBtn = null;
    target.mRegularScanningTxt = null;
    target.mRegularScanningDays = null;
    target.mDatabaseUpdateTxt = null;
    target.mDatabaseSwitch = null;
    target.mLowMemoryTxt = null;
    target.mLowMemoryPercentTxt = null;
    target.mStrangeWifiTxt = null;
    target.mStrangeWifiSwitch = null;
    target.mWifiBoostTxt = null;
    target.mWifiBoostSwitch = null;
    target.mLowBatteryTxt = null;
    target.mLowBatteryPercent = null;
    target.mBatteryOptimizerTxt = null;
    target.mBatteryOptimizeSwitch = null;
    target.mCPUHighTxt = null;
    target.mCPUHighTempTxt = null;
    target.mCPUOptimizerTxt = null;
    target.mCPUOptimizerSwitch = null;
    target.mContent = null;
    target.mMask = null;
    target.mBatteryTitle = null;

    ((CompoundButton) intelligentRadioBtnView).setOnCheckedChangeListener(null);
    // Each anonymous listener captured target, so it is removed from the view before the reference
    // is dropped. Otherwise a view that outlives this call would keep the fragment reachable and
    // could still call its handlers.
    intelligentRadioBtnView = null;
    ((CompoundButton) manualRadioBtnView).setOnCheckedChangeListener(null);
    manualRadioBtnView = null;
    ((CompoundButton) databaseSwitchView).setOnCheckedChangeListener(null);
    databaseSwitchView = null;
    ((CompoundButton) strangeWifiSwitchView).setOnCheckedChangeListener(null);
    strangeWifiSwitchView = null;
    ((CompoundButton) wifiBoostSwitchView).setOnCheckedChangeListener(null);
    wifiBoostSwitchView = null;
    ((CompoundButton) batteryOptimizeSwitchView).setOnCheckedChangeListener(null);
    batteryOptimizeSwitchView = null;
    ((CompoundButton) cpuOptimizerSwitchView).setOnCheckedChangeListener(null);
    cpuOptimizerSwitchView = null;
    // The click listeners on the four rows are removed the same way.
    regularScanLayout.setOnClickListener(null);
    regularScanLayout = null;
    lowMemoryLayout.setOnClickListener(null);
    lowMemoryLayout = null;
    lowBatteryLayout.setOnClickListener(null);
    lowBatteryLayout = null;
    cpuHighLayout.setOnClickListener(null);
    cpuHighLayout = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
