/*
 * A LinearLayout for a scan bottom sheet that binds its child views with ButterKnife once
 * inflation finishes and exposes two setters: one fades a down-arrow image, the other writes the
 * boost memory size text. The arrow starts fully transparent after binding, so callers raise it
 * through setArrowDownAlpha. Both setters rely on binding having already happened.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.bgabadge.BGABadgeLinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ScanBottomSheet extends LinearLayout {

    /**
     * The ids bound here are looked up among this view's own children, and each must match the
     * declared type below (for instance an ImageView for the app lock layout) or binding fails.
     */
    @BindView(R.id.main_scan_bottom_sheet_memory_boost)
    RelativeLayout mMainScanBottomSheetMemoryBoost;

    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv)
    TextView mMainScanBottomSheetBoostMemorySizeTv;

    @BindView(R.id.main_scan_bottom_sheet_deep_scan)
    RelativeLayout mMainScanBottomSheetDeepScan;

    @BindView(R.id.applock_contain_relayout)
    RelativeLayout mMainBottomTopApplock;

    @BindView(R.id.main_scan_bottom_sheet_arrow_down_iv)
    ImageView mArrowDownIv;

    @BindView(R.id.main_scan_bottom_sheet_app_lock_layout)
    ImageView mMainScanBottomSheetAppLockLayout;

    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_iv)
    ImageView mMainScanBottomSheetAppLockNoticeIv;

    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_layout)
    BGABadgeLinearLayout mMainScanBottomSheetAppLockNoticeLayout;

    @BindView(R.id.main_bottom_sheet_battery)
    RelativeLayout mMainBottomSheetListBattery;

    @BindView(R.id.main_scan_bottom_notification_manager)
    RelativeLayout mMainScanBottomNotificationManager;

    @BindView(R.id.main_scan_bottom_message_security)
    RelativeLayout mMainScanBottomMessageSecurity;

    @BindView(R.id.main_scan_bottom_sheet_message_security_notice_tv)
    TextView mMainScanBottomSheetMessageSecurityNoticeTv;

    @BindView(R.id.main_scan_bottom_sheet_message_security_notice_layout)
    BGABadgeLinearLayout mMainScanBottomSheetMessageSecurityNoticeLayout;

    @BindView(R.id.main_scan_bottom_sheet_safe_browser_notice_tv)
    TextView mMainScanBottomSheetSafeBrowserNoticeTv;

    @TargetApi(11)
    public ScanBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScanBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanBottomSheet(Context context) {
        super(context);
    }


    /**
     * onFinishInflate runs after the XML children have been added, which is the earliest point
     * where ButterKnife.bind(this) can find them; binding in a constructor would find no children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void bindViews() {
        ButterKnife.bind(this);
        // Hides the arrow right after binding so it stays invisible until a caller supplies a
        // higher alpha.
        mArrowDownIv.setAlpha(0f);
    }

    /**
     * Alpha is passed straight to View.setAlpha, where 0 is transparent and 1 opaque; calling this
     * before inflation finishes meets a null field.
     */
    public void setArrowDownAlpha(float alpha) {
        mArrowDownIv.setAlpha(alpha);
    }

    public void setBoostMemorySizeTv(String boostMemorySizeTv) {
        mMainScanBottomSheetBoostMemorySizeTv.setText(boostMemorySizeTv);
    }
}
