/*
 * Wires the main fragment's layout into a MainNewFragment through ButterKnife helpers and tears
 * the wiring down in unbind. The constructor fills plain view fields by id and, for each clickable
 * view, finds it, casts it into a field when one exists, saves it in a private reference and
 * attaches a debouncing listener that forwards to one fragment method. Six clickable views are
 * also fields; twelve more (the app lock, wifi and browser containers and the bottom sheet
 * entries) are bound only for their clicks. unbind nulls every field, removes every listener and
 * drops the target, and a second call throws.
 */
package antivirus.power.security.booster.applock.ui.main;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.device.AutoResizeTextView;
import antivirus.power.security.booster.applock.widget.scan.ScanBottomNewSheet;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainNewFragment_ViewBinding<T extends MainNewFragment> implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is what makes a second unbind fail.
   */
  protected T target;

  /**
   * These eighteen references exist so unbind can reach each clickable view again and clear its
   * listener, including the twelve the fragment keeps no field for.
   */
  private View scanBtnView;

  private View mainScanBtnView;

  private View gitboxImgView;

  private View stationImgView;

  private View behaveCoverView;

  private View noticeInfoShowView;

  private View applockContainerView;

  private View wifiContainerView;

  private View browserContainerView;

  private View bottomSheetBatteryView;

  private View bottomSheetAppLockView;

  private View bottomSheetTopBatteryView;

  private View bottomSheetMemoryBoostView;

  private View bottomSheetMemoryBoostRightView;

  private View bottomSheetDeepScanView;

  private View bottomSheetNotificationView;

  private View bottomSheetCpuCoolerView;

  private View bottomSheetOnekeyView;

  public MainNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // change that drops or retypes one of these views fails here, at bind time.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", CoordinatorLayout.class);
    target.mScanPreBottom = Utils.findRequiredViewAsType(source, R.id.scan_pre_bottom_layout, "field 'mScanPreBottom'", ScanBottomNewSheet.class);
    target.mScanMainTextview = Utils.findRequiredViewAsType(source, R.id.scan_main_textview, "field 'mScanMainTextview'", AutoResizeTextView.class);
    target.mScanInfoTextview = Utils.findRequiredViewAsType(source, R.id.scan_info_textview, "field 'mScanInfoTextview'", TextView.class);
    // A view that is both a field and a click source is looked up once and then cast, so the field
    // and the listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.scan_btn_relativelayout, "field 'mScanBtn' and method 'clickScan'");
    target.mScanBtn = Utils.castView(view, R.id.scan_btn_relativelayout, "field 'mScanBtn'", RelativeLayout.class);
    scanBtnView = view;
    // The debouncing listener forwards to clickScan only when no click was just passed on, which
    // keeps a double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScan();
      }
    });
    // A second scan control: this button calls scanBtnClick, a different fragment method from
    // clickScan above.
    view = Utils.findRequiredView(source, R.id.main_scan_btn, "field 'mBtn' and method 'scanBtnClick'");
    target.mBtn = Utils.castView(view, R.id.main_scan_btn, "field 'mBtn'", TextView.class);
    mainScanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanBtnClick();
      }
    });
    target.mScanBgView = Utils.findRequiredViewAsType(source, R.id.scan_bg_view, "field 'mScanBgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_scan_gitbox_img, "field 'mScanGitboxImg' and method 'clickGitbox'");
    target.mScanGitboxImg = Utils.castView(view, R.id.main_scan_gitbox_img, "field 'mScanGitboxImg'", ImageView.class);
    gitboxImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGitbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_station_img, "field 'mScanStationImg' and method 'clickStation'");
    target.mScanStationImg = Utils.castView(view, R.id.main_scan_station_img, "field 'mScanStationImg'", ImageView.class);
    stationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStation();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigation'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNoticeImg = Utils.findRequiredViewAsType(source, R.id.main_toolbar_notice_img, "field 'mToolbarNoticeImg'", ImageView.class);
    // mAppNameTv is bound as an ImageView despite its name, so the view with this id must be an
    // ImageView or binding throws.
    target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'mAppNameTv'", ImageView.class);
    target.mOvalOne = Utils.findRequiredViewAsType(source, R.id.main_oval_one, "field 'mOvalOne'", ImageView.class);
    target.mOvalTwo = Utils.findRequiredViewAsType(source, R.id.main_oval_two, "field 'mOvalTwo'", ImageView.class);
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.main_ad_txt, "field 'mAdTxt'", TextView.class);
    // The field is a plain View, so no cast is needed; a tap on it calls closeBottomSheet.
    view = Utils.findRequiredView(source, R.id.behave_cover_view, "field 'mBehaveCoverView' and method 'closeBottomSheet'");
    target.mBehaveCoverView = view;
    behaveCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBottomSheet();
      }
    });
    // Counterpart to the cover view above: a tap on this icon calls showBottomSheet on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.main_scan_notice_info_show_bottom_sheet_iv, "field 'mMainScanNoticeInfoShowBottomSheetIv' and method 'showBottomSheet'");
    target.mMainScanNoticeInfoShowBottomSheetIv = Utils.castView(view, R.id.main_scan_notice_info_show_bottom_sheet_iv, "field 'mMainScanNoticeInfoShowBottomSheetIv'", ImageView.class);
    noticeInfoShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheet();
      }
    });
    // From here on views are bound for their clicks only; the description names just the method,
    // and the view lives solely in the private reference.
    view = Utils.findRequiredView(source, R.id.applock_contain_relayout, "method 'clickApplockContainer'");
    applockContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplockContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_contain_relayout, "method 'clickWifi'");
    wifiContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_contain_relayout, "method 'clickBrowser'");
    browserContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBrowser();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_sheet_battery, "method 'onClickBattery'");
    bottomSheetBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_sheet_list_app_lock, "method 'listJumptoAppLock'");
    bottomSheetAppLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listJumptoAppLock();
      }
    });
    // This top battery entry and the battery entry above call different fragment methods,
    // topLLJumpToBattery and onClickBattery.
    view = Utils.findRequiredView(source, R.id.main_bottom_sheet_top_battery, "method 'topLLJumpToBattery'");
    bottomSheetTopBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLLJumpToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_memory_boost, "method 'jumpToMemoryBoost'");
    bottomSheetMemoryBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMemoryBoost();
      }
    });
    // The memory boost row and its right-hand part are separate views with separate handlers,
    // jumpToMemoryBoost and rightToMemoryBoost.
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_memory_boost_right, "method 'rightToMemoryBoost'");
    bottomSheetMemoryBoostRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightToMemoryBoost();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_deep_scan, "method 'jumpToDeepScan'");
    bottomSheetDeepScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToDeepScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_notification_manager, "method 'jumpToNotificationManager'");
    bottomSheetNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNotificationManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_cpu_cooler, "method 'jumpToCpuCooler'");
    bottomSheetCpuCoolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCpuCooler();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_left_one_key_scan_ll, "method 'bottomSheetOnekeyScan'");
    bottomSheetOnekeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomSheetOnekeyScan();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's hold on these views even if the fragment object
    // itself stays alive.
    target.mMainLayout = null;
    target.mScanPreBottom = null;
    target.mScanMainTextview = null;
    target.mScanInfoTextview = null;
    target.mScanBtn = null;
    target.mBtn = null;
    target.mScanBgView = null;
    target.mScanGitboxImg = null;
    target.mScanStationImg = null;
    target.mDrawerLayout = null;
    target.mNavigation = null;
    target.mToolbar = null;
    target.mToolbarNoticeImg = null;
    target.mAppNameTv = null;
    target.mOvalOne = null;
    target.mOvalTwo = null;
    target.mAdTxt = null;
    target.mBehaveCoverView = null;
    target.mMainScanNoticeInfoShowBottomSheetIv = null;

    // Each saved view loses its listener, which captures target, and the reference is then
    // dropped; a clickable view added in the constructor needs a matching pair here, or its
    // listener stays attached.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    mainScanBtnView.setOnClickListener(null);
    mainScanBtnView = null;
    gitboxImgView.setOnClickListener(null);
    gitboxImgView = null;
    stationImgView.setOnClickListener(null);
    stationImgView = null;
    behaveCoverView.setOnClickListener(null);
    behaveCoverView = null;
    noticeInfoShowView.setOnClickListener(null);
    noticeInfoShowView = null;
    applockContainerView.setOnClickListener(null);
    applockContainerView = null;
    wifiContainerView.setOnClickListener(null);
    wifiContainerView = null;
    browserContainerView.setOnClickListener(null);
    browserContainerView = null;
    bottomSheetBatteryView.setOnClickListener(null);
    bottomSheetBatteryView = null;
    bottomSheetAppLockView.setOnClickListener(null);
    bottomSheetAppLockView = null;
    bottomSheetTopBatteryView.setOnClickListener(null);
    bottomSheetTopBatteryView = null;
    bottomSheetMemoryBoostView.setOnClickListener(null);
    bottomSheetMemoryBoostView = null;
    bottomSheetMemoryBoostRightView.setOnClickListener(null);
    bottomSheetMemoryBoostRightView = null;
    bottomSheetDeepScanView.setOnClickListener(null);
    bottomSheetDeepScanView = null;
    bottomSheetNotificationView.setOnClickListener(null);
    bottomSheetNotificationView = null;
    bottomSheetCpuCoolerView.setOnClickListener(null);
    bottomSheetCpuCoolerView = null;
    bottomSheetOnekeyView.setOnClickListener(null);
    bottomSheetOnekeyView = null;

    // Cleared last; from now on the guard at the top rejects any further unbind.
    this.target = null;
  }
}
