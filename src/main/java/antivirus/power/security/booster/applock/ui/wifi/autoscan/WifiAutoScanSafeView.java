/*
 * Post-scan window with a result message, an auto-scan switch, a toggleable settings panel and a
 * native ad slot. startScan must run before onPrepare, because onPrepare, closeWindow and
 * refreshAd all use the ad it creates. The ad is shown once onPrepare and a load have both
 * happened, in either order. If the ad is not loaded at onPrepare, a message on handler closes the
 * window after 3 seconds unless refreshAd cancels it first. Closing by tap, timer or ad click
 * clears pending messages, destroys the ad and asks the WindowCallback to hide the window.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.wifisource.BoostSettings;
import antivirus.power.security.booster.applock.data.wifisource.WifiScanRepository;
import antivirus.power.security.booster.applock.util.HandlerHolder;
import antivirus.power.security.booster.applock.util.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.solvaria.ads.NativeAd;

public class WifiAutoScanSafeView extends WifiAutoScanWindow
    implements HandlerHolder.MessageCallback, NativeAd.NativeAdListener {

  @BindView(R.id.wifi_auto_scan_settings_im) ImageView mWifiAutoScanSettingsIm;
  @BindView(R.id.wifi_auto_scan_status_sc) SwitchButton mWifiAutoScanStatusSc;
  @BindView(R.id.wifi_auto_scan_retracting_rl) RelativeLayout mWifiAutoScanRetractingRl;
  @BindView(R.id.wifi_auto_settings_ll) LinearLayout mWifiAutoSettingsLl;
  @BindView(R.id.applock_service_ad_contain_rlyt) RelativeLayout mApplockServiceAdContainRlyt;
  @BindView(R.id.applock_service_ad_ps_llyt) LinearLayout mAdPsItem;
  @BindView(R.id.wifi_auto_scan_result) TextView mWifiAutoScanResult;
  private WifiAutoScanContract.WindowCallback listener;
  private HandlerHolder.WeakReferenceHandler handler;
  private View rootView;
  private NativeAd scanner;
  /**
   * True between onPrepare and closeWindow. refreshAd shows the ad only while this flag is set, so
   * a load that arrives before onPrepare or after closing is not shown.
   */
  private boolean prepared;
  private ConfigProvider configSource;
  private BoostSettings wifiSource;
  private AdManager dataSource;

  public WifiAutoScanSafeView(WifiAutoScanContract.WindowCallback listener) {
    this.listener = listener;
  }

  /**
   * Runs from the superclass constructor, before listener is assigned, so the data sources and
   * handler built here exist before any public method can be called.
   */
  @Override
  void initView() {
    Logger.debug("WifiAutoScanSafeView", "System.currentTimeMillis():" + System.currentTimeMillis());
    handler = new HandlerHolder.WeakReferenceHandler(this);
    wifiSource = new WifiScanRepository(FreeSecurityApplication.getAppContext());
    configSource = new RemoteConfigSource(FreeSecurityApplication.getAppContext());
    dataSource = new AdManagerImpl(FreeSecurityApplication.getAppContext());
    rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_safty, null);
    ButterKnife.bind(this, rootView);
  }

  @Override
  public View getView() {
    return rootView;
  }

  @OnClick(R.id.wifi_auto_scan_settings_im) public void showSettingLinearLayout() {
    if (mWifiAutoSettingsLl.getVisibility() == View.VISIBLE) {
      mWifiAutoSettingsLl.setVisibility(View.GONE);
    } else {
      mWifiAutoSettingsLl.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.wifi_auto_scan_retracting_rl) public void removeSafeWindow() {
    closeWindow();
  }

  public void setCheckListener(CompoundButton.OnCheckedChangeListener l) {
    mWifiAutoScanStatusSc.setOnCheckedChangeListener(l);
  }

  public void startScan() {
    // Creates the ad and starts loading it with this view as listener; nothing is shown until
    // refreshAd runs.
    scanner = NativeAd.createNativeAd(FreeSecurityApplication.getAppContext(), dataSource.getNativePlacementIds(12288));
    scanner.loadAdWithListener(this);
  }

  @Override
  public void onPrepare() {
    prepared = true;
    Logger.debug("WifiAutoScanSafeView", "mWifiAutoScanRetractingRl is prepare");
    mWifiAutoScanResult.setText(FreeSecurityApplication.getSafeContext()
        .getString(R.string.wifi_auto_scan_window_safty));
    // The switch reflects whether the repository has pending work at the moment the window is
    // prepared.
    mWifiAutoScanStatusSc.setChecked(wifiSource.hasPendingWork());
    if (scanner.isLoaded()) {
      refreshAd();
    } else {
      Logger.debug("WifiAutoScanSafeView", "mWifiAutoScanRetractingRl is Gone");

      // close the window after 3 seconds unless an ad gets shown
      handler.sendEmptyMessageDelayed(8192, 3000);
    }
  }

  private void closeWindow() {
    prepared = false;
    // Passing null removes every pending message, including the 3-second close timer, so the timer
    // cannot fire again after closing.
    handler.removeCallbacksAndMessages(null);
    scanner.destroy();
    dismiss();
  }

  @Override
  public void dismiss() {
    if (listener != null) {
      listener.hideWindow(this);
    }
  }

  @Override
  public void onAdLoaded() {
    refreshAd();
  }

  @Override
  public void onAdFailed(String error) {
    // Hides the ad area and settings icon but leaves the close timer pending, so the window still
    // closes after 3 seconds, just as when no ad arrives.
    mApplockServiceAdContainRlyt.setVisibility(View.GONE);
    mWifiAutoScanSettingsIm.setVisibility(View.GONE);
  }

  @Override
  public void onAdOpened() {

  }

  @Override
  public void onAdClicked() {
    closeWindow();
  }

  @Override
  public void onAdClosed() {

  }

  @Override
  public void onMessage(Message msg) {
    // 8192 is the what-code of the close timer posted in onPrepare.
    if (msg.what == 8192) {
      closeWindow();
    }
  }

  private void refreshAd() {
    // Example: if the ad loads 1 s after onPrepare, prepared and isLoaded both hold. The ad fills
    // mAdPsItem, and removing message 8192 keeps the window open past 3 s.
    if (prepared && scanner.isLoaded()) {
      mAdPsItem.removeAllViews();
      scanner.showIn(R.layout.applock_ad_item, mAdPsItem);
      mAdPsItem.setVisibility(View.VISIBLE);
      mApplockServiceAdContainRlyt.setVisibility(View.VISIBLE);
      mWifiAutoScanSettingsIm.setVisibility(View.VISIBLE);
      handler.removeMessages(8192);
    }
  }
}
