/*
 * Runs the device screen: a recycler whose single header holds the score circle, scan results and
 * memory, CPU and battery readings, followed by advice and rate rows that the presenter supplies
 * through showItems and showInfo. Header clicks and advice-row clicks open other screens, chosen
 * by the presenter's state or by the row's type code. onStart and event-bus messages ask the
 * presenter to reload. The item list decides whether the bottom background and one of two bouncing
 * hints show: a first-run guide, or a slide-up arrow once the guide has been dismissed. initViews
 * reads the presenter, so setPresenter must run before it.
 */
package antivirus.power.security.booster.applock.device;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.data.optimize.NativeAdModel;
import antivirus.power.security.booster.applock.data.optimize.OptimizeAd;
import antivirus.power.security.booster.applock.data.optimize.OptimizeRateItem;
import antivirus.power.security.booster.applock.device.model.DeviceItemStats;
import antivirus.power.security.booster.applock.device.model.DeviceScore;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeItemDelegate;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeRateItemDelegate;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.widget.animator.ScanItemAnimator;
import antivirus.power.security.booster.applock.widget.device.CircleView;
import antivirus.power.security.booster.applock.widget.device.DeviceInfoItem;
import antivirus.power.security.booster.applock.widget.device.ScanResultItem;

import butterknife.BindView;

import com.solvaria.ads.NativeAd;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the listener for header clicks, advice and rate row clicks,
 * and native ad callbacks; each of these paths ends up changing the same items list, the adapter
 * or the hint animations.
 */
public class DeviceFragment extends BaseFragment implements View.OnClickListener
    , DeviceContract.DeviceView, DeviceOptimizeItemDelegate.ItemClickListener
    , DeviceOptimizeRateItemDelegate.RateClickListener, NativeAd.NativeAdListener {

  /**
   * These fields are filled by the generated binding class, which assigns them directly, so they
   * cannot be private.
   */
  @BindView(R.id.device_recycler) RecyclerView mRecycler;
  @BindView(R.id.device_root) View mBg;
  @BindView(R.id.device_title_model_txt) TextView mModelTxt;
  @BindView(R.id.device_title_system_version_txt) TextView mSystemVersionTxt;
  @BindView(R.id.fake_status_bar) View mFakeStatusBar;
  @BindView(R.id.device_toolbar) Toolbar mToolbar;
  @BindView(R.id.device_bottom_bg) View mBottomBg;
  @BindView(R.id.device_slide_guide_layout) FrameLayout mGuideLayout;
  @BindView(R.id.device_slide_guide_img) ImageView mGuideImg;

  private DeviceInfoItem memoryItem;
  private DeviceInfoItem cpuItem;
  private DeviceInfoItem batteryItem;
  private Button scanAgainBtn;
  private DeviceContract.DevicePresenter presenter;
  private com.solvaria.ad.adapter.HeaderFooterAdapter<AdBase> adapter;
  /**
   * The inner adapter holds this same list, so it is changed in place and then the adapter is
   * notified; the header view is added to the adapter separately and is never an element here.
   */
  private List<AdBase> items;
  private View headerView;
  private ScanResultItem virusItem;
  private TextView statusTxt;
  private ScanResultItem recordItem;
  private ScanResultItem junkItem;
  private CircleView circleView;
  private ImageView scoreStatusImg;
  private TextView scoreTxt;
  private TextView neverScanTxt;
  View scoreClickView;
  private ObjectAnimator slideUpAnimator;
  private View scoreLayout;
  private View scoreNormal;
  private ImageView slideUpImg;
  private ObjectAnimator guideAnimator;
  /**
   * Stays null until a native ad has loaded; after that, insertExtraItem puts it at index 2
   * whenever the list has at least two rows.
   */
  private OptimizeAd extraItem;
  /**
   * Picks which hint runs: false shows the guide image, true shows the slide-up arrow; it is saved
   * across recreation.
   */
  private boolean guideClicked;
  private NativeAd screenLock;
  private Runnable guideRunnable;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no saved state, the flag starts false, so a fresh fragment shows the guide first.
    guideClicked =
        savedInstanceState != null && savedInstanceState.getBoolean("KEY_IS_GUIDE_CLICK", false);
  }

  @Override protected int getLayoutResId() {
    return R.layout.device_fragment;
  }

  @Override protected void initViews(View root) {
    // The header is inflated with no parent and handed to the adapter as a header, so its child
    // views are found on headerView rather than on the fragment root.
    headerView = View.inflate(getContext(), R.layout.device_header, null);
    slideUpImg = (ImageView) headerView.findViewById(R.id.device_header_slide_up_img);
    scoreLayout = headerView.findViewById(R.id.device_header_score_layout);
    scoreNormal = headerView.findViewById(R.id.device_header_score_normal);
    neverScanTxt = (TextView) headerView.findViewById(R.id.device_header_score_never_scan_txt);
    scoreTxt = (TextView) headerView.findViewById(R.id.device_header_score_txt);
    scoreStatusImg = (ImageView) headerView.findViewById(R.id.device_header_score_status_img);
    virusItem = (ScanResultItem) headerView.findViewById(R.id.device_header_scan_result_virus);
    recordItem = (ScanResultItem) headerView.findViewById(R.id.device_header_scan_result_record);
    junkItem = (ScanResultItem) headerView.findViewById(R.id.device_header_scan_result_junk);
    statusTxt = (TextView) headerView.findViewById(R.id.device_header_status_txt);
    memoryItem = (DeviceInfoItem) headerView.findViewById(R.id.device_header_info_item_memory);
    cpuItem = (DeviceInfoItem) headerView.findViewById(R.id.device_header_info_item_cpu);
    batteryItem = (DeviceInfoItem) headerView.findViewById(R.id.device_header_info_item_battery);
    scanAgainBtn = (Button) headerView.findViewById(R.id.device_header_scan_again_btn);
    scoreClickView = headerView.findViewById(R.id.device_header_score_click_view);
    circleView = (CircleView) headerView.findViewById(R.id.device_header_circle_view);
    circleView.setOnClickListener(this);
    memoryItem.setOnClickListener(this);
    batteryItem.setOnClickListener(this);
    cpuItem.setOnClickListener(this);
    scanAgainBtn.setOnClickListener(this);
    scoreClickView.setOnClickListener(this);
    mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    items = new ArrayList<>();
    adapter = new com.solvaria.ad.adapter.HeaderFooterAdapter<>(new MultiItemTypeAdapter<>(getContext(), items)
        .addItemViewDelegate(new DeviceOptimizeItemDelegate(this)).addItemViewDelegate(new DeviceOptimizeRateItemDelegate(this)));
    adapter.addHeader(headerView);
    mRecycler.setAdapter(adapter);
    mRecycler.setItemAnimator(new ScanItemAnimator());
    mRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // Any change in scroll state, including the start of a drag, dismisses the guide for good.
    mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        dismissGuide();
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

      }
    });
    mModelTxt.setText(Build.MODEL);
    mSystemVersionTxt.setText("Android " + Build.VERSION.RELEASE);

    ((BottomMainActivity) getActivity()).setSupportActionBar(mToolbar);
    ActionBar actionBar = ((BottomMainActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }

    // Throws if setPresenter has not run yet, because presenter is still null here.
    screenLock = NativeAd.createNativeAd(getContext(), presenter.getPermissions());
    // Gives the presenter its own current state back once the header views exist.
    presenter.setState(presenter.getState());
    circleView.startAnimation();
  }

  @Override public void setPresenter(DeviceContract.DevicePresenter presenter) {
    // A null presenter throws NullPointerException at once, rather than failing later in
    // initViews.
    this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
  }

  @Override public void showItems(List<AdBase> advice) {
    // clear also drops the ad row, so insertExtraItem runs after the refresh to put it back at
    // index 2.
    items.clear();
    items.addAll(advice);
    adapter.notifyDataSetChanged();
    insertExtraItem();
    updateBottomState();
  }

  /**
   * Each reading is formatted through a string resource; memory and battery share the percent
   * format, and the CPU uses the temperature format.
   */
  @Override public void showInfo(int score, int memoryPercent, int cpuTemperature, int batteryPercent) {
    scoreTxt.setText(String.valueOf(score));
    memoryItem.setProgressTxt(getString(R.string.device_info_percent, String.valueOf(memoryPercent)));
    cpuItem.setProgressTxt(getString(R.string.device_info_temperature, String.valueOf(cpuTemperature)));
    batteryItem.setProgressTxt(getString(R.string.device_info_percent, String.valueOf(batteryPercent)));
  }

  public void dismissGuide() {
    // The flag is set before updateBottomState, so any animation restarted there is the slide-up
    // arrow and not the guide.
    guideClicked = true;
    mGuideLayout.setVisibility(View.GONE);
    stopGuideAnimator();
    updateBottomState();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("KEY_IS_GUIDE_CLICK", guideClicked);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.device_header_circle_view:
        AnalyticsTracker.appsFlyer().trackEvent("右侧页面点击报告页球");
        AnalyticsTracker.umeng().trackEvent("liftpage_click_circle");
        // State 5 opens the boost screen and state 6 opens the clean-up screen; every other state,
        // including 0, starts a one-key scan.
        switch (presenter.getState()) {
          case 5:
            BoostActivity.start(getContext());
            break;
          case 6:
            CleanUpActivity.start(getContext());
            break;
          default:
            startOneKeyScan();
            break;
        }
        break;
      case R.id.device_header_info_item_battery:
        BatteryActivity.launch(getActivity());
        AnalyticsTracker.umeng().trackEvent("liftpage_click_battery");
        AnalyticsTracker.appsFlyer().trackEvent("右侧屏点击电池");
        break;
      case R.id.device_header_info_item_cpu:
        AnalyticsTracker.umeng().trackEvent("liftpage_click_cpu");
        AnalyticsTracker.appsFlyer().trackEvent("右侧页面点击CPU");
        CpuActivity.start(getActivity());
        break;
      case R.id.device_header_info_item_memory:
        BoostActivity.start(getActivity());
        AnalyticsTracker.umeng().trackEvent("liftpage_click_memory");
        AnalyticsTracker.appsFlyer().trackEvent("右侧页面点击内存");
        break;
      // Both the scan-again button and the score click area start the same scan.
      case R.id.device_header_scan_again_btn:
      case R.id.device_header_score_click_view:
        AnalyticsTracker.umeng().trackEvent("liftpage_click_scanagain");
        AnalyticsTracker.appsFlyer().trackEvent("右侧页面点击再次扫描");
        startOneKeyScan();
        break;
      default:
        break;
    }
  }

  private void startOneKeyScan() {
    OneKeyActivity.launch(getContext());
  }

  private void updateBottomState() {
    // An empty list hides the bottom background and stops the hint. Exactly two rows whose second
    // is view type 0 (an advice row) also stops it. For example, two rows with the rate row (type
    // 1) second, or any three rows, start it.
    boolean empty = items.isEmpty();
    mBottomBg.setVisibility(empty ? View.GONE : View.VISIBLE);
    if (empty || (items.size() == 2 && items.get(1).getViewType() == 0)) {
      stopAnimations();
    } else {
      startSlideAnimation();
    }
  }

  private void startSlideAnimation() {
    // After the guide is dismissed, the arrow bounces; before that, the guide image is shown and
    // animated instead.
    if (guideClicked) {
      startSlideUpAnimator();
      slideUpImg.setVisibility(View.VISIBLE);
    } else {
      mGuideImg.setVisibility(View.VISIBLE);
      startGuideAnimator();
    }
  }

  /**
   * Stops only the hint that matches the current flag; the guide is stopped separately by
   * dismissGuide at the moment the flag flips.
   */
  private void stopAnimations() {
    if (guideClicked) {
      slideUpImg.setVisibility(View.INVISIBLE);
      stopSlideUpAnimator();
    } else {
      mGuideImg.setVisibility(View.INVISIBLE);
      stopGuideAnimator();
    }
  }

  @Override public void onItemClick(NativeAdModel item) {
    AnalyticsTracker.umeng().trackEvent("liftpage_click_advice");
    // The row's type code comes from getHeight. Code 0 dismisses the advice and removes the row
    // locally, then reloads. Codes 1, 2 and 5 start a scan. Codes 3, 4, 7 and 8 open the boost,
    // CPU, notice-setting and battery screens. Code 6 opens the app-lock manager when a password
    // exists, and password setup otherwise. Any other code does nothing.
    int type = item.getHeight();
    switch (type) {
      case 0:
        presenter.dismissAdvice();
        // Removing the row before the reload makes it vanish at once, without waiting for the
        // presenter to answer.
        items.remove(item);
        adapter.notifyDataSetChanged();
        refreshData();
        break;
      case 1:
        startOneKeyScan();
        break;
      case 2:
        startOneKeyScan();
        break;
      case 3:
        BoostActivity.start(getContext());
        break;
      case 4:
        CpuActivity.start(getContext());
        break;
      case 5:
        startOneKeyScan();
        break;
      case 6:
        if (presenter.isPasswordSet()) {
          ApplockManagerActivity.start(getContext(), 0);
        } else {
          AppLockVerifyPasswordActivity.start(getContext(), 0);
        }
        break;
      case 7:
        NoticeSettingActivity.start(getContext(), false);
        break;
      case 8:
        BatteryActivity.launch(getContext());
        break;
    }
  }

  @Override public void onRateClick(OptimizeRateItem item) {
    // A rate click only switches the presenter into refreshing mode; the list is not changed here.
    presenter.setRefreshing(true);
  }

  @Override public void onStart() {
    super.onStart();
    // The presenter is marked active before loadData runs, and it is marked inactive again in
    // onStop.
    presenter.setActive(true);
    refreshData();
    circleView.startAnimation();
  }

  @Override public void onStop() {
    super.onStop();
    presenter.setActive(false);
    circleView.stopAnimation();
    stopAnimations();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void callRefresh(DeviceItemStats stats) {
    // Reloads only when at least one of the three event values differs from what the presenter
    // holds; the float score is compared exactly, so any tiny difference triggers a reload.
    boolean refresh = stats.getType() != presenter.getVirusCount()
        || stats.getPercent() != presenter.getScore()
        || stats.getCount() != presenter.getJunkCount();
    if (refresh) {
      refreshData();
    }
  }

  private void startGuideAnimator() {
    // The animator is built once and reused. It moves the guide 80 px up and back, 500 ms each
    // way, with no end, until it is cancelled.
    if (guideAnimator == null) {
      guideAnimator = ObjectAnimator.ofFloat(mGuideImg, "translationY", 0.0f, -80.0f);
      guideAnimator.setDuration(500);
      guideAnimator.setInterpolator(new LinearInterpolator());
      guideAnimator.setRepeatMode(ObjectAnimator.REVERSE);
      guideAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }
    guideAnimator.start();
  }

  private void stopGuideAnimator() {
    // Only a running animator is cancelled, so calling this again, or before the animator exists,
    // has no effect.
    if (guideAnimator != null && guideAnimator.isRunning()) {
      guideAnimator.cancel();
      slideUpImg.setTranslationY(0);
    }
  }

  private void startSlideUpAnimator() {
    // Does nothing while the guide is still showing, even if a caller reaches it.
    if (!guideClicked) {
      return;
    }
    if (slideUpAnimator == null) {
      // Built once. It moves the arrow 30 px up and back, 1000 ms each way, with the default
      // interpolator.
      slideUpAnimator = ObjectAnimator.ofFloat(slideUpImg, "translationY", 0.0f, -30.0f);
      slideUpAnimator.setDuration(1000);
      slideUpAnimator.setRepeatCount(ObjectAnimator.INFINITE);
      slideUpAnimator.setRepeatMode(ObjectAnimator.REVERSE);
    }
    // Skipping start on a running animator stops each list refresh from snapping the arrow back to
    // the start of its cycle.
    if (!slideUpAnimator.isRunning()) {
      slideUpAnimator.start();
    }
  }

  private void stopSlideUpAnimator() {
    if (slideUpAnimator != null && slideUpAnimator.isRunning()) {
      slideUpAnimator.cancel();
      slideUpImg.setTranslationY(0);
    }
  }

  /**
   * With no thread mode given, this runs on the thread that posts the event, unlike callRefresh,
   * which runs on the main thread.
   */
  @Subscribe public void refreshStatus(DeviceScore score) {
    presenter.setState(score.getValue());
  }

  private void refreshData() {
    presenter.loadData();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The presenter is told the page is hidden before the animations and the ad are torn down.
    presenter.onPageHidden();
    stopSlideUpAnimator();
    if (circleView != null && circleView.isAnimating()) {
      circleView.stopAnimation();
    }

    // The native ad is created in initViews, so it may still be null if the fragment is destroyed
    // before its views were built.
    if (screenLock != null) {
      screenLock.destroy();
    }
    if (circleView != null) {
      circleView.removeCallbacks(guideRunnable);
    }
    stopGuideAnimator();
    stopSlideUpAnimator();
  }

  private void insertExtraItem() {
    // The contains check stops a second copy when both showItems and onAdLoaded insert it. Index 2
    // needs at least two rows: with three rows, the ad becomes the third and the old third moves
    // to index 3.
    if (extraItem != null && items.size() >= 2 && !items.contains(extraItem)) {
      items.add(2, extraItem);
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onAdLoaded() {
    // Each load makes a new marker item. If the list has fewer than two rows, nothing is shown
    // until a later showItems fills the list.
    extraItem = new OptimizeAd();
    insertExtraItem();
  }

  /**
   * The remaining ad callbacks have no effect on this screen.
   */
  @Override public void onAdFailed(String s) {

  }

  @Override public void onAdClosed() {

  }

  @Override public void onAdClicked() {

  }

  @Override public void onAdOpened() {

  }
}
