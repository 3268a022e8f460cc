/*
 * Binds the fourteen @BindView fields of a ScanBottomSheet to views found by id in a source view,
 * then releases them in unbind. ButterKnife.bind on the sheet reaches this class and passes the
 * sheet as both target and source, so every id must belong to the sheet's own inflated children.
 * The constructor fills the fields and unbind nulls the same list, after which the instance
 * refuses further use.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.bgabadge.BGABadgeLinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Bound to T rather than to ScanBottomSheet directly so that subclasses of the sheet reuse these
 * lookups for the inherited fields.
 */
public class ScanBottomSheet_ViewBinding<T extends ScanBottomSheet> implements Unbinder {
    protected T target;

    public ScanBottomSheet_ViewBinding(T target, View source) {
        this.target = target;

        // The arrow image is looked up first, but the order carries no meaning. Each call
        // independently throws if its id is missing or has a different view class, and the message
        // names the quoted field.
        target.mArrowDownIv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_arrow_down_iv, "field 'mArrowDownIv'", ImageView.class);
        target.mMainScanBottomSheetMemoryBoost = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost, "field 'mMainScanBottomSheetMemoryBoost'", RelativeLayout.class);
        target.mMainScanBottomSheetBoostMemorySizeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv, "field 'mMainScanBottomSheetBoostMemorySizeTv'", TextView.class);
        target.mMainScanBottomSheetDeepScan = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_deep_scan, "field 'mMainScanBottomSheetDeepScan'", RelativeLayout.class);
        target.mMainBottomTopApplock = Utils.findRequiredViewAsType(source, R.id.applock_contain_relayout, "field 'mMainBottomTopApplock'", RelativeLayout.class);
        // Cast to ImageView to match the field type in ScanBottomSheet; a layout that uses another
        // view class under this id fails here.
        target.mMainScanBottomSheetAppLockLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_layout, "field 'mMainScanBottomSheetAppLockLayout'", ImageView.class);
        target.mMainScanBottomSheetAppLockNoticeIv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_iv, "field 'mMainScanBottomSheetAppLockNoticeIv'", ImageView.class);
        target.mMainScanBottomSheetAppLockNoticeLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_layout, "field 'mMainScanBottomSheetAppLockNoticeLayout'", BGABadgeLinearLayout.class);
        target.mMainBottomSheetListBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery, "field 'mMainBottomSheetListBattery'", RelativeLayout.class);
        // This id lacks the _layout suffix used for the notification manager in the other binding,
        // so the two sheets need different layouts.
        target.mMainScanBottomNotificationManager = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_notification_manager, "field 'mMainScanBottomNotificationManager'", RelativeLayout.class);
        target.mMainScanBottomMessageSecurity = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_message_security, "field 'mMainScanBottomMessageSecurity'", RelativeLayout.class);
        target.mMainScanBottomSheetMessageSecurityNoticeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_message_security_notice_tv, "field 'mMainScanBottomSheetMessageSecurityNoticeTv'", TextView.class);
        target.mMainScanBottomSheetMessageSecurityNoticeLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_message_security_notice_layout, "field 'mMainScanBottomSheetMessageSecurityNoticeLayout'", BGABadgeLinearLayout.class);
        target.mMainScanBottomSheetSafeBrowserNoticeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_safe_browser_notice_tv, "field 'mMainScanBottomSheetSafeBrowserNoticeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the same set of fields the constructor filled keeps the sheet from holding
        // views after unbinding.
        target.mArrowDownIv = null;
        target.mMainScanBottomSheetMemoryBoost = null;
        target.mMainScanBottomSheetBoostMemorySizeTv = null;
        target.mMainScanBottomSheetDeepScan = null;
        target.mMainBottomTopApplock = null;
        target.mMainScanBottomSheetAppLockLayout = null;
        target.mMainScanBottomSheetAppLockNoticeIv = null;
        target.mMainScanBottomSheetAppLockNoticeLayout = null;
        target.mMainBottomSheetListBattery = null;
        target.mMainScanBottomNotificationManager = null;
        target.mMainScanBottomMessageSecurity = null;
        target.mMainScanBottomSheetMessageSecurityNoticeTv = null;
        target.mMainScanBottomSheetMessageSecurityNoticeLayout = null;
        target.mMainScanBottomSheetSafeBrowserNoticeTv = null;

        this.target = null;
    }
}
