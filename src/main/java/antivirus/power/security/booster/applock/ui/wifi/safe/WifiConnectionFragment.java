/*
 * Shows Wi-Fi connection status and the entry points to detection, speed test and boost, acting as
 * the display side of WifiSafeContract. The host must call setPresenter before onResume, since
 * onResume, onPause and onDestroy call the presenter without a null check. The presenter pushes
 * state in through the setters, which switch between the connected and no-connection title blocks
 * and enable or disable the three action buttons. From onCreate to onDestroy the fragment also
 * observes NetworkStateObservable, and each change either resets the presenter or restarts its
 * test.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.model.WifiConnection;
import antivirus.power.security.booster.applock.receiver.NetworkStateObservable;
import antivirus.power.security.booster.applock.ui.wifi.boost.WifiBoostActivity;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.widget.device.AutoResizeTextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Observable;
import java.util.Observer;

public class WifiConnectionFragment extends BaseFragment implements WifiSafeContract.WifiSafeDisplay, Observer {

    /**
     * Null until setPresenter runs; every lifecycle callback below assumes it is set.
     */
    private WifiSafeContract.Presenter presenter;

    @BindView(R.id.wifi_circle_bg_layout)
    FrameLayout mCircleLayout;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.wifi_title_connection_tv)
    AutoResizeTextView mTitleConnectionTv;

    @BindView(R.id.wifi_title_connection_layout)
    RelativeLayout mTitleConnectionLayout;

    @BindView(R.id.wifi_title_no_connection_tv)
    AutoResizeTextView mTitleNoConnectionTv;

    @BindView(R.id.wifi_title_no_connection_img)
    ImageView mTitleNoConnectionImg;

    @BindView(R.id.wifi_speed_upload_tv)
    TextView mUpLoadTv;

    @BindView(R.id.wifi_speed_download_tv)
    TextView mDownLoadTv;

    @BindView(R.id.wifi_title_sub_connection_tv)
    AutoResizeTextView mTitleSubConnectionTv;

    @BindView(R.id.wifi_description_layout)
    RelativeLayout mDescriptionLayout;

    @BindView(R.id.wifi_title_no_connection_layout)
    RelativeLayout mTitleNoConnectionLayout;

    @BindView(R.id.wifi_device_tv)
    TextView mDeviceTv;

    @BindView(R.id.wifi_open_tv)
    TextView mOpenTv;

    @BindView(R.id.wifi_speed_test_layout)
    RelativeLayout mSpeedTestLayout;

    @BindView(R.id.wifi_speed_test_img)
    ImageView mSpeedTestImg;

    @BindView(R.id.wifi_speed_test_tv)
    TextView mSpeedTestTv;

    @BindView(R.id.wifi_boost_layout)
    RelativeLayout mBoostLayout;

    @BindView(R.id.wifi_boost_img)
    ImageView mBoostImg;

    @BindView(R.id.wifi_boost_tv)
    TextView mBoostTv;

    /**
     * Holds the pulse from showCompleted so onDestroy can cancel it with the fragment.
     */
    private AnimatorSet circleAnimator;

    public static WifiConnectionFragment newInstance() {
        WifiConnectionFragment wifiConnectionFragment = new WifiConnectionFragment();
        return wifiConnectionFragment;
    }

    @Override
    public void setPresenter(WifiSafeContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null, so a wiring mistake fails here
        // rather than at the first lifecycle call.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so updates also arrive while the
        // fragment is paused; update only talks to the presenter, not to views.
        NetworkStateObservable.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewAnimations.cancelAnimatorSet(circleAnimator);
        // On a normal teardown onPause has already called onPageHidden, so the presenter receives
        // it twice and must tolerate the repeat.
        presenter.onPageHidden();

        NetworkStateObservable.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar needs the bound mToolbar, so it runs once the view exists.
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageHidden in onPause, so the presenter works only while the page is in
        // the foreground.
        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wifi_connection_fragment;
    }

    @Override
    protected void initViews(View view) {

    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.wifi_security));
        // A transparent toolbar lets the activity's layout background show behind it.
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // The host must be an AppCompatActivity or the casts here and above throw
        // ClassCastException; making the toolbar the action bar lets the activity's options menu
        // and up arrow appear on it.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setSsid(String ssid) {
        mTitleSubConnectionTv.setText(ssid);
    }

    @Override
    public void setSignalLevel(int devices) {
        // The number is formatted as a string into the device-count resource, so 5 becomes that
        // text with "5" inserted.
        mDeviceTv.setText(getString(R.string.wifi_scan_wifi_devices_num, String.valueOf(devices)));
    }

    @Override
    public void setSpeedText(String uploadSpeed) {
        // Writes the upload label; setDetail below writes the download label.
        mUpLoadTv.setText(uploadSpeed);
    }

    @Override
    public void setDetail(String downloadSpeed) {
        mDownLoadTv.setText(downloadSpeed);
    }

    @Override
    public void setLoading(boolean start) {
        // GONE rather than INVISIBLE, so the hidden connected title and description take no space
        // in the layout.
        int visible = start ? View.VISIBLE : View.GONE;
        mTitleConnectionLayout.setVisibility(visible);
        mDescriptionLayout.setVisibility(visible);
    }

    @Override
    public void setStarted(boolean start) {
        // Shows or hides the open-Wi-Fi prompt together with the no-connection title.
        int visible = start ? View.VISIBLE : View.GONE;
        mOpenTv.setVisibility(visible);
        mTitleNoConnectionLayout.setVisibility(visible);
    }

    @Override
    public void setSpeedVisible(boolean isStarted) {
        // When false, the circle, speed and boost views stop being clickable, so touches no longer
        // reach their click handlers, and each swaps to its disabled icon and dimmer text colour.
        mCircleLayout.setClickable(isStarted);

        mSpeedTestImg.setImageDrawable(ContextCompat.getDrawable(getContext(), isStarted ? R.drawable.wifi_speed_selector : R.mipmap.wifi_speed_disable_click));
        mSpeedTestTv.setTextColor(isStarted ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_forty_nine_white));
        mSpeedTestLayout.setClickable(isStarted);

        mBoostImg.setImageDrawable(ContextCompat.getDrawable(getContext(), isStarted ? R.drawable.wifi_boost_selector : R.mipmap.wifi_boost_disable_click));
        mBoostTv.setTextColor(isStarted ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_forty_nine_white));
        mBoostLayout.setClickable(isStarted);
    }

    @OnClick(R.id.wifi_open_tv)
    public void clickOpenWifi() {
        // Opens the system Wi-Fi settings so the user can connect.
        PackageHelper.openWifiSettings(getContext());
    }

    @OnClick(R.id.wifi_circle_bg_layout)
    public void clickCircle() {
        AnalyticsTracker.umeng().trackEvent("wifi_homepage_click_detection");
        // Passing false means WifiSafeActivity will not start BottomMainActivity when it finishes,
        // so closing it returns here.
        WifiSafeActivity.start(getContext(), false);
    }

    @OnClick(R.id.wifi_speed_test_layout)
    public void clickSpeed() {
        AnalyticsTracker.umeng().trackEvent("wifi_homepage_click_speed");
        WifiSpeedActivity.start(getContext());
    }

    @OnClick(R.id.wifi_boost_layout)
    public void clickBoost() {
        AnalyticsTracker.umeng().trackEvent("wifi_homepage_click_boost");
        WifiBoostActivity.start(getContext());
    }

    @Override
    public void showCompleted() {
        // Pulses the circle with 300 passed as the animator's argument.
        circleAnimator = ViewAnimations.createPulseAnimator(mCircleLayout, 300);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only NetworkStateObservable notifications are handled; any other source is ignored.
        if (o instanceof NetworkStateObservable) {
            // Reset when the connection is lost, otherwise run the test again
            WifiConnection wifiConnection = (WifiConnection) arg;
            // arg is cast to WifiConnection without a check, so a null or another type would throw
            // here.
            if (!wifiConnection.isConnected()) {
                presenter.resetState();
            } else {
                presenter.startTest();
            }
        }
    }
}
