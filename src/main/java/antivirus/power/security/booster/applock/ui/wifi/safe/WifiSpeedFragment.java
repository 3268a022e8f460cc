/*
 * Shows the speed test that follows a Wi-Fi scan as the display for a WifiSpeedContract presenter.
 * The presenter pushes the network name, the live speed, a completion signal and the peak speed.
 * The peak speed is graded into a level and passed with the formatted speed to the host's end
 * page. Completion starts an eight-second progress animation. From onCreate to onDestroy the
 * fragment also observes network state and forwards a lost connection to the presenter.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.model.WifiConnection;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiResultModel;
import antivirus.power.security.booster.applock.data.wifisource.utils.TrafficMonitor;
import antivirus.power.security.booster.applock.endpage.EndViewCallback;
import antivirus.power.security.booster.applock.receiver.NetworkStateObservable;
import antivirus.power.security.booster.applock.ui.wifi.result.WifiResultActivity;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.widget.dashboard.DashboardView;

import butterknife.BindView;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * WIFI扫描结束后速度测试
 */
public class WifiSpeedFragment extends BaseFragment implements WifiSpeedContract.WifiSpeedDisplay,Observer{

    @BindView(R.id.common_toolbar) Toolbar mToolbar;
    @BindView(R.id.wifi_speed_dashboard_view) DashboardView mDashBoardView;
    @BindView(R.id.wifi_speed_name_tv) TextView mNameTv;
    @BindView(R.id.wifi_speed_completed_tv) TextView mCompleteTv;
    @BindView(R.id.wifi_speed_progress_bar) ProgressBar mProgressBar;
    /**
     * Created only in showCompleted, so it stays null until that call.
     */
    private ValueAnimator progressAnimator;
    /**
     * Must be set through setPresenter before resume; lifecycle methods and update use it without
     * a null check.
     */
    private WifiSpeedContract.Presenter presenter;

    public static WifiSpeedFragment newInstance() {
        return new WifiSpeedFragment();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.wifi_speed_fragment;
    }

    @Override
    public void setPresenter(WifiSpeedContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkStateObservable.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress animation so no frame updates reach a destroyed fragment's views,
        // then asks the presenter to cancel its timer and download.
        ViewAnimations.cancelAnimator(progressAnimator);
        presenter.cancelTimer();
        presenter.cancelFileDownload();
        NetworkStateObservable.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        // An empty title and a transparent background leave only the up arrow drawn over the
        // screen background.
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setSsid(String ssid) {
        mNameTv.setText(ssid);
    }

    @Override
    public void setSpeed(double speed) {
        // Truncated to int for the dial, so 3.7 shows as 3.
        mDashBoardView.setVelocity((int) speed);
    }

    public void showProgress(int progress) {
        // Because the left side is already a String, '%' is appended as text, not as its char
        // code: progress 42 reads as the label followed by " 42%".
        mCompleteTv.setText(getString(R.string.wifi_speed_detect_completed) + " " + progress + '%');
        mProgressBar.setProgress(progress);
    }

    @Override
    public void showCompleted() {
        // Counts from 0 to 100 over 8000 ms, slow at both ends; each frame passes the current
        // integer to showProgress.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(8000L);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int i = (int) animator.getAnimatedValue();
                showProgress(i);
            }
        });
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();
    }

    @Override
    public void setMaxSpeed(double speed) {
        String level;
        // Thresholds are strict: 2048 grades high, 1024 and 500 grade ordinary, and 128 or less
        // grades low, in whatever units the presenter passes.
        if (speed > 1024) {
            level = getString(R.string.wifi_speed_level_high);
        } else if (speed > 128) {
            level = getString(R.string.wifi_speed_level_ordinary);
        } else {
            level = getString(R.string.wifi_speed_level_low);
        }
        //统计
        AnalyticsTracker.umeng().trackEvent("wifi_scan_end_show");
        // The host must implement EndViewCallback; the speed is truncated to int before
        // formatting, and the level becomes the end page's title.
        AnalyticsTracker.appsFlyer().trackEvent("WiFi扫描结束页展示");
        ((EndViewCallback) getActivity()).onSubtitleChanged(level, TrafficMonitor.formatSpeed(getContext(), (int) speed));
    }

    @Override
    public void showResult(String title, String content, List<String> wrongList) {
        // finish() only schedules the close, so getContext() still returns the host for the start
        // call below; the result screen takes this one's place.
        getActivity().finish();
        WifiResultModel model = new WifiResultModel.Builder()
                .withTitle(title)
                .withContent(content)
                .withWrongList(wrongList)
                .build();
        WifiResultActivity.start(getContext(), model);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a disconnect is acted on; the argument is cast to WifiConnection with no type
        // check.
        if (o instanceof NetworkStateObservable) {
            WifiConnection connection = (WifiConnection) arg;
            if (!connection.isConnected()) {
                presenter.showNoConnection();
            }
        }
    }
}
