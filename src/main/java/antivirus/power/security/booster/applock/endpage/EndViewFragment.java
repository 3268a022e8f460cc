/*
 * Shows an end page: a title, info text and spinning icon above a guide view offering follow-up
 * actions and ads. The presenter must be attached through setPresenter before the views are set
 * up, or the activity is closed at once. Setup asks the presenter to show the page, which calls
 * back into updateView to fill the header and start the icon animation; the end of that animation
 * refreshes the guide view. Guide actions arrive in onGuideActionSelected, which writes settings
 * through the presenter, opens the chosen screen and finishes the activity; hot-word picks are
 * posted on the event bus instead.
 */
package antivirus.power.security.booster.applock.endpage;

import static com.google.common.base.Preconditions.checkNotNull;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.lock.util.OverlayPermissionChecker;
import antivirus.power.security.booster.applock.data.search.SearchOffset;
import antivirus.power.security.booster.applock.data.search.SearchWord;
import antivirus.power.security.booster.applock.endpage.widget.ResultGuideView;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.notify.setting.NotifyTipManager;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivateGalleryActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageSettingActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageTipOverlay;
import antivirus.power.security.booster.applock.util.LockMonitor;
import antivirus.power.security.booster.applock.util.MarketLauncher;
import antivirus.power.security.booster.applock.util.NetworkUtil;
import antivirus.power.security.booster.applock.util.ToastUtils;
import antivirus.power.security.booster.applock.util.CustomToast;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import com.quick.android.notifylibrary.NotifyHelper;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as the view for the presenter and as the guide view's listener for actions and display; the
 * bound fields are filled by EndViewFragment_ViewBinding.
 */
public class EndViewFragment extends BaseFragment implements EndViewContract.View,
    ResultGuideView.OnGuideActionListener, ResultGuideView.OnGuideShowListener {

  private static final String TAG = "EndViewFragment";

  /**
   * Each title and info text has a "To" twin that onGuideShown moves or copies the text into.
   */
  @BindView(R.id.end_page_tittle_tv) TextView mItemTittle;
  @BindView(R.id.end_page_tittle_to_tv) TextView mItemTittleTo;
  @BindView(R.id.end_page_info_tv) TextView mItemInfo;
  @BindView(R.id.end_page_info_to_tv) TextView mItemInfoTo;
  @BindView(R.id.end_page_back_img) ImageView mItemBack;
  @BindView(R.id.end_page_icon_img) ImageView mItemIcon;
  @BindView(R.id.common_result_page_guide_view) ResultGuideView mGuideView;

  /**
   * Set by the presenter's constructor through setPresenter; while it is null, initViews closes
   * the activity.
   */
  protected EndViewContract.Presenter presenter;
  /**
   * Read from the arguments in onCreate; stays null when the fragment has no arguments.
   */
  protected EndViewModel model;

  private ObjectAnimator iconAnimator;

  /**
   * Stores the model in the arguments under "EXTRA_ENDVIEW_MODEL", the same key onCreate reads, so
   * it comes back when Android recreates the fragment.
   */
  public static EndViewFragment newInstance(EndViewModel model) {
    EndViewFragment fragment = new EndViewFragment();
    Bundle args = new Bundle();
    args.putParcelable("EXTRA_ENDVIEW_MODEL", model);
    fragment.setArguments(args);
    return fragment;
  }
  @Override public void setPresenter(EndViewContract.Presenter presenter) {
    // checkNotNull throws NullPointerException here, so a null presenter is rejected at attach
    // time.
    this.presenter = checkNotNull(presenter);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      model = getArguments().getParcelable("EXTRA_ENDVIEW_MODEL");
    }
  }

  @Override protected int getLayoutResId() {
    return R.layout.end_view_fragment;
  }

  @Override protected void initViews(View view) {
    // Without a presenter nothing below can run, so the host activity is closed and setup stops.
    if (presenter == null) {
      getActivity().finish();
      return;
    }

    ((BaseActivity) getActivity()).setStatusBarColor(R.color.common_end_page_status_bar_color);

    // Must be built before onPageShown, because that call reaches updateView, which starts this
    // animator.
    iconAnimator = ViewAnimations.createRotationYAnimator(mItemIcon, 0.0f, 359.0f, 1, 700L);
    iconAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }

      // Runs when the icon rotation finishes, and also after a cancel, since Android calls
      // onAnimationEnd after onAnimationCancel.
      @Override public void onAnimationEnd(Animator animation) {
        mGuideView.refreshGuide();
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    // The presenter answers with updateView, which fills the header from model and starts
    // iconAnimator.
    presenter.onPageShown();

    mGuideView.setOnShowViewListener(this);
    mGuideView.setOnClickListener(this);
    mGuideView.setEndModel(model);
    // Hands over, in this order, the native ad, the interstitial ad and the two lists, each of
    // which the presenter reads from its AdManager.
    mGuideView.setAdProviders(
        presenter.getMemoryInfo(),
        presenter.getBatteryInfo(),
        presenter.getAppInfoList(),
        presenter.getHotWordList()
    );
  }

  public boolean isGuideVisible() {
    return mGuideView.isScanInterstitialShown();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (presenter != null) presenter.onPageHidden();
    ViewAnimations.cancelAnimator(iconAnimator);
  }

  /**
   * Reached through the presenter's onPageShown; it needs model and iconAnimator, both of which
   * are set by then.
   */
  @Override public void updateView() {
    mItemTittle.setText(model.getTitle());
    mItemInfo.setText(model.getContent());
    mItemIcon.setImageResource(model.getResId());
    final int id = model.getResId();
    if (id != 0) mItemIcon.setImageResource(id);
    iconAnimator.start();
  }

  /**
   * Bound by the view binding, which wraps this in a debouncing click listener.
   */
  @OnClick(R.id.end_page_back_img) public void onClickEndViewBack() {
    getActivity().finish();
  }

  @Override public void onGuideShown() {
    // When the title sits at X 0, the texts are copied to the target views and the originals
    // hidden with no animation; otherwise each text animates toward its target, with 0.6 passed
    // for the title and 0.85 for the info.
    if (mItemTittle.getX() == 0) {
      mItemTittleTo.setText(mItemTittle.getText());
      mItemInfoTo.setText(mItemInfo.getText());
      mItemTittle.setVisibility(View.GONE);
      mItemInfo.setVisibility(View.GONE);
    } else {
      ViewAnimations.animateToView(mItemTittle, mItemTittleTo, 0.6f);
      ViewAnimations.animateToView(mItemInfo, mItemInfoTo, 0.85f);
    }

    ViewAnimations.animateByType(mItemIcon, 2);
  }

  /**
   * Every mode, including unknown ones, ends in the shared finish() below. Modes 10 to 13 call
   * setDestoryAd(false) on the guide view before opening their screen. Example: mode 12 sets that
   * flag, starts CpuActivity, logs two events, then reaches finish().
   */
  @Override public void onGuideActionSelected(int mode) {
    switch (mode) {
      case 1:
        AnalyticsTracker.umeng().trackEvent("guide_wifi_open");
        AnalyticsTracker.appsFlyer().trackEvent("结果页引导并打开了wifi自动扫描");
        presenter.setWifiScan(true);
        ToastUtils.showToast(getContext().getString(R.string.browse_create_notify_title));
        break;
      case 2:
        // Without notification-listener access, a tip is shown, access is requested with request
        // code 33 and a SearchOffset of 0 is posted; with access, the flag is set and the notice
        // settings screen opens.
        if (!NotifyHelper.isNotificationListenerEnabled(getContext())) {
          NotifyTipManager.getInstance(getContext()).showTip();
          NotifyHelper.requestNotifyPermission(getActivity(), 33);
          EventBus.getInstance().post(new SearchOffset().setOffset(0));
        } else {
          presenter.setNotifyBoost(true);
          NoticeSettingActivity.start(getContext(), false);
        }
        break;
      case 3:
        // Any exception from the permission request, event post or tip is caught, and
        // setBrowserDefault(false) is stored instead.
        try {
          AnalyticsTracker.umeng().trackEvent("guide_app_lock_open");
          OverlayPermissionChecker.requestPermission(this);
          EventBus.getInstance().post(new SearchOffset().setOffset(4));
          NotifyTipManager.getInstance(getContext()).showTip(R.string.applock_notify_tip_title);
        } catch (Exception e) {
          presenter.setBrowserDefault(false);
        }
        break;
      case 4:
        AnalyticsTracker.appsFlyer().trackEvent("结果页引导并开启了默认浏览器");
        AnalyticsTracker.umeng().trackEvent("guide_default_browser_open");
        // The toast is offset by the browse_custom_toast_height dimension, which getDimension
        // returns as float pixels and is cut to int, before NetworkUtil.setDefaultBrowser runs.
        CustomToast toast = CustomToast.create();
        toast.showAtOffset(getContext().getString(R.string.browse_dialog_clear_default_content),
            (int) getResources().getDimension(R.dimen.browse_custom_toast_height));
        NetworkUtil.setDefaultBrowser(getContext());
        break;
      case 9:
        AnalyticsTracker.umeng().trackEvent("guide_rate_click");
        // Opens the market page for this package name, then records the rate click.
        MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
        presenter.setRateEnabled(true);
        break;
      case 12:
        mGuideView.setDestoryAd(false);
        CpuActivity.start(getContext());
        AnalyticsTracker.umeng().trackEvent("guide_cpu_click");
        AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到cpu并点击");
        break;
      case 11:
        mGuideView.setDestoryAd(false);
        BatteryActivity.launch(getContext());
        AnalyticsTracker.umeng().trackEvent("guide_battery_click");
        AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到电池优化并点击");
        break;
      case 10:
        mGuideView.setDestoryAd(false);
        // The outcome arrives through the callback: on grant the clean-up screen starts, on denial
        // a storage permission dialog is shown.
        LockMonitor.check(getActivity(), new LockMonitor.LockScreenCallback() {
          @Override public void onGranted() {
            AnalyticsTracker.umeng().trackEvent("guide_deep_clean_click2");
            AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到深度清理并点击");
            CleanUpActivity.start(getContext());
          }

          @Override public void onDenied() {
            DialogUtil.showStoragePermissionDialog(getActivity());
          }
        });
        break;
      case 13:
        mGuideView.setDestoryAd(false);
        BoostActivity.start(getContext());
        AnalyticsTracker.umeng().trackEvent("guide_memory_click");
        AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到内存并点击");
        break;
      case 15:
        AnalyticsTracker.umeng().trackEvent("end_page_guide_message_security_click");
        AnalyticsTracker.appsFlyer().trackEvent("结果页引导到信息安全并点击");
        // Same pattern as mode 2 but with the safe-message tip and offset 10; with access,
        // setPrivatePhoto(false) and setNotifyCleanup(true) are written before the settings screen
        // opens.
        if (!NotifyHelper.isNotificationListenerEnabled(getContext())) {
          SafeMessageTipOverlay.getInstance(getContext()).showScrollEnableTip();
          NotifyHelper.requestNotifyPermission(getActivity(), 33);
          EventBus.getInstance().post(new SearchOffset().setOffset(10));
        } else {
          presenter.setPrivatePhoto(false);
          presenter.setNotifyCleanup(true);
          SafeMessageSettingActivity.start(getContext(), false);
        }
        break;
      case 16:
        AnalyticsTracker.umeng().trackEvent("end_page_guide_private_photo_click");
        AnalyticsTracker.appsFlyer().trackEvent("结果页引导到隐私相册并点击");
        PrivateGalleryActivity.start(getContext());
        // Through the presenter this clears userStore's new-private-photo flag.
        presenter.setSmartLockEnabled(false);
        break;
      case 17:
        AnalyticsTracker.umeng().trackEvent("end_page_guide_smart_lock_open");//统计数据
        AnalyticsTracker.appsFlyer().trackEvent("扫描结果页引导智能锁屏点击开启");
        presenter.setSmartLockScreen(true);
        break;
    }
    getActivity().finish();
  }

  /**
   * Unlike guide actions, a hot-word pick leaves the activity open: the presenter builds the
   * search URL and a SearchWord event carries it with the word's title, keyword and cover, marked
   * as a hot word with no password check and tagged with the result-page source.
   */
  @Override public void onResultItemSelected(HotWord hotWord) {
    AnalyticsTracker.umeng().trackEvent("guide_hotwords_click");
    AnalyticsTracker.appsFlyer().trackEvent("结果页引导到热词并点击");
    final String url = presenter.formatHotWord(hotWord);
    EventBus.getInstance()
        .post(new SearchWord().setTitle(hotWord.getTitle())
            .setKeyword(hotWord.getKeyword())
            .setCoverImageUrl(hotWord.getCoverImageUrl())
            .setSearchUrl(url)
            .setHotWord(true)
            .setVerifyPassword(false)
            .setSource("source_result_page_hot_word"));
  }
}
