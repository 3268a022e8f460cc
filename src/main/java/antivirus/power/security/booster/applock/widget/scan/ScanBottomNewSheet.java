/*
 * Bottom panel for the scan screen. After inflation ButterKnife binds the child views, and public
 * methods switch which sub-panels are visible and fill in memory and Wi-Fi text. Used memory is
 * read through MemoryUtils into a MemoryInfo, then written directly or counted up with an
 * animator. This happens separately for a left and a right copy of the memory panel, and
 * showScanStage picks which copy shows. The bound fields stay null until onFinishInflate runs, so
 * every other method depends on inflation having finished first.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.FileSizeUtils;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.widget.bgabadge.BGABadgeLinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fast.android.boostlibrary.core.MemoryUtils;

/**
 * 扫描后底部状态栏项目
 */

public class ScanBottomNewSheet extends LinearLayout {

    /**
     * Left memory panel: size text, icon rows, background image and container; the fields ending
     * in Right mirror these for the right-hand copy.
     */
    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv)
    TextView mMainScanBottomSheetBoostMemorySizeTv;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_ll)
    LinearLayout mMainScanBottomSheetBoostIconsLl;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_below_ll)
    LinearLayout mMainScanBottomSheetBoostIconsBelowLl;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_img)
    ImageView mMainScanBottomSheetBoostBgRlImg;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl)
    RelativeLayout mMainScanBottomSheetBoostBgRl;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_top_ll)
    LinearLayout mMainScanBottomSheetBoostIconsTopLl;
    /**
     * Left memory panel container, shown only for scan stages other than 3 and 4.
     */
    @BindView(R.id.main_scan_bottom_sheet_memory_boost)
    LinearLayout mMainScanBottomSheetMemoryBoost;
    @BindView(R.id.main_scan_bottom_sheet_boost_memory_size_tv_right)
    TextView mMainScanBottomSheetBoostMemorySizeTvRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_below_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsBelowLlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_right_img)
    ImageView mMainScanBottomSheetBoostBgRlRightImg;
    @BindView(R.id.main_scan_bottom_sheet_boost_bg_rl_right)
    RelativeLayout mMainScanBottomSheetBoostBgRlRight;
    @BindView(R.id.main_scan_bottom_sheet_boost_icons_top_ll_right)
    LinearLayout mMainScanBottomSheetBoostIconsTopLlRight;
    /**
     * Right memory panel container, shown only at scan stage 4.
     */
    @BindView(R.id.main_scan_bottom_sheet_memory_boost_right)
    LinearLayout mMainScanBottomSheetMemoryBoostRight;
    /**
     * Deep scan panel, shown at stage 3 and at every stage other than 4.
     */
    @BindView(R.id.main_scan_bottom_sheet_deep_scan)
    LinearLayout mMainScanBottomSheetDeepScan;
    @BindView(R.id.main_scan_bottom_sheet_safe_browser_notice_tv)
    TextView mMainScanBottomSheetSafeBrowserNoticeTv;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_img)
    ImageView mMainScanBottomSheetAppLockImg;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_layout)
    RelativeLayout mMainScanBottomSheetAppLockLayout;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_iv)
    ImageView mMainScanBottomSheetAppLockNoticeIv;
    @BindView(R.id.main_scan_bottom_sheet_app_lock_notice_layout)
    BGABadgeLinearLayout mMainScanBottomSheetAppLockNoticeLayout;
    @BindView(R.id.main_scan_bottom_notification_manager_layout)
    RelativeLayout mMainScanBottomNotificationManager;
    @BindView(R.id.main_bottom_sheet_list_app_lock)
    LinearLayout mMainBottomSheetListAppLock;
    @BindView(R.id.main_bottom_sheet_wifi_content_tv)
    TextView mMainBottomSheetWifiContentTv;
    @BindView(R.id.main_bottom_sheet_battery)
    LinearLayout mMainBottomSheetListBattery;
    /**
     * Paired with the battery views by setBatteryPanel, which always shows one of each pair and
     * hides the other.
     */
    @BindView(R.id.applock_contain_relayout)
    RelativeLayout mMainBottomTopApplock;
    @BindView(R.id.main_bottom_sheet_top_battery)
    LinearLayout mMainBottomSheetTopBattery;
    /**
     * One-key scan panel, visible only at stages 3 and 4.
     */
    @BindView(R.id.bottom_sheet_left_one_key_scan_ll)
    LinearLayout mBottomSheetLeftOneKeyScanLL;
    @BindView(R.id.main_bottom_sheet_battery_icons_ll)
    LinearLayout mMainBottomSheetBatteryIconsLl;
    /**
     * Last count-up animator per side; each stays null until its animate method first runs and is
     * kept so cancelAnimations can reach it.
     */
    private ValueAnimator memoryAnimator, rightMemoryAnimator;


    public ScanBottomNewSheet(Context context) {
        super(context);
    }

    public ScanBottomNewSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument LinearLayout constructor exists only from HONEYCOMB on.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ScanBottomNewSheet(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until the children are inflated; before this every annotated field is
        // null.
        bindViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void bindViews() {
        // Binding against this view resolves each BindView id among its own child views.
        ButterKnife.bind(this);
    }


    /**
     * 按扫描阶段切换各面板的显示
     */
    public void showScanStage(int scanStage) {
        // Stage 4 shows one-key scan and the right memory panel; stage 3 shows one-key scan and
        // deep scan; any other value, such as 0 or -1, shows the left memory panel and deep scan
        // and hides one-key scan.
        if (scanStage == 4) {
            mBottomSheetLeftOneKeyScanLL.setVisibility(View.VISIBLE);
            mMainScanBottomSheetMemoryBoost.setVisibility(View.GONE);
            mMainScanBottomSheetDeepScan.setVisibility(View.GONE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(View.VISIBLE);
        } else if (scanStage == 3) {
            mBottomSheetLeftOneKeyScanLL.setVisibility(View.VISIBLE);
            mMainScanBottomSheetMemoryBoost.setVisibility(View.GONE);
            mMainScanBottomSheetDeepScan.setVisibility(View.VISIBLE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(View.GONE);
        } else{
            mBottomSheetLeftOneKeyScanLL.setVisibility(View.GONE);
            mMainScanBottomSheetMemoryBoost.setVisibility(View.VISIBLE);
            mMainScanBottomSheetDeepScan.setVisibility(View.VISIBLE);
            mMainScanBottomSheetMemoryBoostRight.setVisibility(View.GONE);
        }
    }

    /**
     * 根据扫描结果显示加速图标，或读取内存状态并显示已用内存
     */
    public void refreshBoostMemory(boolean scanResult) {
        // A true result hides the size text and icons and shows the boost image on the left; a
        // false result reads memory and shows the used amount instead.
        if (scanResult) {
            setLeftMemorySizeVisible(false);
            setLeftIconsVisible(false);
            mMainScanBottomSheetBoostBgRlImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost);
        }else {
            MemoryInfo memoryInfo = new MemoryInfo();
            // The callback reads this same MemoryInfo instance, so showLeftMemory sees whatever
            // loadMemoryInfo wrote into it.
            MemoryUtils.loadMemoryInfo(getContext(), memoryInfo, () -> showLeftMemory(memoryInfo));
        }

        // The right side runs the same choice on its own, with a separate MemoryInfo and a
        // separate load.
        if (scanResult) {
            setRightMemorySizeVisible(false);
            setRightIconsVisible(false);
            mMainScanBottomSheetBoostBgRlRightImg.setImageResource(R.mipmap.main_bottom_sheet_memory_boost);
        }else {
            MemoryInfo memoryInfo = new MemoryInfo();
            MemoryUtils.loadMemoryInfo(getContext(), memoryInfo, () -> showRightMemory(memoryInfo));
        }
    }

    /**
     * 展示左边的内存信息
     */
    private void showLeftMemory(MemoryInfo memoryInfo) {
        // Used memory is total minus available, in bytes: a total of 4,000,000,000 with
        // 1,500,000,000 available gives 2,500,000,000 before formatting.
        FileSizeUtils.FileSize usedMemory = FileSizeUtils.formatSize(memoryInfo.totalMem - memoryInfo.availMem);
        Logger.debug("sheetdebug", "usedMemory:" + usedMemory.text + usedMemory.unit);
        // Values under 50 in MB are written at once, so "30" MB is shown without animation; any
        // other unit, or 50 MB and over, is counted up by the animator.
        if (FileSizeUtils.SizeUnit.MB.equals(usedMemory.unit) && (Float.parseFloat(usedMemory.text) < 50)) {
            setBoostMemorySizeTv(usedMemory.text + usedMemory.unit);
        } else {
            animateLeftMemory(usedMemory);
        }
        // Shown after the text is set in either branch, undoing the hiding done by a true scan
        // result.
        setLeftMemorySizeVisible(true);
        setLeftIconsVisible(true);
    }


    /**
     * 展示右边内存信息
     */
    private void showRightMemory(MemoryInfo memoryInfo) {
        FileSizeUtils.FileSize usedMemory = FileSizeUtils.formatSize(memoryInfo.totalMem - memoryInfo.availMem);
        Logger.debug("sheetdebug", "usedMemory:" + usedMemory.text + usedMemory.unit);
        // Same rule as the left side: under 50 in MB is written at once, anything else is
        // animated.
        if (FileSizeUtils.SizeUnit.MB.equals(usedMemory.unit) && (Float.parseFloat(usedMemory.text) < 50)) {
            setBoostMemorySizeTvRight(usedMemory.text + usedMemory.unit);
        } else {
            animateRightMemory(usedMemory);
        }
        setRightMemorySizeVisible(true);
        setRightIconsVisible(true);
    }


    /**
     * 隐藏应用锁提示 icon，1 秒后恢复电池面板
     */
    public void showAppLockNotice() {
        mMainScanBottomSheetAppLockNoticeIv.setVisibility(View.INVISIBLE);
        // Posted on the icon view, so restoreBatteryPanel runs on the UI thread 1000 ms later and
        // sets the battery panel to its shown state.
        mMainScanBottomSheetAppLockNoticeIv.postDelayed(() -> restoreBatteryPanel(), 1000);
    }


    /**
     * 重置电池面板的显示
     */
    private void restoreBatteryPanel() {
        setBatteryPanel(true);
    }

    /**
     * 开关电池安全面板的显示与隐藏
     */
    public void setBatteryPanel(boolean show) {
        // The four views form two mirrored pairs: show=true makes the top battery and app lock
        // list visible and hides the battery list and top app lock, and false swaps all four.
        if (show) {
            mMainBottomSheetTopBattery.setVisibility(View.VISIBLE);
            mMainBottomSheetListAppLock.setVisibility(View.VISIBLE);
            mMainBottomSheetListBattery.setVisibility(View.GONE);
            mMainBottomTopApplock.setVisibility(View.GONE);
        } else {
            mMainBottomSheetTopBattery.setVisibility(View.GONE);
            mMainBottomSheetListAppLock.setVisibility(View.GONE);
            mMainBottomSheetListBattery.setVisibility(View.VISIBLE);
            mMainBottomTopApplock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控制安全浏览器提示是否展示
     */
    public void setSafeBrowserNoticeVisible(boolean isVisible) {
        // INVISIBLE keeps the notice's layout space, unlike the memory setters below, which use
        // GONE.
        mMainScanBottomSheetSafeBrowserNoticeTv.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 控制左侧的占用的内存大小的展示
     */
    public void setLeftMemorySizeVisible(boolean visible) {
        mMainScanBottomSheetBoostMemorySizeTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 控制左侧的占用的内存小 icon 的展示
     */
    public void setLeftIconsVisible(boolean visible) {
        mMainScanBottomSheetBoostIconsLl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 控制右侧的占用的内存大小的展示
     */
    public void setRightMemorySizeVisible(boolean visible) {
        mMainScanBottomSheetBoostMemorySizeTvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 控制右侧的占用的内存小 icon 的展示
     */
    public void setRightIconsVisible(boolean visible) {
        mMainScanBottomSheetBoostIconsLlRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNotificationManagerVisible(boolean isVisible) {
        mMainScanBottomNotificationManager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 左侧的内存大小
     */
    public void setBoostMemorySizeTv(String memSizeText) {
        // showLeftMemory uses this directly for values under 50 MB.
        mMainScanBottomSheetBoostMemorySizeTv.setText(memSizeText);
    }

    /**
     * 右侧的内存大小
     */
    public void setBoostMemorySizeTvRight(String memSizeText) {
        mMainScanBottomSheetBoostMemorySizeTvRight.setText(memSizeText);
    }

    public void setWifiContentTv(String wifiContentTv) {
        mMainBottomSheetWifiContentTv.setText(wifiContentTv);
    }

    /**
     * 展示内存动画
     */
    public void animateLeftMemory(FileSizeUtils.FileSize fileSize) {
        // The displayed text is parsed to a float as the count-up target; the new animator
        // replaces memoryAnimator before it starts, so cancelAnimations reaches the most recent
        // one.
        memoryAnimator = ViewAnimations.animateStorageText(mMainScanBottomSheetBoostMemorySizeTv, Float.parseFloat(fileSize.text), fileSize.unit, 2000, 0);
        memoryAnimator.start();
    }

    /**
     * 展示内存动画
     */
    public void animateRightMemory(FileSizeUtils.FileSize fileSize) {
        // Same as the left side, but targets the right size text and rightMemoryAnimator.
        rightMemoryAnimator = ViewAnimations.animateStorageText(mMainScanBottomSheetBoostMemorySizeTvRight, Float.parseFloat(fileSize.text), fileSize.unit, 2000, 0);
        rightMemoryAnimator.start();
    }


    /**
     * 取消所有的动画
     */
    public void cancelAnimations() {
        // Both sides are handed to ViewAnimations.cancelRunningAnimator in turn.
        ViewAnimations.cancelRunningAnimator(memoryAnimator);
        ViewAnimations.cancelRunningAnimator(rightMemoryAnimator);
    }



}
