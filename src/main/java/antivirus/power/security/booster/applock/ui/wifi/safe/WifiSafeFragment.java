/*
 * Drives the Wi-Fi scan screen as the display side of a presenter: the presenter calls the item,
 * animation and result methods, and the fragment maps each call onto its bound views. Six check
 * rows sit in one list that starts two rows low and slides up one row as each of rows two to six
 * starts loading. From onCreate to onDestroy the fragment also observes network state and reports
 * a lost connection to the presenter. It tells the presenter each time the page is shown or
 * hidden. When the scan ends it closes its host and opens the result screen.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.search.SearchLimit;
import antivirus.power.security.booster.applock.data.model.WifiConnection;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiResultModel;
import antivirus.power.security.booster.applock.data.wifisource.utils.TrafficMonitor;
import antivirus.power.security.booster.applock.endpage.EndViewCallback;
import antivirus.power.security.booster.applock.receiver.NetworkStateObservable;
import antivirus.power.security.booster.applock.ui.wifi.result.WifiResultActivity;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.widget.SpinKitView;
import antivirus.power.security.booster.applock.widget.dashboard.DashboardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Wi-Fi
 */
public class WifiSafeFragment extends BaseFragment implements WifiResultContract.WifiResultDisplay,Observer{
    /**
     * Set through setPresenter before the fragment resumes; onResume, onPause, onDestroy and
     * update all use it with no null check.
     */
    private WifiResultContract.Presenter presenter;
    @BindView(R.id.common_toolbar) Toolbar mToolbar;
    @BindView(R.id.wifi_safe_name_tv) TextView mNameTv;
    @BindView(R.id.wifi_safe_scanning_layout) RelativeLayout mScanningLayout;
    @BindView(R.id.wifi_safe_circle_sv) SpinKitView mCircleSv;
    @BindView(R.id.wifi_safe_icon_img) ImageView mIconImg;
    @BindView(R.id.wifi_security_img) ImageView mSecurityImg;
    @BindView(R.id.wifi_security_finish_img) ImageView mSecurityFinishImg;
    @BindView(R.id.wifi_security_tv) TextView mSecurityTv;
    @BindView(R.id.wifi_safe_speed_dashboard_view) DashboardView mDashboardView;
    @BindView(R.id.wifi_speed_img) ImageView mSpeedImg;
    @BindView(R.id.wifi_speed_kb_tv) TextView mSpeedKbTv;
    @BindView(R.id.wifi_speed_tv) TextView mSpeedTv;
    @BindView(R.id.wifi_safe_list_layout) LinearLayout mListLayout;
    @BindView(R.id.wifi_safe_item_one_view) View mItemOneView;
    @BindView(R.id.wifi_safe_item_two_view) View mItemTwoView;
    @BindView(R.id.wifi_safe_item_three_view) View mItemThreeView;
    @BindView(R.id.wifi_safe_item_four_view) View mItemFourView;
    @BindView(R.id.wifi_safe_item_five_view) View mItemFiveView;
    @BindView(R.id.wifi_safe_item_six_view) View mItemSixView;
    /**
     * Blink animators built once in initViews; iconAnimator is driven by startIconAnimation and
     * endIconAnimation, while the other two are started by the scanning methods and cancelled in
     * onDestroy.
     */
    private ObjectAnimator iconAnimator;
    private ObjectAnimator securityImgAnimator;
    private ObjectAnimator speedImgAnimator;
    /**
     * Height of one check row in pixels, read from a dimension resource; every list translation
     * below is a whole multiple of it.
     */
    private int itemHeight;
    /**
     * Screen height in pixels, used as the horizontal slide distance in startScanningAnimation.
     */
    private int screenHeight;

    public static WifiSafeFragment newInstance() {
        return new WifiSafeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wifi_safe_fragment;
    }

    @Override
    public void setPresenter(WifiResultContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on a null argument, so this never stores null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the period in which update can
        // reach the presenter.
        NetworkStateObservable.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's checks, then the two blink animators and the network observer
        // are released in turn.
        presenter.cancelChecks();
        ViewAnimations.cancelAnimator((Animator) securityImgAnimator);
        ViewAnimations.cancelAnimator((Animator) speedImgAnimator);
        NetworkStateObservable.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    protected void initViews(View view) {
        iconAnimator = ViewAnimations.createBlinkAnimator((View) mIconImg, 2);
        securityImgAnimator = ViewAnimations.createBlinkAnimator((View) mSecurityImg, 2);
        speedImgAnimator = ViewAnimations.createBlinkAnimator((View) mSpeedImg, 2);
        itemHeight = (int) getResources().getDimension(R.dimen.wifi_security_item_height);
        // The list starts two rows below its layout position; onItemTwoLoading to onItemSixLoading
        // each lift it one row. With a 60 px row the offset reads 120, 60, 0, -60, -120 and
        // finally -180.
        mListLayout.setTranslationY(itemHeight * 2);
        screenHeight = DisplayUtil.getScreenHeight(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page visibility is forwarded on every resume and pause, so the presenter can be told
        // several times per fragment instance.
        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @Override
    public void onItemOneLoading(WifiCheckItem wifiCheckItem) {
        // Row one moves nothing; the list keeps the offset set in initViews.
        bindItem(mItemOneView, wifiCheckItem);
    }

    @Override
    public void onItemOneLoaded(WifiCheckItem wifiCheckItem) {
        bindItem(mItemOneView, wifiCheckItem);
    }

    @Override
    public void onItemTwoLoading(WifiCheckItem wifiCheckItem) {
        // Each loading step starts from a fixed value (2h to h here), so the steps assume rows two
        // to six arrive in order; out of order, the list would jump to the start value before
        // sliding over 350 ms.
        ViewAnimations.createTranslationYAnimator(mListLayout, itemHeight * 2,  itemHeight,350).start();
        bindItem(mItemTwoView, wifiCheckItem);
    }

    @Override
    public void onItemTwoLoaded(WifiCheckItem wifiCheckItem) {
        bindItem(mItemTwoView, wifiCheckItem);
    }


    @Override
    public void onItemThreeLoading(WifiCheckItem wifiCheckItem) {
        // Second step ends at 0, the list's own layout position.
        ViewAnimations.createTranslationYAnimator(mListLayout, itemHeight, 0,350).start();
        bindItem(mItemThreeView, wifiCheckItem);
    }

    @Override
    public void onItemThreeLoaded(WifiCheckItem wifiCheckItem) {
        bindItem(mItemThreeView, wifiCheckItem);
    }

    @Override
    public void onItemFourLoading(WifiCheckItem wifiCheckItem) {
        // From here offsets turn negative, lifting the list above its layout position.
        ViewAnimations.createTranslationYAnimator(mListLayout, 0, -itemHeight, 350).start();
        bindItem(mItemFourView, wifiCheckItem);
    }

    @Override
    public void onItemFourLoaded(WifiCheckItem wifiCheckItem) {
        bindItem(mItemFourView, wifiCheckItem);
    }

    @Override
    public void onItemFiveLoading(WifiCheckItem wifiCheckItem) {
        ViewAnimations.createTranslationYAnimator(mListLayout, -itemHeight, -itemHeight * 2, 350).start();
        bindItem(mItemFiveView, wifiCheckItem);
    }

    @Override
    public void onItemFiveLoaded(WifiCheckItem wifiCheckItem) {
        bindItem(mItemFiveView, wifiCheckItem);
    }

    @Override
    public void onItemSixLoading(WifiCheckItem wifiCheckItem) {
        // Final step ends at -3h, five rows above where the list started.
        ViewAnimations.createTranslationYAnimator(mListLayout, -itemHeight * 2, -itemHeight * 3, 350).start();
        bindItem(mItemSixView, wifiCheckItem);
    }

    @Override
    public void onItemSixLoaded(WifiCheckItem wifiCheckItem) {
        bindItem(mItemSixView, wifiCheckItem);
    }

    @Override
    public void onScanFinished(String title, String content, List<String> wrongList) {
        // finish() only schedules the close, so getContext() still returns the host for the start
        // call below; the result screen takes this one's place rather than stacking on it.
        getActivity().finish();
        // Packs the presenter's title, content and list of failed checks into the model handed to
        // WifiResultActivity.
        WifiResultModel model = new WifiResultModel.Builder()
                .withTitle(title)
                .withContent(content)
                .withWrongList(wrongList)
                .build();
        WifiResultActivity.start(getContext(), model);
    }

    @Override
    public void showEndPage(double speed) {
        // Asks the presenter to open settings and logs the end-page event to both trackers. It
        // then passes the speed, truncated to int and formatted, to the host as its title; the
        // host must implement EndViewCallback.
        presenter.openSettings();
        //统计
        AnalyticsTracker.umeng().trackEvent("wifi_scan_end_show");
        AnalyticsTracker.appsFlyer().trackEvent("WiFi扫描结束页展示");
        ((EndViewCallback) getActivity()).onTitleChanged(TrafficMonitor.formatSpeed(getContext(), (int) speed));
    }

    @Override
    public void reportWifiScanned() {
        // Posts a SearchLimit with limit 3 on the shared event bus for whichever subscribers
        // listen.
        SearchLimit limit = new SearchLimit();
        limit.setLimit(3);
        EventBus.getInstance().post(limit);
    }

    /**
     * Both casts require a WifiSafeActivity host, or a ClassCastException is thrown; background
     * and status-bar colour switch together to the risk style.
     */
    @Override
    public void showRiskBackground() {
        ((WifiSafeActivity) getActivity()).setLayoutBackground(R.drawable.common_wifi_risk_bg);
        ((WifiSafeActivity) getActivity()).setStatusBarColor(R.color.common_wifi_risk_linear_end_color);
    }

    @Override
    public void showWifiName(String name) {
        // TextUtils.isEmpty treats null and "" alike, so either one shows the not-connected string
        // instead of a blank name.
        if (!TextUtils.isEmpty(name)) {
            mNameTv.setText(name);
        } else {
            mNameTv.setText(R.string.wifi_safe_wifi_no_connected);
        }
    }

    @Override
    public void startIconAnimation() {
        iconAnimator.start();
    }

    @Override
    public void endIconAnimation() {
        // end() jumps the blink to its final value instead of freezing it mid-blink as cancel()
        // would.
        iconAnimator.end();
    }

    @Override
    public void startSecurityAnimation() {
        securityImgAnimator.start();
    }

    @Override
    public void showSecurityFinished() {
        // Replaces the blinking security icon with its finished image.
        ViewAnimations.flipViews(mSecurityImg, mSecurityFinishImg);
    }

    @Override
    public void startScanningAnimation() {
        // Over 500 ms the scanning layout slides left by screenHeight pixels while the dashboard
        // slides in from the same distance on the right, so one replaces the other; the speed icon
        // starts blinking meanwhile.
        ViewAnimations.createTranslationXAnimator(mScanningLayout, 0.0F, -screenHeight, 500L).start();
        ViewAnimations.createTranslationXAnimator((View) mDashboardView, (float) screenHeight, 0.0F, 500L).start();
        speedImgAnimator.start();
    }

    @Override
    public void showSpeed(double speed) {
        // Speed is truncated to int for both the dial and the label, so 99.9 shows as 99;
        // flipViews then swaps the blinking speed icon for the label.
        mDashboardView.setVelocity((int) speed);
        mSpeedKbTv.setText(TrafficMonitor.formatSpeed(getContext(), (int) speed));
        ViewAnimations.flipViews(mSpeedImg, mSpeedKbTv);
    }

    @Override
    public void setCircleVisible(boolean isVisible) {
        // The security label's colour follows the spinner: white while it shows, dimmed once it is
        // gone.
        mCircleSv.setVisibility(isVisible? View.VISIBLE : View.GONE);
        mSecurityTv.setTextColor(isVisible? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_sixty_white));
    }

    @Override
    public void setDashboardVisible(boolean isVisible) {
        // Dashboard visibility, label colour and speed icon switch together between active and
        // inactive looks.
        mDashboardView.setVisibility(isVisible? View.VISIBLE : View.GONE);
        mSpeedTv.setTextColor(isVisible? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_sixty_white));
        mSpeedImg.setImageResource(isVisible? R.mipmap.wifi_speed_test_active : R.mipmap.wifi_speed_test_un_active);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only NetworkStateObservable notifications are handled, and its argument is cast to
        // WifiConnection; only a disconnect is reported, and a reconnect does nothing here.
        if (o instanceof NetworkStateObservable) {
            WifiConnection connection = (WifiConnection) arg;
            if (!connection.isConnected()) {
                presenter.showNoConnection();
            }
        }
    }

    /**
     * Sets the row title every time. The status icon and progress bar change only once the item
     * reports isShown(): completed icon if isChecked() is true, alert icon if false. Until then
     * the row keeps its earlier icon and progress state.
     */
    private void bindItem(View view, WifiCheckItem item) {
        // All rows share one item layout, so children are looked up inside the given row instead
        // of being bound as fields.
        ImageView mImageView = (ImageView) ButterKnife.findById(view, R.id.wifi_safe_img);
        TextView mTextView = (TextView) ButterKnife.findById(view, R.id.wifi_safe_tv);
        ProgressBar mProgressBar = (ProgressBar) ButterKnife.findById(view, R.id.wifi_safe_pb);
        mTextView.setText(item.getTitle());
        if (item.isShown()) {
            if (item.isChecked()) {
                mImageView.setImageResource(R.mipmap.wifi_security_completed);
            } else {
                mImageView.setImageResource(R.mipmap.wifi_security_alert);
            }
            mProgressBar.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs the bound toolbar as the action bar, which requires an AppCompatActivity host.
     */
    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.wifi_scan));
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is enabled only if an action bar exists after setSupportActionBar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The navigation arrow goes through the host's back handling instead of finishing it
        // directly, so any back logic in the activity still runs.
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        getActivity().onBackPressed();
    }
}
