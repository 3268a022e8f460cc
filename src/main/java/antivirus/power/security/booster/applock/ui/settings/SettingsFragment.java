/*
 * Shows the settings screen as the View side of a presenter contract. The presenter pushes stored
 * values in through the show methods, which set switches, texts and visibilities. User changes
 * flow back through the annotated handlers into presenter setters. Setting a switch's checked
 * state to a new value fires its change listener, so values pushed by the presenter also pass
 * through those handlers. Several handlers first request the draw-over-other-apps permission and
 * stop if it is not granted. The presenter must be supplied through setPresenter before the
 * fragment resumes, since the lifecycle callbacks and most handlers call it without a null check.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.lock.util.OverlayPermissionChecker;
import antivirus.power.security.booster.applock.data.search.PageRequest;
import antivirus.power.security.booster.applock.service.FloatWindowController;
import antivirus.power.security.booster.applock.ui.believe.WhiteListActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.NetworkUtil;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.ShortcutHelper;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import static com.google.common.base.Preconditions.checkNotNull;

public class SettingsFragment extends BaseFragment implements GeneralSettingsContract.View {
    @BindView(R.id.real_time_swt)
    SwitchCompat mRealTimeSwt;
    @BindView(R.id.wifi_swt)
    SwitchCompat mWifiSwt;
    @BindView(R.id.boost_charge_swt)
    SwitchCompat mChargeMasterSwt;
    @BindView(R.id.charge_dialog_swt)
    SwitchCompat mChargeDialogSwt;
    @BindView(R.id.auto_clean_swt)
    SwitchCompat mAutoCleanSwt;
    @BindView(R.id.setting_notification_toggle)
    SwitchCompat mNotificatoinToggle;
    @BindView(R.id.float_ball_swt)
    SwitchCompat mFloatBallSwt;
    @BindView(R.id.float_ball_launch_swt)
    SwitchCompat mFloatBallLaunchSwt;
    @BindView(R.id.float_ball_launch_mark_layout)
    FrameLayout mFloatBallLaunchMaskLayout;
    @BindView(R.id.setting_notification_mode_txt)
    TextView mNotificationMode;
    @BindView(R.id.about_tv)
    TextView mAboutTv;
    @BindView(R.id.language_tv)
    TextView mLanguageTv;
    @BindView(R.id.setting_white_list_Llyt)
    LinearLayout mWhiteListLlyt;
    @BindView(R.id.temp_unit_tv)
    TextView mTempUnitTv;
    @BindView(R.id.setting_virus_date)
    LinearLayout mSettingVirusDate;
    @BindView(R.id.setting_security_widget_layout)
    LinearLayout mSecurityWidgetLayout;
    @BindView(R.id.setting_security_widget_shadow)
    View mSecurityWidgetShadow;
    @BindView(R.id.setting_security_widget_Space)
    Space mSecurityWidgetSpace;

    /**
     * Set through setPresenter, where checkNotNull rejects null, so it is non-null once that call
     * has run.
     */
    private GeneralSettingsContract.Presenter presenter;
    /**
     * Progress dialog opened by virusDate; kept so showSettings can close it if it is still on
     * screen.
     */
    private Dialog virusDialog;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onPageShown();
        // The flag is raised only after onPageShown returns; the float ball and charge handlers
        // log analytics only while it is true.
        presenter.setChecked(true);
    }

    @Override
    public void onPause() {
        presenter.onPageHidden();
        super.onPause();
        // Lowered after the page is hidden, so switch changes made while paused still reach the
        // presenter setters but log no analytics.
        presenter.setChecked(false);
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.settings_fragment;
    }

    @OnClick(R.id.setting_white_list_Llyt)
    public void clickWhiteList() {
        WhiteListActivity.start(getContext());
    }

    @OnClick(R.id.wifi_shortcut_tv)
    public void clickWifiShortcut() {
        ShortcutHelper.createWifiShortcut(getContext());
    }

    @OnClick(R.id.setting_virus_date)
    public void virusDate() {
        AnalyticsTracker.umeng().trackEvent("database_update_click");
        // Stored in virusDialog so showSettings can dismiss it.
        virusDialog = DialogUtil.showProgressDialog(getContext(), true, getString(R.string.virus_data_update_checking));
        presenter.showLoading();
    }

    @OnClick(R.id.setting_notification_mode_layout)
    public void clickNotificationMode() {
        NotificationSettingsActivity.start(getContext());
    }

    @Override
    public void showSettings() {
        // The null and isShowing checks cover a call when no check was started or the progress
        // dialog is already closed.
        if (virusDialog != null && virusDialog.isShowing()) virusDialog.dismiss();
        // The dialog depends on connectivity. Online, it shows the data version, and OK starts a
        // scan in OneKeyActivity. Offline, it shows a network error, and OK opens Wi-Fi settings.
        // Both dialogs are set not cancelable.
        if (NetworkUtil.isNetworkAvailable()) {
            // The version string is appended directly after the localized label with no separator.
            String version = presenter.getVersionName();
            DialogFactory.create(0)
                    .setCancelable(false)
                    .setTitle(getString(R.string.virus_update_info))
                    .setContent(getString(R.string.virus_data_update_version) + version)
                    .setOkText(getString(R.string.main_scan))
                    .setCancelText(getString(R.string.common_dialog_cancel))
                    .setOnOkListener(new DialogConfig.OkListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            OneKeyActivity.launch(getContext());
                        }
                    })
                    .setContext(getActivity());
        } else {
            DialogFactory.create(0).setCancelable(false)
                    .setTitle(getString(R.string.virus_data_update_net_check_error))
                    .setContent(getString(R.string.virus_data_update_net_error_notice))
                    .setOkText(getString(R.string.virus_data_update_set))
                    .setCancelText(getString(R.string.common_dialog_cancel))
                    .setOnOkListener(new DialogConfig.OkListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            PackageHelper.openWifiSettings(getContext());
                        }
                    })
                    .setContext(getActivity());
        }
    }

    @Override
    public void setPresenter(GeneralSettingsContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on null, so a missing presenter fails here
        // rather than in a later callback.
        this.presenter = checkNotNull(presenter);
    }

    @OnCheckedChanged(R.id.real_time_swt)
    public void checkedRealTimeChanged(boolean state) {
        presenter.setShortcutEnabled(state);
    }

    @OnCheckedChanged(R.id.wifi_swt)
    public void checkedWifiAutoScanChanged(boolean state) {
        // Only switching on needs the overlay permission. If requestOverlayPermission returns
        // false, the method returns before the presenter setter is called.
        if (state && !WindowParamsUtils.requestOverlayPermission(getContext())) {
            return;
        }
        presenter.setSoundEnabled(state);
    }

    @OnCheckedChanged(R.id.setting_notification_toggle)
    public void checkedNotificationToggleChanged(boolean state) {
        // The value is stored before the dialog is shown or hidden, so the presenter sees the new
        // state in either branch.
        presenter.setAutoUpdate(state);
        if (state) {
            presenter.showDialog();
        } else {
            presenter.hideDialog();
        }
    }


    @OnCheckedChanged(R.id.float_ball_swt)
    public void checkedFloatBallChanged(boolean state) {
        if (state && !WindowParamsUtils.requestOverlayPermission(getContext())) {
            return;
        }
        // Order: store the state, update the mask over the launch switch, then start or stop the
        // floating window.
        presenter.setNotifyEnabled(state);
        showHideIcon(state);
        if (state) {
            FloatWindowController.getInstance(getContext()).startIfAllowed();
        } else {
            FloatWindowController.getInstance(getContext()).stop();
            // Unchecking the launch switch fires its listener, which calls
            // presenter.setLockEnabled(false), so the launch setting is cleared together with the
            // float ball.
            mFloatBallLaunchSwt.setChecked(false);
        }
        // Analytics are sent only while the page is resumed. Changes pushed through
        // showNotifyEnabled outside that window are stored but not logged.
        if (!presenter.isChecked()) {
            return;
        }
        if (state) {
            AnalyticsTracker.umeng().trackEvent("float_ball_setting_create");
        } else {
            AnalyticsTracker.umeng().trackEvent("float_ball_setting_close");
        }
    }

    @OnTouch(R.id.float_ball_launch_mark_layout)
    public boolean touchMask() {
        // Returning true consumes the touch before the view's own click handling, so clickMask
        // does not run while the float ball is disabled. With it enabled, the touch passes on and
        // the click can fire.
        return !presenter.isNotifyEnabled();
    }

    @OnClick(R.id.float_ball_launch_mark_layout)
    public void clickMask() {
        // Prompts only when the float ball is enabled but the overlay permission is missing; in
        // every other case the click does nothing.
        if (!WindowParamsUtils.canDrawOverlays(getContext()) && presenter.isNotifyEnabled()) {
            DialogFactory.create(2)
                    .setContent(getString(R.string.applock_open_permission_description, getString(R.string.float_window_name)))
                    .setCanceledOnTouchOutside(false)
                    .setOnOkListener(new DialogConfig.OkListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            try {
                                // The permission is rechecked when OK is pressed. After launching
                                // the request, a page request for page 0 is posted on the event
                                // bus.
                                if (!WindowParamsUtils.canDrawOverlays(getContext())) {
                                    OverlayPermissionChecker.requestOverlayPermission(SettingsFragment.this);
                                    EventBus.getInstance().post(new PageRequest().setPage(0));
                                }
                            } catch (Exception igonre) {
                                // If the request throws, the hide-icon flag is cleared and the
                                // mask is shown, the same result showHideIcon(false) gives.
                                presenter.setHideIcon(false);
                                mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .setContext(getActivity());
        }
    }

    @OnCheckedChanged(R.id.float_ball_launch_swt)
    public void checkedFloatBallLaunchChanged(boolean state) {
        presenter.setLockEnabled(state);
    }

    @OnCheckedChanged(R.id.boost_charge_swt)
    public void checkedChargeMasterChanged(boolean state) {
        if (state && !WindowParamsUtils.requestOverlayPermission(getContext())) {
            return;
        }
        presenter.setVibrateEnabled(state);
        // Same analytics gate as the float ball handler: events are logged only while the
        // presenter's checked flag is true.
        if (!presenter.isChecked()) {
            return;
        }
        if (state) {
            AnalyticsTracker.umeng().trackEvent("charge_master_open");
        } else {
            AnalyticsTracker.umeng().trackEvent("smart_locker_close");
        }
    }

    @OnCheckedChanged(R.id.charge_dialog_swt)
    public void checkedChargeDialogChanged(boolean state) {
        presenter.setStealthMode(state);
    }

    @OnCheckedChanged(R.id.auto_clean_swt)
    public void checkedAutoCleanChanged(boolean state) {
        presenter.setAnimation(state);
    }

    @Override
    public void showFlag(boolean flag) {
        mRealTimeSwt.setChecked(flag);
    }

    @Override
    public void showNotify(boolean notify) {
        mWifiSwt.setChecked(notify);
    }

    @Override
    public void showSound(boolean sound) {
        mChargeMasterSwt.setChecked(sound);
    }

    @Override
    public void showVibrate(boolean vibrate) {
        // All three widget views share one visibility. GONE, rather than INVISIBLE, makes them
        // take no space when the value is false.
        mSecurityWidgetLayout.setVisibility(vibrate ? View.VISIBLE : View.GONE);
        mSecurityWidgetShadow.setVisibility(vibrate ? View.VISIBLE : View.GONE);
        mSecurityWidgetSpace.setVisibility(vibrate ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAutoUpdate(boolean update) {
        mNotificatoinToggle.setChecked(update);
    }

    @Override
    public void showSelection(int selectedIndex) {
        // Index 0 maps to the smart label; every other value, negatives included, maps to manual.
        String value = selectedIndex == 0 ? getString(R.string.settings_notification_mode_smart) : getString(R.string.settings_notification_mode_manual);
        mNotificationMode.setText(value);
    }

    @Override
    public void showNotifyEnabled(boolean showNotify) {
        mFloatBallSwt.setChecked(showNotify);
    }

    @Override
    public void showLock(boolean lock) {
        mFloatBallLaunchSwt.setChecked(lock);
    }

    @Override
    public void showHideIcon(boolean hideIcon) {
        // The mask is hidden only when hideIcon is true and the overlay permission is granted.
        // Example: true with permission gives GONE; true without permission, or false, gives
        // VISIBLE.
        if (!hideIcon) {
            mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
        } else {
            if (!WindowParamsUtils.canDrawOverlays(getContext())) {
                mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
            } else {
                mFloatBallLaunchMaskLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showStealth(boolean stealth) {
        mChargeDialogSwt.setChecked(stealth);
    }

    @Override
    public void showAnimation(boolean animation) {
        mAutoCleanSwt.setChecked(animation);
    }

    @OnClick(R.id.about_tv)
    public void clickAbout() {
        AboutActivity.start(getContext());
    }

    @OnClick(R.id.language_tv)
    public void clickLanguage() {
        LanguageActivity.start(getContext());
    }

    @OnClick(R.id.temp_unit_tv)
    public void clickTempUnit() {
        // The items array and the adapter each call getLanguages separately. Positions in the
        // dialog index into items, so both must return the same order.
        final String[] items = presenter.getLanguages();
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(), presenter.getLanguages());
        showTempUnitDialog(adapter, presenter.getLanguage(), items, presenter.getCurrentLanguage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapter.setSelectedPosition(which);
                adapter.notifyDataSetChanged();
                // which is a position in items, and it matches the adapter row because both come
                // from getLanguages in the same order. The chosen string is passed to setVersion.
                String temp = items[which];
                presenter.setVersion(temp);
                // tempUnitDialog was assigned by showTempUnitDialog before any row could be
                // tapped, so it refers to the dialog that produced this click.
                tempUnitDialog.dismiss();
            }
        });
    }

    /**
     * Holds the latest single-choice dialog; each showTempUnitDialog call replaces it.
     */
    private AlertDialog tempUnitDialog;

    public void showTempUnitDialog(RegularScanAdapter adapter, String currentTempUnit, String[] tempUnits, String tempUnitTitle, DialogInterface.OnClickListener listener) {
        // The initially checked row is the position of currentTempUnit in tempUnits, or -1 when it
        // is absent.
        tempUnitDialog = DialogUtil.showSingleChoiceDialog(getContext(), tempUnitTitle, indexOfValue(currentTempUnit, tempUnits), adapter, listener);
    }

    /**
     * Linear search using TextUtils.equals, so null matches null and the first match wins.
     * Example: "B" in {"A","B","B"} gives 1; "C" gives -1.
     */
    private int indexOfValue(String value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(value, values[i])) {
                return i;
            }
        }
        return -1;
    }
}
