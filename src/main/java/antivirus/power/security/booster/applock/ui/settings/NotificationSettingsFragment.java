/*
 * Shows notification settings as the view half of SettingsContract. The presenter pushes stored
 * values in through the show methods, and each switch, radio button or row tap sends the change
 * back through a presenter setter. Four rows open a single-choice dialog; an index from 0 to 4
 * picks which parallel lists of labels and values the presenter returns. The presenter's checked
 * flag is true only between onResume and onPause, and analytics events are sent only while it is
 * set, so switch changes made by show calls outside that window are not tracked.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.TemperatureUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

public class NotificationSettingsFragment extends BaseFragment implements SettingsContract.View{
    @BindView(R.id.notification_setting_intelligent_mode_radio_btn)
    AppCompatRadioButton mIntelligentRadioBtn;

    @BindView(R.id.notification_setting_manual_mode_radio_btn)
    AppCompatRadioButton mManualRadioBtn;

    @BindView(R.id.notification_setting_content_layout)
    View mContent;

    /**
     * Made visible by showSetup and hidden by showEmpty, to cover the content layout.
     */
    @BindView(R.id.notification_setting_content_mask)
    View mMask;
    @BindView(R.id.notification_setting_database_update_txt)
    TextView mDatabaseUpdateTxt;

    @BindView(R.id.notification_setting_battery_title_txt)
    TextView mBatteryTitle;

    @BindView(R.id.notification_setting_database_update_switch)
    SwitchCompat mDatabaseSwitch;

    @BindView(R.id.notification_setting_regular_scanning_txt)
    TextView mRegularScanningTxt;

    @BindView(R.id.notification_setting_regular_scanning_days_txt)
    TextView mRegularScanningDays;

    @BindView(R.id.notification_setting_low_memory_txt)
    TextView mLowMemoryTxt;

    @BindView(R.id.notification_setting_low_memory_percent_txt)
    TextView mLowMemoryPercentTxt;

    @BindView(R.id.notification_setting_strange_wifi_txt)
    TextView mStrangeWifiTxt;

    @BindView(R.id.notification_setting_strange_wifi_switch)
    SwitchCompat mStrangeWifiSwitch;

    @BindView(R.id.notification_setting_wifi_boost_txt)
    TextView mWifiBoostTxt;

    @BindView(R.id.notification_setting_wifi_boost_switch)
    SwitchCompat mWifiBoostSwitch;

    @BindView(R.id.notification_battery_optimizer_txt)
    TextView mBatteryOptimizerTxt;

    @BindView(R.id.notification_battery_optimizer_switch)
    SwitchCompat mBatteryOptimizeSwitch;

    @BindView(R.id.notification_setting_cpu_optimizer_txt)
    TextView mCPUOptimizerTxt;

    @BindView(R.id.notification_setting_cpu_optimizer_switch)
    SwitchCompat mCPUOptimizerSwitch;

    @BindView(R.id.notification_setting_low_battery_txt)
    TextView mLowBatteryTxt;

    @BindView(R.id.notification_setting_low_battery_percent_txt)
    TextView mLowBatteryPercent;


    @BindView(R.id.notification_setting_cpu_high_txt)
    TextView mCPUHighTxt;

    @BindView(R.id.notification_setting_cpu_high_temp_txt)
    TextView mCPUHighTempTxt;

    private SettingsContract.Presenter presenter;
    /**
     * The most recent options dialog; each row's listener closes it through this field.
     */
    private AlertDialog dialog;

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.notification_setting_fragment;
    }

    @Override
    protected void initViews(View view) {
        // The battery title is formatted with an empty argument.
        mBatteryTitle.setText(getString(R.string.notify_battery_title,""));
        // Requires setPresenter to have been called already, otherwise presenter is null here.
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns on the checked flag that allows analytics events to be sent while the page is
        // visible.
        presenter.setChecked(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setChecked(false);
    }

    @OnCheckedChanged(R.id.notification_setting_intelligent_mode_radio_btn)
    public void onIntelligentRadioBtnCheckedChange(boolean isChecked) {
        // Unchecked callbacks are ignored. When the user picks manual, the handler unchecks
        // intelligent, the intelligent handler then receives false and returns, so the two
        // handlers never loop.
        if (isChecked) {
            mManualRadioBtn.setChecked(false);
            // Mode 0 is intelligent and mode 1 is manual; refresh then pushes the values for the
            // new mode back into the views.
            presenter.setMode(0);
            presenter.refresh();
        }
    }


    @OnCheckedChanged(R.id.notification_setting_manual_mode_radio_btn)
    public void onManualRadioBtnCheckedChange(boolean isChecked) {
        if (isChecked) {
            mIntelligentRadioBtn.setChecked(false);
            presenter.setMode(1);
            presenter.refresh();

            // Sent only while the page is resumed, so selecting manual through showMode during the
            // first refresh is not tracked.
            if (presenter.isChecked()) {
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_manual_open");
            }
        }
    }

    @OnCheckedChanged(R.id.notification_setting_database_update_switch)
    public void onDatabaseUpdateRCheckedChange(boolean isChecked) {
        // The database switch is saved through setAutoScan and displayed by showEnabled.
        presenter.setAutoScan(isChecked);
    }

    @OnCheckedChanged(R.id.notification_setting_strange_wifi_switch)
    public void onStrangeWifiCheckedChange(boolean isChecked) {
        // The strange-wifi switch is saved through setNotifyEnabled and displayed by showAutoScan;
        // only switching it off, while the page is resumed, is tracked.
        presenter.setNotifyEnabled(isChecked);

        if (!isChecked) {
            if (presenter.isChecked()) {
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_wifi_close");
            }
        }
    }

    @OnCheckedChanged(R.id.notification_setting_wifi_boost_switch)
    public void onWifiBoostCheckedChange(boolean isChecked) {
        // The wifi-boost switch is saved through setVibrate and displayed by showNotify.
        presenter.setVibrate(isChecked);
    }

    @OnCheckedChanged(R.id.notification_battery_optimizer_switch)
    public void onBatteryOptimizerCheckedChange(boolean isChecked) {
        // The battery-optimizer switch is saved through setAutoClean and displayed by
        // showWifiOnly.
        presenter.setAutoClean(isChecked);
        if (!isChecked) {
            if (presenter.isChecked()) {
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_battery_close");
            }
        }
    }

    @OnCheckedChanged(R.id.notification_setting_cpu_optimizer_switch)
    public void onCPUOptimizerCheckedChange(boolean isChecked) {
        // The CPU-optimizer switch is saved through setWifiOnly and displayed by showVibrate.
        presenter.setWifiOnly(isChecked);

        if (!isChecked) {
            if (presenter.isChecked()) {
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_cpu_close");
            }
        }
    }
    @Override
    public void showMode(int mode) {
        // Any mode other than 0 or 1 leaves both radio buttons as they are.
        if (mode == 0) {
            mIntelligentRadioBtn.setChecked(true);
        } else if (mode == 1) {
            mManualRadioBtn.setChecked(true);
        }
    }

    @Override
    public void showName(String name) {
        mRegularScanningDays.setText(name);
    }

    @Override
    public void showEnabled(boolean enabled) {
        mDatabaseSwitch.setChecked(enabled);
    }

    @Override
    public void showInterval(int interval) {
        // The interval is shown as a percentage, so 20 becomes "20%".
        mLowMemoryPercentTxt.setText(interval + "%"); //内存阈值，只显示百分数
    }

    @Override
    public void showAutoScan(boolean autoScan) {
        mStrangeWifiSwitch.setChecked(autoScan);
    }

    @Override
    public void showNotify(boolean notify) {
        mWifiBoostSwitch.setChecked(notify);
    }

    @Override
    public void showStartHour(int startHour) {
        mLowBatteryPercent.setText(startHour +"%"); //只显示百分数
    }


    @Override
    public void showThreshold(float threshold) {
        // The unit string comes from getVersion. The threshold is converted from Celsius only when
        // that unit is Fahrenheit, and the int cast then truncates, so 45.9 with no conversion
        // shows as 45.
        String unit = presenter.getVersion();
        int temp = TemperatureUtils.isFahrenheit(unit) ? (int)TemperatureUtils.celsiusToFahrenheit(threshold) : (int) threshold;
        mCPUHighTempTxt.setText(temp + unit);
    }

    @Override
    public void showVibrate(boolean vibrate) {
        mCPUOptimizerSwitch.setChecked(vibrate);
    }

    @Override
    public void showWifiOnly(boolean wifiOnly) {
        mBatteryOptimizeSwitch.setChecked(wifiOnly);
    }

    @Override
    public void showSetup() {
        // Showing the mask covers the content layout.
        mMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mMask.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.notification_setting_regular_scanning_layout)
    public void onClickRegularScan() {
        // Index 0 selects this row's lists. getDayNames, getRange and getLabel are all read with
        // the same index, so the label at position which and the value at getRange(0)[which]
        // describe the same option, and the two lists must be the same length.
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getDayNames(0));
        showOptionsDialog(adapter, 0,
                presenter.getSortOrder(),
                presenter.getLabel(0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedPosition(which);
                        adapter.notifyDataSetChanged();
                        int interval = presenter.getRange(0)[which];
                        String dayNames = presenter.getDayNames(0)[which];
                        mRegularScanningDays.setText(dayNames);
                        presenter.setInterval(interval);
                        // The dialog passed to onClick is not used; the dialog stored by
                        // showOptionsDialog is dismissed instead.
                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.notification_setting_low_memory_layout)
    public void onClickLowMemory() {
        // Index 1 selects the low-memory lists, and getLastScanTime gives the value that is
        // currently selected.
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getDayNames(1));
        showOptionsDialog(adapter, 1,
                presenter.getLastScanTime(),
                presenter.getLabel(1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedPosition(which);
                        adapter.notifyDataSetChanged();
                        int startHour = presenter.getRange(1)[which];
                        String dayInfo = presenter.getDayNames(1)[which];
                        // The chosen label is shown as it is, rather than being formatted with "%"
                        // the way showInterval formats it.
                        mLowMemoryPercentTxt.setText(dayInfo);
                        presenter.setStartHour(startHour);
                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.notification_setting_low_battery_layout)
    public void onClickLowBattery() {
        // Index 2 selects the low-battery lists; the current value comes from getFrequency and the
        // choice is saved through setSortMode.
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getDayNames(2));
        showOptionsDialog(adapter, 2,
                presenter.getFrequency(),
                presenter.getLabel(2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedPosition(which);
                        adapter.notifyDataSetChanged();
                        int sortMode = presenter.getRange(2)[which];
                        String dayNames = presenter.getDayNames(2)[which];
                        mLowBatteryPercent.setText(dayNames);
                        presenter.setSortMode(sortMode);
                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.notification_setting_cpu_high_layout)
    public void onClickCpuHigh() {
        // Index 4 selects the Fahrenheit option lists and index 3 the others, decided by comparing
        // getVersion with the Fahrenheit unit string.
        int isFahrenheit=0;
        if (TextUtils.equals(presenter.getVersion(),getString(R.string.common_unit_fahrenheit))){
            isFahrenheit=4;
        }else{
        isFahrenheit=3;
        }
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getDayNames(isFahrenheit));
        // A final copy is needed so that the anonymous listener can capture the index.
        final int finalIsFahrenheit = isFahrenheit;
        showOptionsDialog(adapter, isFahrenheit,
                (int) presenter.getScore(),
                presenter.getLabel(isFahrenheit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedPosition(which);
                        adapter.notifyDataSetChanged();
                        int threshold = presenter.getRange(finalIsFahrenheit)[which];
                        String dayNames = presenter.getDayNames(finalIsFahrenheit)[which];
                        mCPUHighTempTxt.setText(dayNames);
                        presenter.setThreshold(threshold);
                        NotificationSettingsFragment.this.dialog.dismiss();
                    }
                });
    }

    /**
     * lookupValue maps the current value, within the list chosen by index, to the position that
     * starts out selected. The dialog is stored so that the listener can dismiss it, and each call
     * replaces the previous reference.
     */
    public void showOptionsDialog(RegularScanAdapter adapter, int index, int current,
                                  String title,
                                  DialogInterface.OnClickListener listener){
        dialog = DialogUtil.showSingleChoiceDialog(
                getContext(),title,
                presenter.lookupValue(current,index),
                adapter,
                listener);
    }
}
