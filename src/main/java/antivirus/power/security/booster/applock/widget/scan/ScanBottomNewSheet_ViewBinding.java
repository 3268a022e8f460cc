/*
 * Wires the views of a ScanBottomNewSheet to its fields and later releases them, following the
 * pattern ButterKnife generates for @BindView fields. The constructor looks up each view by
 * resource id inside the given source view. It casts the view to the field's declared type and
 * stores it directly on the target, so the target's fields must be non-private and the layout must
 * contain every id. unbind clears the same fields and drops the target reference, which makes the
 * binding one-shot: construct once, unbind once.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.bgabadge.BGABadgeLinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets the same binding serve ScanBottomNewSheet and any subclass of it, since
 * only fields declared on ScanBottomNewSheet are written.
 */
public class ScanBottomNewSheet_ViewBinding<T extends ScanBottomNewSheet> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the marker that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Every lookup is required. Utils.findRequiredViewAsType fails with an exception naming the
     * field when the id is absent from source or the view is not of the expected class, so one
     * missing or retyped view in the layout aborts the whole binding.
     */
    public ScanBottomNewSheet_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text only describes the field in that failure message; the lookup itself goes
        // by the R.id value.
        target.mMainScanBottomNotificationManager = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_notification_manager_layout, "field 'mMainScanBottomNotificationManager'", RelativeLayout.class);
        target.mMainBottomSheetWifiContentTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_wifi_content_tv, "field 'mMainBottomSheetWifiContentTv'", TextView.class);
        // The battery icons and the boost memory group that follows (icon rows, memory size text,
        // background and its image) are found in one column; further down, the same group is bound
        // again under ids ending in _right.
        target.mMainBottomSheetBatteryIconsLl = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery_icons_ll, "field 'mMainBottomSheetBatteryIconsLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_ll, "field 'mMainScanBottomSheetBoostIconsLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsTopLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_top_ll, "field 'mMainScanBottomSheetBoostIconsTopLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsBelowLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_below_ll, "field 'mMainScanBottomSheetBoostIconsBelowLl'", LinearLayout.class);
        target.mMainScanBottomSheetBoostMemorySizeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv, "field 'mMainScanBottomSheetBoostMemorySizeTv'", TextView.class);
        target.mMainScanBottomSheetBoostBgRl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl, "field 'mMainScanBottomSheetBoostBgRl'", RelativeLayout.class);
        target.mMainScanBottomSheetBoostBgRlImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_img, "field 'mMainScanBottomSheetBoostBgRlImg'", ImageView.class);
        target.mMainScanBottomSheetSafeBrowserNoticeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_safe_browser_notice_tv, "field 'mMainScanBottomSheetSafeBrowserNoticeTv'", TextView.class);
        target.mBottomSheetLeftOneKeyScanLL = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_left_one_key_scan_ll, "field 'mBottomSheetLeftOneKeyScanLL'", LinearLayout.class);
        target.mMainScanBottomSheetMemoryBoost = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost, "field 'mMainScanBottomSheetMemoryBoost'", LinearLayout.class);
        target.mMainScanBottomSheetAppLockLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_layout, "field 'mMainScanBottomSheetAppLockLayout'", RelativeLayout.class);
        target.mMainScanBottomSheetAppLockImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_img, "field 'mMainScanBottomSheetAppLockImg'", ImageView.class);
        target.mMainScanBottomSheetAppLockNoticeIv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_iv, "field 'mMainScanBottomSheetAppLockNoticeIv'", ImageView.class);
        // This field must be a BGABadgeLinearLayout, not a plain LinearLayout, for the cast to
        // succeed.
        target.mMainScanBottomSheetAppLockNoticeLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_layout, "field 'mMainScanBottomSheetAppLockNoticeLayout'", BGABadgeLinearLayout.class);
        target.mMainBottomSheetTopBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_top_battery, "field 'mMainBottomSheetTopBattery'", LinearLayout.class);
        target.mMainBottomSheetListAppLock = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_list_app_lock, "field 'mMainBottomSheetListAppLock'", LinearLayout.class);
        // The field and id names differ here and on the next line; the view is chosen by the id
        // alone, so renaming the field does not change which view it receives.
        target.mMainBottomSheetListBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery, "field 'mMainBottomSheetListBattery'", LinearLayout.class);
        target.mMainBottomTopApplock = Utils.findRequiredViewAsType(source, R.id.applock_contain_relayout, "field 'mMainBottomTopApplock'", RelativeLayout.class);
        target.mMainScanBottomSheetDeepScan = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_deep_scan, "field 'mMainScanBottomSheetDeepScan'", LinearLayout.class);
        // These are the right-hand counterparts of the boost views bound above; each pair uses
        // distinct ids, so both columns must exist in the layout at the same time.
        target.mMainScanBottomSheetBoostIconsTopLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_top_ll_right, "field 'mMainScanBottomSheetBoostIconsTopLlRight'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsBelowLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_below_ll_right, "field 'mMainScanBottomSheetBoostIconsBelowLlRight'", LinearLayout.class);
        target.mMainScanBottomSheetBoostIconsLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_ll_right, "field 'mMainScanBottomSheetBoostIconsLlRight'", LinearLayout.class);
        target.mMainScanBottomSheetBoostMemorySizeTvRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv_right, "field 'mMainScanBottomSheetBoostMemorySizeTvRight'", TextView.class);
        target.mMainScanBottomSheetBoostBgRlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_right, "field 'mMainScanBottomSheetBoostBgRlRight'", RelativeLayout.class);
        target.mMainScanBottomSheetBoostBgRlRightImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_right_img, "field 'mMainScanBottomSheetBoostBgRlRightImg'", ImageView.class);
        target.mMainScanBottomSheetMemoryBoostRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost_right, "field 'mMainScanBottomSheetMemoryBoostRight'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and checking it first makes a second unbind throw
        // IllegalStateException instead of silently nulling fields on nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the views be garbage-collected with their hierarchy even
        // while the target object stays referenced; the list mirrors the constructor so no field
        // keeps a stale view.
        target.mMainScanBottomNotificationManager = null;
        target.mMainBottomSheetWifiContentTv = null;
        target.mMainBottomSheetBatteryIconsLl = null;
        target.mMainScanBottomSheetBoostIconsLl = null;
        target.mMainScanBottomSheetBoostIconsTopLl = null;
        target.mMainScanBottomSheetBoostIconsBelowLl = null;
        target.mMainScanBottomSheetBoostMemorySizeTv = null;
        target.mMainScanBottomSheetBoostBgRl = null;
        target.mMainScanBottomSheetBoostBgRlImg = null;
        target.mMainScanBottomSheetSafeBrowserNoticeTv = null;
        target.mBottomSheetLeftOneKeyScanLL = null;
        target.mMainScanBottomSheetMemoryBoost = null;
        target.mMainScanBottomSheetAppLockLayout = null;
        target.mMainScanBottomSheetAppLockImg = null;
        target.mMainScanBottomSheetAppLockNoticeIv = null;
        target.mMainScanBottomSheetAppLockNoticeLayout = null;
        target.mMainBottomSheetTopBattery = null;
        target.mMainBottomSheetListAppLock = null;
        target.mMainBottomSheetListBattery = null;
        target.mMainBottomTopApplock = null;
        target.mMainScanBottomSheetDeepScan = null;
        target.mMainScanBottomSheetBoostIconsTopLlRight = null;
        target.mMainScanBottomSheetBoostIconsBelowLlRight = null;
        target.mMainScanBottomSheetBoostIconsLlRight = null;
        target.mMainScanBottomSheetBoostMemorySizeTvRight = null;
        target.mMainScanBottomSheetBoostBgRlRight = null;
        target.mMainScanBottomSheetBoostBgRlRightImg = null;
        target.mMainScanBottomSheetMemoryBoostRight = null;

        // Dropping the target is what arms the already-cleared check above for any later call.
        this.target = null;
    }
}
