/*
 * Runs the app's home screen. It wires a navigation drawer, a status card with a main action
 * button, and a draggable bottom sheet of feature shortcuts, and sends every click to a feature
 * activity. Almost all state and persisted flags come from the MainContract presenter, so
 * setPresenter must run before initViews, onResume or any click handler. initViews registers this
 * fragment on the network and notification observables, and onDestroyView removes it again.
 * updateStatusCard stores a status type, and clickScan uses it to choose the main button's action.
 * Most shortcut handlers also collapse an expanded bottom sheet one second later.
 */
package antivirus.power.security.booster.applock.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.model.WifiConnection;
import antivirus.power.security.booster.applock.data.search.SearchLimit;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;
import antivirus.power.security.booster.applock.device.model.DeviceScore;
import antivirus.power.security.booster.applock.giftbox.ShuffleActivity;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.receiver.NetworkStateObservable;
import antivirus.power.security.booster.applock.service.FloatWindowController;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.StatusListener;
import antivirus.power.security.booster.applock.ui.main.status.state.NeverScannedState;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivateGalleryActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivatePhotoVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageManagerActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageSettingActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;
import antivirus.power.security.booster.applock.ui.station.StationActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiConnectionActivity;
import antivirus.power.security.booster.applock.util.DensityUtil;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.LockMonitor;
import antivirus.power.security.booster.applock.util.MarketLauncher;
import antivirus.power.security.booster.applock.util.NetworkUtil;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.ToastUtils;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;
import antivirus.power.security.booster.applock.util.billing.model.PurchaseResult;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;
import antivirus.power.security.booster.applock.util.dialog.model.AdSkuDialogData;
import antivirus.power.security.booster.applock.widget.bgabadge.BGABadgeLinearLayout;
import antivirus.power.security.booster.applock.widget.device.AutoResizeTextView;
import antivirus.power.security.booster.applock.widget.scan.ScanBottomNewSheet;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.util.SizeFormatter;
import com.github.backpress.helper.BackInterceptor;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyHelper;
import com.quick.android.notifylibrary.event.NotifyClickEvent;
import com.quick.android.notifylibrary.observer.NotifyEventSource;
import com.quick.android.notifylibrary.util.NotifyTextExtractor;
import com.solvaria.screen.ScreenUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the drawer's item listener, the presenter's view, a back-press interceptor and a
 * java.util.Observer for the network and notification observables.
 */
public class MainNewFragment extends BaseFragment implements NavigationView.OnNavigationItemSelectedListener, MainContract.MainView, BackInterceptor, Observer {

    private static final String TAG = "MainNewFragment";
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavigation;
    @BindView(R.id.app_name_tv)
    ImageView mAppNameTv;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_toolbar_notice_img)
    ImageView mToolbarNoticeImg;
    @BindView(R.id.main_oval_one)
    ImageView mOvalOne;
    @BindView(R.id.main_oval_two)
    ImageView mOvalTwo;
    @BindView(R.id.scan_main_textview)
    AutoResizeTextView mScanMainTextview;
    @BindView(R.id.scan_info_textview)
    TextView mScanInfoTextview;
    @BindView(R.id.main_ad_txt)
    TextView mAdTxt;
    @BindView(R.id.scan_btn_relativelayout)
    RelativeLayout mScanBtn;
    @BindView(R.id.scan_bg_view)
    ImageView mScanBgView;
    @BindView(R.id.main_layout)
    CoordinatorLayout mMainLayout;
    @BindView(R.id.main_scan_notice_info_show_bottom_sheet_iv)
    ImageView mMainScanNoticeInfoShowBottomSheetIv;
    @BindView(R.id.main_scan_btn)
    TextView mBtn;
    @BindView(R.id.main_scan_station_img)
    ImageView mScanStationImg;
    @BindView(R.id.main_scan_gitbox_img)
    ImageView mScanGitboxImg;
    // 底部菜单
    @BindView(R.id.scan_pre_bottom_layout)
    ScanBottomNewSheet mScanPreBottom;
    /**
     * A cover over the content whose alpha follows the bottom sheet's slide offset in onSlide.
     */
    @BindView(R.id.behave_cover_view)
    View mBehaveCoverView;

    /**
     * Cancelled in onDestroy, but only while it is running.
     */
    private AnimatorSet bounceAnimatorSet = new AnimatorSet();

    /**
     * These fade-in animators are kept in fields so onDestroyView can cancel bgAnimator.
     */
    private ObjectAnimator ovalOneAnimator;
    private ObjectAnimator ovalTwoAnimator;
    private ObjectAnimator bgAnimator;

    /**
     * Decides in the nav_update branch whether to open a store page or to show the "already
     * newest" toast. It starts false.
     */
    private boolean updateAvailable = false;

    /**
     * Set in initViews, so every sheet helper (scheduleSheetCollapse, hideBottomSheet,
     * showBottomSheet) needs initViews to have run first.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * A new set is built on each startAnimations call, and onDestroyView cancels it.
     */
    private AnimatorSet mainAnimatorSet;
    private AnimatorSet ovalAnimatorSet;

    /**
     * Held through setPresenter, which rejects null. Lifecycle methods and click handlers read it
     * without a null check.
     */
    private MainContract.MainPresenter presenter;

    /**
     * Screen height in pixels, measured in initViews. It is the starting translationY of the
     * bottom sheet's slide-in.
     */
    private int screenHeight;

    /**
     * Wall-clock milliseconds recorded in onCreate.
     */
    private long startTime;
    /**
     * Read from presenter.getScanSummary() in initViews. For nav_update, a null or empty value
     * falls back to opening the app's own store page.
     */
    private String updateUrl;

    /**
     * Both lists come from setRemoveAdSkus. showPurchaseDialog does nothing while either one is
     * still null.
     */
    private List<SkuDetails> purchaseList;
    private List<SkuDetails> skuList;

    /**
     * Set to true only when startAnimations gets past its early return.
     */
    private boolean hasAnimated = false;

    /**
     * Set to true by the MAIN_STATUS_OPTIMIZED event and back to false when a one-key scan opens.
     * updateStatusCard passes it into each MainStatus it builds.
     */
    private boolean mainStatusOptimized = false;

    /**
     * Bridges the untyped contract method to the typed overload. Any object that is not a
     * MainPresenter throws ClassCastException at the cast.
     */
    @Override
    public void setPresenter(Object presenter) {
        setPresenter((MainContract.MainPresenter) presenter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured after super.onCreate, before any view exists.
        startTime = System.currentTimeMillis();
    }


    /**
     * Set to true by setStatusType when a status type differs from the one already stored.
     */
    private boolean statusChanged = false;

    /**
     * Handles string actions after the base class has seen them, and ignores unknown actions.
     */
    @Override
    public void onEvent(String action) {
        super.onEvent(action);
        switch (action) {
            case "refresh_memory_notice":
                // Refreshes the sheet's boost-memory entry with its display flag on, which is the
                // opposite of the false that startAnimations passes.
                refreshBoostState(true);
                break;
            case "MAIN_STATUS_OPTIMIZED":
                mainStatusOptimized = true;
                // Posts a DeviceScore built from 1, the same event type updateStatusCard posts
                // with a card's priority.
                EventBus.getInstance().post(new DeviceScore(1));
                break;
        }
    }

    /**
     * Starts true, so the first onResume runs onRefresh once. markNeedRefresh arms it again.
     */
    private boolean needRefresh = true;

    /**
     * Setup order matters here. The drawer and menu visibility come first; screenHeight and
     * bottomSheetBehavior must exist before startAnimations reads them. Observers are registered
     * after the first animations start.
     */
    @Override
    protected void initViews(View view) {

        initDrawer();
        // Decides below whether the sheet gets extra peek height.
        boolean hasNavigationBar = ScreenUtils.hasNavigationBar(getActivity());

        initDataStore();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view sits in a
        // CoordinatorLayout with a BottomSheetBehavior attached.
        bottomSheetBehavior = BottomSheetBehavior.from(mScanPreBottom);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // The offset runs from 0 (collapsed) to 1 (expanded), so the cover fades in as the
                // main button fades out. For example, 0.25 gives the cover alpha 0.25 and the
                // button alpha 0.75.
                mBehaveCoverView.setAlpha(slideOffset);
                mBtn.setAlpha(1 - slideOffset);
                // At exactly zero the cover becomes GONE, which takes it out of layout and touch
                // dispatch. Negative offsets leave its visibility as it was.
                if (slideOffset == 0) {
                    mBehaveCoverView.setVisibility(View.GONE);
                }
                if (slideOffset > 0) {
                    mBehaveCoverView.setVisibility(View.VISIBLE);
                }
            }
        });


        // With no navigation bar, both the peek height and the sheet header height get 18dp
        // (converted through DensityUtil) added to their dimension resources.
        if (!hasNavigationBar) {
            bottomSheetBehavior.setPeekHeight((int) (getResources().getDimension(R.dimen.main_scan_bottom_peek_height) + DensityUtil.dpToPx(getContext(), 18)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.main_scan_bottom_peek) + DensityUtil.dpToPx(getContext(), 18)));
            // The header is looked up through the host activity, and its layout params are
            // replaced with full width and the enlarged height.
            getActivity().findViewById(R.id.bottom_sheet_header_ll).setLayoutParams(params);
        }


        // Passes the second oval first, matching the parameter order of startAnimations.
        startAnimations(mOvalTwo, mOvalOne);

        initObservers();


        // Arms needRefresh so that the onResume that follows view creation runs onRefresh.
        markNeedRefresh();
        updateUrl = presenter.getScanSummary();

        // Calls the presenter's sheet and scan hooks in this exact sequence: expand, reset, hide.
        presenter.expandBottomSheet();
        presenter.resetScan();
        presenter.hideBottomSheet();
        // If the overlay permission is granted, the scan result is shown. Otherwise the remove-ad
        // drawer item is hidden.
        if (presenter.isOverlayGranted()) {
            presenter.showScanResult();
        } else {
            hideRemoveAdItem();
        }
    }


    public void hideRemoveAdItem() {
        // findItem returns null if the menu lacks this id, and then this line throws.
        mNavigation.getMenu().findItem(R.id.nav_remove_ad).setVisible(false);
    }

    @Override
    public void setRemoveAdSkus(List<SkuDetails> purchases, List<SkuDetails> skuDetails) {
        purchaseList = purchases;
        skuList = skuDetails;
    }

    @Override
    public void update(Observable o, final Object arg) {
        if (o instanceof NetworkStateObservable) {
            final WifiConnection wifi = (WifiConnection) arg;
            // A connected wifi with a non-null name shows that name. Anything else shows the
            // not-connected text.
            if (wifi.isConnected() && wifi.getName() != null) {
                mScanPreBottom.setWifiContentTv(getString(R.string.main_bottom_list_wifi_content, wifi.getName()));
            } else {
                mScanPreBottom.setWifiContentTv(getString(R.string.wifi_safe_wifi_no_connected));
            }
        } else if (o instanceof NotifyEventSource) {
            if (arg instanceof NotifyClickEvent) {
                NotifyClickEvent event = (NotifyClickEvent) arg;
                // Only a click event with id 17 and status 2 updates the drawer. For example, a
                // score of 0 hides the toolbar notice and hides the badge.
                if (event.getId() == 17 && event.getStatus() == 2) {
                    int count = presenter.getScanScore();
                    setToolbarNoticeVisible(count > 0);
                    setMessageBadge(count);
                }
            }
        }
    }

    /**
     * Seeds the wifi text from WifiHelper right away, because the observers below only report
     * later changes.
     */
    private void initObservers() {
        WifiHelper mWifiManager = WifiHelper.getInstance(getContext());

        if (mWifiManager.isWifiConnected()) {
            String ssid = mWifiManager.getConnectedSsid();
            mScanPreBottom.setWifiContentTv(getString(R.string.main_bottom_list_wifi_content, ssid));
        } else {
            mScanPreBottom.setWifiContentTv(getString(R.string.wifi_safe_wifi_no_connected));
        }

        // Both singletons hold this fragment until onDestroyView deletes it, because
        // java.util.Observable keeps strong references to its observers.
        NetworkStateObservable.getInstance(getContext()).addObserver(this);
        NotifyEventSource.getInstance(getContext()).addObserver(this);

        // The same presenter flag is read again in clickBrowser, which clears the notice.
        mScanPreBottom.setSafeBrowserNoticeVisible(presenter.isWifiState());
    }


    private void refreshBoostState(boolean isShow) {
        mScanPreBottom.refreshBoostMemory(isShow);
    }

    private void initDataStore() {
        // When notification text extraction is unsupported, both the sheet's notification-manager
        // entry and the drawer's message-security item are hidden.
        if (!NotifyTextExtractor.isSupported()) {
            mScanPreBottom.setNotificationManagerVisible(false);
            mNavigation.getMenu().findItem(R.id.nav_message_security).setVisible(false);
        }
        // Without an email client, the feedback item is hidden, since that item goes through
        // PackageHelper.sendFeedback.
        if (!PackageHelper.isEmailAvailable()) {
            mNavigation.getMenu().findItem(R.id.nav_feedback).setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
        updateStatusCard(true);
        presenter.onPageShown();
    }


    /**
     * Public, so other code can force one more onRefresh on the next resume.
     */
    public void markNeedRefresh() {
        needRefresh = true;
    }

    /**
     * Rebuilds the status card from presenter counts, then forwards the resulting state to the
     * bottom sheet and to setStatusType. It returns without doing anything while the drawer field
     * is null.
     */
    private void updateStatusCard(final boolean needEventBus) {
        if (mDrawerLayout == null) return;

        // Collapses the sheet and unlocks the drawer before the card is recomputed.
        presenter.collapseBottomSheet();

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        final int risk = presenter.getRiskCount();
        final int safety = presenter.getCacheSize();
        final int optimization = presenter.getThreatCount();
        final long lastScanAt = presenter.getTotalBytes();
        // The recommendation starts from getCacheSize() and gains one when no update is available.
        // For example, 2 becomes 3 without an update and stays 2 with one.
        int recommendation = safety;
        if (!presenter.isUpdateAvailable()) recommendation++;

        // Each call starts a MainStatus from NeverScannedState. Two flags are fixed at false here,
        // while mainStatusOptimized is passed through.
        MainStatus mainStatus = new MainStatus(
                new NeverScannedState(), risk, recommendation, optimization, false,
                false, lastScanAt, mainStatusOptimized,
                new StatusListener() {
                    @Override
                    public void accept(StatusCard status) {
                        // Drops the result if the host activity is gone or finishing, so the theme
                        // calls below never touch a dead activity.
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        applyScanStatus(status);
                        // The card's priority goes to the presenter and, when needEventBus is
                        // true, to the app bus as a DeviceScore.
                        presenter.setRiskLevel(status.getPriority());
                        if (needEventBus) {
                            EventBus.getInstance().post(new DeviceScore(status.getPriority()));
                        }
                    }
                });
        // lastState is read after refresh() and drives both the sheet stage and the main button's
        // action.
        mainStatus.refresh();
        Log.e("TAG", "statusType----" + mainStatus.lastState);
        mScanPreBottom.showScanStage(mainStatus.lastState);
        setStatusType(mainStatus.lastState);


    }

    /**
     * Applies the theme first, then the card's title and message texts.
     */
    private void applyScanStatus(StatusCard status) {
        applyStatusTheme(status);
        mScanMainTextview.setText(status.getTitle());
        mBtn.setText(status.getMessage());
    }

    /**
     * Requires the host to be a BaseActivity, or the cast throws ClassCastException. The status
     * bar takes the card's gradient end colour.
     */
    private void applyStatusTheme(StatusCard status) {
        mMainLayout.setBackgroundResource(status.getBackgroundRes());

        ((BaseActivity) getActivity()).setStatusBarColor(mDrawerLayout, status.getLinearEndColor());

        mScanInfoTextview.setTextColor(ContextCompat.getColor(getContext(), status.getTextColor()));

        mScanBgView.setImageResource(status.getIconRes());
    }

    /**
     * Links the toolbar's drawer indicator to the drawer. Opening the drawer collapses an expanded
     * sheet, sends false to presenter.setDeepScanEnabled and hides the toolbar notice.
     */
    protected void initDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                hideBottomSheet();
                super.onDrawerOpened(drawerView);
                presenter.setDeepScanEnabled(false);
                setToolbarNoticeVisible(false);
            }
        };

        mDrawerLayout.addDrawerListener(toggle);
        // syncState aligns the indicator with the drawer's current open or closed state.
        toggle.syncState();

        // 让 NavigationView 不对 Icon 着色，显示原图
        mNavigation.setItemIconTintList(null);

        // Routes drawer taps to onNavigationItemSelected.
        mNavigation.setNavigationItemSelectedListener(this);

    }

    /**
     * A stored value of -1 means unset, so the first call stores its value without flagging a
     * change. For example, -1 then 3 stores 3 only; 3 then 4 stores 4 and sets statusChanged; 4
     * then 4 does nothing.
     */
    public void setStatusType(int statusType) {
        if (this.statusType == -1) {
            this.statusType = statusType;
        } else {
            if (this.statusType != statusType) {
                this.statusType = statusType;
                this.statusChanged = true;
            }
        }
    }


    @Override
    public void onDestroy() {
        // Calls the presenter's startScan, onPageHidden and refreshStatus in that order after the
        // base class is destroyed.
        super.onDestroy();
        presenter.startScan();
        presenter.onPageHidden();
        presenter.refreshStatus();


        // Cancels the bounce set only while it runs.
        if (bounceAnimatorSet != null) {
            if (bounceAnimatorSet.isRunning()) {
                bounceAnimatorSet.cancel();
            }
        }
    }

    /**
     * Collapses an expanded sheet before the one-key scan screen opens.
     */
    private void openOneKeyScan() {
        hideBottomSheet();
        OneKeyActivity.launch(getContext());
    }


    @Override
    public boolean onBackPressed() {
        boolean hasNotice = presenter.isWifiSecure();

        // An open drawer takes priority and is only closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // When usage stats are not granted, no scan is running and presenter.isWifiSecure() is
            // true, the float-ball dialog is shown and the station flag is cleared.
            if (!presenter.isUsageStatsGranted() && !presenter.isScanRunning() && hasNotice) {
                showFloatBallDialog();
                presenter.setStationEnabled(false);
            } else {
                // If settings are not open, the sheet is collapsed and back proceeds. Otherwise
                // the exit dialog is shown and the press is consumed.
                if (!presenter.isSettingsOpen()) {
                    hideBottomSheet();
                    return false;
                }
                showExitDialog();
            }
        }
        return true;
    }


    public void setPresenter(MainContract.MainPresenter presenter) {
        // Guava's checkNotNull throws NullPointerException for a null presenter.
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    public void setMessageHotVisible(boolean visible) {
        // Needs the message-security menu item to have an action view containing
        // main_menu_hot_img.
        View hot_view = MenuItemCompat.getActionView(mNavigation.getMenu().findItem(R.id.nav_message_security));
        ImageView icon = hot_view.findViewById(R.id.main_menu_hot_img);
        icon.setImageResource(R.mipmap.main_menu_hot);
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing while presenter.isDeepScanEnabled() is true. Otherwise counts are capped for
     * display: 5 shows "5" and 150 shows "99+". Zero or less hides the layout, but a text badge is
     * still set.
     */
    public void setMessageBadge(int count) {
        if (presenter.isDeepScanEnabled()) {
            return;
        }

        View message_view = MenuItemCompat.getActionView(mNavigation.getMenu().findItem(R.id.nav_message_security));
        BGABadgeLinearLayout badgeLayout = message_view.findViewById(R.id.main_menu_message_layout);
        badgeLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count < 100) {
            badgeLayout.showTextBadge(String.valueOf(count));
        } else {
            badgeLayout.showTextBadge("99+");
        }
    }

    public void setPrivatePhotoRedDot(boolean visible) {
        // Works like setMessageHotVisible, but on the private-photo item's action view.
        View private_photo = MenuItemCompat.getActionView(mNavigation.getMenu().findItem(R.id.nav_private_photo));
        ImageView red_point_img = private_photo.findViewById(R.id.main_menu_red_point_img);
        red_point_img.setImageResource(R.mipmap.main_menu_hot);
        red_point_img.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setToolbarNoticeVisible(boolean visible) {
        mToolbarNoticeImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the float-ball prompt from onBackPressed. Tapping OK records the choice, starts the
     * float window if allowed, and finishes the activity.
     */
    private void showFloatBallDialog() {
        DialogFactory.create(11)
                .setTitle(getString(R.string.float_ball_levitation_sphere))
                .setIconRes(R.mipmap.dialog_float_ball_icon)
                .setContent(getString(R.string.float_ball_monitor_memory_status))
                .setOkText(getString(R.string.common_create))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        AnalyticsTracker.umeng().trackEvent("float_ball_create_dialog_click");
                        presenter.setFloatBallEnabled(true);
                        FloatWindowController.getInstance(getContext()).startIfAllowed();
                        getActivity().finish();
                    }
                }).setContext(getActivity());

    }


    /**
     * 退出时的垃圾清理提示对话框
     */
    public void showExitDialog() {
        AnalyticsTracker.umeng().trackEvent("main_exit_junk_dialog_show");

        // Marks the exit dialog as shown before it appears, and passes the formatted size from
        // getElapsedTime() as the dialog's tag.
        presenter.setExitDialogShown(true);
        String allJunkSize = SizeFormatter.format(presenter.getElapsedTime());

        DialogFactory.create(12).setTag((Object) allJunkSize).setOnOkListener(new DialogConfig.OkListener() {
            @Override
            public void onClick(Dialog dialog) {
                AnalyticsTracker.umeng().trackEvent("main_exit_junk_dialog_clean_click");
                // OK opens the clean-up screen and only dismisses the dialog. Cancel dismisses it
                // and finishes the activity.
                CleanUpActivity.start(getActivity());
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogConfig.CancelListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                getActivity().finish();
            }
        }).setContext(getActivity());
    }

    /**
     * Sets the battery flag to true before asking. "Love it" opens the rate dialog, and "not
     * great" opens the feedback dialog.
     */
    private void showFeedbackRateDialog() {
        presenter.setBatteryEnabled(true);
        DialogFactory.create(6)
                .setIconRes(R.mipmap.common_feedback_and_rate_icon)
                .setTitle(getString(R.string.feedback_and_rate_title))
                .setContent(getString(R.string.feedback_and_rate_content))
                .setOkText(getString(R.string.feedback_and_rate_love_it))
                .setCancelText(getString(R.string.feedback_and_rate_not_great))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        AnalyticsTracker.umeng().trackEvent("rate_dialog_click_love");
                        showRateDialog();
                    }
                }).setOnCancelListener(new DialogConfig.CancelListener() {
            @Override
            public void onClick(Dialog dialog) {
                showFeedbackDialog();
            }
        }).setContext(getActivity());
    }


    /**
     * 评分对话框
     */
    private void showRateDialog() {
        AnalyticsTracker.umeng().trackEvent("rate_dialog_show");
        DialogFactory.create(5)
                .setIconRes(R.mipmap.common_rate_icon)
                .setTitle(getString(R.string.rate_title))
                .setContent(getString(R.string.main_drawer_rate_content_star_five))
                .setOkText(getString(R.string.common_ok_sure))
                .setCancelText(getString(R.string.common_no_thanks))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Calls presenter.hideProgress before opening the app's store page.
                        presenter.hideProgress();
                        AnalyticsTracker.umeng().trackEvent("rate_dialog_click_sure");
                        MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
                    }
                }).setContext(getActivity());

    }


    /**
     * OK sends feedback through the same path as the drawer's feedback item.
     */
    private void showFeedbackDialog() {
        DialogFactory.create(6)
                .setIconRes(R.mipmap.common_feedback_icon)
                .setTitle(getString(R.string.feedback_title))
                .setContent(getString(R.string.feedback_content))
                .setOkText(getString(R.string.common_ok_sure))
                .setCancelText(getString(R.string.common_no_thanks))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        PackageHelper.sendFeedback();
                    }
                }).setContext(getActivity());
    }

    /**
     * The dialog is not cancelable, so the user has to pick a button. Only OK enables wifi
     * auto-scan.
     */
    private void showWifiAutoScanDialog() {
        AnalyticsTracker.umeng().trackEvent("wifi_auto_strange_dialog_show");
        DialogFactory.create(0)
                .setCancelable(false)
                .setIconRes(R.mipmap.dialog_wifi_icon)
                .setTitle(getString(R.string.wifi_auto_scan_dialog_title))
                .setContent(getString(R.string.wifi_auto_scan_dialog_des))
                .setOkText(getString(R.string.common_dialog_ok))
                .setCancelText(getString(R.string.common_dialog_cancel))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        AnalyticsTracker.umeng().trackEvent("wifi_auto_strange_dialog_click");
                        presenter.setWifiAutoScanEnabled(true);
                    }
                })
                .setContext(getActivity());
    }


    /**
     * 启动原点动画
     */
    public void startAnimations(View ovalTwo, View ovalOne) {
        // The three fade-ins below start right away on their own, not through mainAnimatorSet.
        // Each lasts 300 ms after a 100 ms delay.
        mainAnimatorSet = new AnimatorSet();

        ovalTwoAnimator = ViewAnimations.createFadeInAnimator(ovalTwo, 300);
        ovalTwoAnimator.setInterpolator(new AccelerateInterpolator());
        ovalTwoAnimator.setStartDelay(100);
        ovalTwoAnimator.start();

        ovalOneAnimator = ViewAnimations.createFadeInAnimator(ovalOne, 300);
        ovalOneAnimator.setStartDelay(100);
        ovalOneAnimator.setInterpolator(new AccelerateInterpolator());
        ovalOneAnimator.start();

        bgAnimator = ViewAnimations.createFadeInAnimator(mScanBgView, 300);
        bgAnimator.setInterpolator(new AccelerateInterpolator());
        bgAnimator.setStartDelay(100);
        bgAnimator.start();
        // If notifications are enabled and the animation is skipped, the method returns here. That
        // skips the ad, the delayed sheet reveal, the rotations and hasAnimated. If notifications
        // are enabled but the animation is not skipped, setWifiEnabled(false) runs first and then
        // the method continues.
        if (presenter.isNotificationEnabled()) {
            if (!presenter.isAnimationSkipped()) {
                presenter.setWifiEnabled(false);
            } else {
                return;
            }
        }

        presenter.showAd();
        // Posted on the main layout, so finishBoostCheck runs about 2000 ms later on the UI
        // thread.
        mMainLayout.postDelayed(() -> {
            finishBoostCheck();
        }, 2000);

        hasAnimated = true;

        refreshBoostState(false);
        // The ovals rotate in opposite directions, a full turn in 60 s and in 90 s, starting 550
        // ms and 750 ms in.
        ObjectAnimator ovalTwoRotation = ViewAnimations.createRotationAnimator(ovalTwo, 0, -360, 60000);
        ovalTwoRotation.setInterpolator(new LinearInterpolator());
        ovalTwoRotation.setStartDelay(550);

        ObjectAnimator ovalOneRotation = ViewAnimations.createRotationAnimator(ovalOne, 0, 360, 90000);
        ovalOneRotation.setInterpolator(new LinearInterpolator());
        ovalOneRotation.setStartDelay(750);

        // The sheet slides from the bottom of the screen up to its current translationY over 700
        // ms, with a mild overshoot of 0.5.
        ObjectAnimator bottomMenu = ViewAnimations.createSlideYAnimator(mScanPreBottom, 700, screenHeight,
                mScanPreBottom.getTranslationY());
        bottomMenu.setInterpolator(new OvershootInterpolator(0.5f));
        bottomMenu.setStartDelay(50);

        // The sheet-toggle icon fades in 1050 ms after the set starts, once the slide-in has
        // mostly finished.
        ObjectAnimator infoAlphaAnim = ViewAnimations.createAlphaAnimator(mMainScanNoticeInfoShowBottomSheetIv, 0f, 1f, 300);
        infoAlphaAnim.setStartDelay(1050);

        mainAnimatorSet.playTogether(ovalTwoRotation, ovalOneRotation, infoAlphaAnim, bottomMenu);
        mainAnimatorSet.start();
    }


    // 启动动画 2 秒后调用
    private void finishBoostCheck() {
        // This calls the presenter's showBottomSheet, not this fragment's toggle of the same name.
        presenter.showBottomSheet();
    }


    @OnClick(R.id.list_applock)
    public void listJumptoAppLock() {
        clickApplockContainer();
    }

    @OnClick(R.id.main_scroll_list_applock_ll)
    public void clickApplockContainer() {
        AnalyticsTracker.umeng().trackEvent("app_lock_click");
        AnalyticsTracker.appsFlyer().trackEvent("首页点击应用锁");
        // When presenter.isRootAllowed() is true the manager opens directly. Otherwise password
        // verification runs first. Both are started with 0.
        if (presenter.isRootAllowed()) {
            ApplockManagerActivity.start(getContext(), 0);
        } else {
            AppLockVerifyPasswordActivity.start(getContext(), 0);
        }
        scheduleSheetCollapse();
        // Clears the presenter flag with setBrowserEnabled(false) and shows the app-lock notice on
        // the sheet.
        if (presenter.isAppLockState()) {
            presenter.setBrowserEnabled(false);
            mScanPreBottom.showAppLockNotice();
        }

    }

    @OnClick(R.id.list_wifi)
    public void clickWifi() {
        AnalyticsTracker.umeng().trackEvent("wifi_scan");
        // Opens wifi safety and schedules the sheet to collapse.
        WifiConnectionActivity.start(getContext());
        scheduleSheetCollapse();
    }


    @OnClick(R.id.list_browser)
    public void clickBrowser() {
        // On the first browser tap while the flag is set, it is cleared with
        // setGitboxEnabled(false) and the sheet's browser notice is hidden.
        if (presenter.isWifiState()) {
            presenter.setGitboxEnabled(false);
            mScanPreBottom.setSafeBrowserNoticeVisible(false);
        }
        AnalyticsTracker.umeng().trackEvent("safe_brower_click");
        AnalyticsTracker.appsFlyer().trackEvent("点击安全浏览");
        BrowserSafeActivity.start(getContext(), false, false);
        scheduleSheetCollapse();
    }

    @OnClick(R.id.top_listview_first_ll)
    public void onClickBattery() {
        // topLLJumpToBattery reaches this same path.
        AnalyticsTracker.umeng().trackEvent("battery_homepage_click");
        AnalyticsTracker.appsFlyer().trackEvent("首页点击电池优化");
        BatteryActivity.launch(getContext());
        scheduleSheetCollapse();
    }

    /**
     * -1 until the first updateStatusCard calls setStatusType.
     */
    private int statusType = -1;

    @OnClick(R.id.scan_btn_relativelayout)
    public void clickScan() {
        if (statusType == 4) {
            cleanJunkWithPermission("main_click_clean_status");
        } else if (statusType == 3) {
            trackAndOpenBoost("main_click_boost_status", "点击首页主按钮加速");
        } else {
            trackAndOpenOneKey("cloud_scan_click", "首页点击一键扫描");
        }
    }


    @OnClick(R.id.main_scan_btn)
    public void scanBtnClick() {
        trackAndOpenOneKey("main_btn_click", "点击主页扫描按钮");
    }

    /**
     * Skips a tracker when its action string is null or empty. Opening a scan clears
     * mainStatusOptimized, so the next MainStatus is built without it.
     */
    private void trackAndOpenOneKey(String umengAction, String appsFlyerAction) {
        if (!TextUtils.isEmpty(umengAction)) {
            AnalyticsTracker.umeng().trackEvent(umengAction);
        }
        if (!TextUtils.isEmpty(appsFlyerAction)) {
            AnalyticsTracker.appsFlyer().trackEvent(appsFlyerAction);
        }
        openOneKeyScan();
        mainStatusOptimized = false;
    }


    @OnClick(R.id.scan_pre_bottom_station)
    public void clickStation() {
        AnalyticsTracker.umeng().trackEvent("main_click_charge_station");
        AnalyticsTracker.appsFlyer().trackEvent("首页点击加油站");
        StationActivity.start(getContext());
    }

    @OnClick(R.id.main_scan_gitbox)
    public void clickGitbox() {
        // Without a network connection, only a toast is shown.
        if (NetworkUtil.isNetworkAvailable()) {
            ShuffleActivity.start(getContext());
        } else {
            ToastUtils.showToast(R.string.wifi_result_no_network);
        }
    }

    /**
     * Acts only if the sheet is expanded now. The collapse is posted on the sheet view one second
     * later, and the state is not checked again when it fires.
     */
    public void scheduleSheetCollapse() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mScanPreBottom.postDelayed(() -> collapseBottomSheet(), 1000);
        }
    }

    private void collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Only an expanded sheet is collapsed. Other states stay as they are.
     */
    public void hideBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        mDrawerLayout.closeDrawer(GravityCompat.START);

        switch (item.getItemId()) {
            case R.id.nav_feedback:
                PackageHelper.sendFeedback();
                break;
            case R.id.nav_settings:
                SettingsActivity.start(getContext());
                break;
            case R.id.nav_private_photo:
                AnalyticsTracker.umeng().trackEvent("private_photo_main_menu_click");
                // When presenter.isNotificationManaged() is true, the private-photo red dot is
                // cleared along with the presenter flag.
                if (presenter.isNotificationManaged()) {
                    presenter.setOnekeyEnabled(false);
                    setPrivatePhotoRedDot(false);
                }
                // The gallery opens without a password when isBrowserSafe() is false, or when
                // isAppLockEnabled() and isBatteryOptimized() are both true. All other cases
                // verify the password with mode 2.
                if (!presenter.isBrowserSafe()) {
                    PrivateGalleryActivity.start(getContext());
                } else {
                    if (presenter.isAppLockEnabled()) {
                        if (presenter.isBatteryOptimized()) {
                            PrivateGalleryActivity.start(getContext());
                        } else {
                            PrivatePhotoVerifyPasswordActivity.start(getContext(), 2);
                        }
                    } else {
                        PrivatePhotoVerifyPasswordActivity.start(getContext(), 2);
                    }
                }
                break;
            case R.id.nav_message_security:
                AnalyticsTracker.umeng().trackEvent("message_security_main_menu_click");
                // While the deep-scan flag is set, a tap clears the presenter state and the item's
                // hot marker.
                if (presenter.isDeepScanEnabled()) {
                    presenter.setAppLockState(false);
                    setMessageHotVisible(false);
                }

                boolean isNotifyEnable = NotifyHelper.isNotificationListenerEnabled(getContext());
                // If the notification listener is off, the presenter's wifi state is cleared
                // before routing.
                if (!isNotifyEnable) {
                    presenter.setWifiState(false);
                }
                // With memory boost enabled, only the path where the CPU is cooled and scans are
                // allowed skips password verification (mode 4). From there, and in the non-boost
                // branch, the manager opens only when the listener is on and notification access
                // is true; otherwise the setting screen opens.
                if (presenter.isMemoryBoostEnabled()) {
                    if (presenter.isCpuCooled()) {
                        if (!presenter.isScanAllowed()) {
                            SafeMessageVerifyPasswordActivity.startVerifyPassword(getContext(), 4);
                        } else {
                            if (isNotifyEnable && presenter.isNotificationAccess()) {
                                SafeMessageManagerActivity.start(getContext());
                            } else {
                                SafeMessageSettingActivity.start(getContext(), false);
                            }
                        }
                    } else {
                        SafeMessageVerifyPasswordActivity.startVerifyPassword(getContext(), 4);
                    }
                } else {
                    if (isNotifyEnable && presenter.isNotificationAccess()) {
                        SafeMessageManagerActivity.start(getContext());
                    } else {
                        SafeMessageSettingActivity.start(getContext(), false);
                    }
                }
                break;
            case R.id.nav_rate:
                AnalyticsTracker.umeng().trackEvent("sidebar_rate_click");
                MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
                presenter.hideProgress();
                break;
            case R.id.nav_update:
                // With an update available, a non-empty updateUrl opens that store page and an
                // empty one opens the app's page.
                if (updateAvailable) {
                    AnalyticsTracker.umeng().trackEvent("left_column_update");
                    if (TextUtils.isEmpty(updateUrl)) {
                        MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
                    } else {
                        MarketLauncher.openStorePage(updateUrl);
                    }
                } else {
                    ToastUtils.showToast(R.string.nav_update_check_is_newest_title);
                }
                break;
            case R.id.nav_remove_ad:
                // Without overlay permission, the base activity's isSwipeBackEnabled() is called
                // instead of the dialog.
                if (presenter.isOverlayGranted()) {
                    AnalyticsTracker.umeng().trackEvent("main_drawer_remove_ad_click");
                    AnalyticsTracker.appsFlyer().trackEvent("侧边栏点击去广告");
                    showPurchaseDialog();
                } else {
                    ((BaseActivity) getActivity()).isSwipeBackEnabled();
                }
                break;
            default:
                break;
        }

        // Returning false leaves the tapped item unselected in the NavigationView.
        return false;
    }

    private void showPurchaseDialog() {
        // Requires a finished scan and both SKU lists, and otherwise shows nothing.
        if (!presenter.isScanFinished() || purchaseList == null || skuList == null) {
            return;
        }

        AdSkuDialogData adSkuDialogData = new AdSkuDialogData();
        adSkuDialogData.setPurchases(purchaseList);
        adSkuDialogData.setSkuDetails(skuList);
        DialogFactory.create(14)
                .setTag(adSkuDialogData)
                .setOnResultListener(new DialogConfig.ResultListener() {
                    @Override
                    public void onItemClick(Dialog dialog, Object result) {
                        // The dialog's result must be a PurchaseResult. The local skuList holds
                        // the old SKUs and hides the field of the same name.
                        PurchaseResult purchaseResult = (PurchaseResult) result;
                        String productId = purchaseResult.getSku();
                        List<String> skuList = purchaseResult.getOldSkus();
                        // The scan state is checked again at click time before the presenter's
                        // requestPermissions call.
                        if (presenter.isScanFinished()) {
                            presenter.requestPermissions(getActivity(), productId, skuList);
                        }
                        dialog.dismiss();
                    }
                })
                .setContext(getContext());

    }


    @OnClick(R.id.top_listview_second_ll)
    public void topLLJumpToBattery() {
        onClickBattery();
    }


    @OnClick(R.id.memory_progress)
    public void jumpToMemoryBoost() {
        trackAndOpenBoost("sidebar_memory_boost_click", "侧边栏点击内存加速");
    }


    /**
     * The empty strings make trackAndOpenBoost skip both trackers.
     */
    @OnClick(R.id.main_scan_and_boost_right_img)
    public void rightToMemoryBoost() {
        trackAndOpenBoost("", "");
    }

    /**
     * Each tracker fires only for a non-empty action. The sheet collapse is scheduled after boost
     * starts.
     */
    private void trackAndOpenBoost(String umengAction, String appsFlyerAction) {
        if (!TextUtils.isEmpty(umengAction)) {
            AnalyticsTracker.umeng().trackEvent(umengAction);
        }

        if (!TextUtils.isEmpty(appsFlyerAction)) {
            AnalyticsTracker.appsFlyer().trackEvent(appsFlyerAction);
        }

        BoostActivity.start(getContext());
        scheduleSheetCollapse();
    }


    @OnClick(R.id.junk_clean_number)
    public void jumpToDeepScan() {
        AnalyticsTracker.appsFlyer().trackEvent("首页点击深度清理");
        cleanJunkWithPermission("deep_clean_click");
    }

    /**
     * LockMonitor decides the outcome. Granted tracks the action and opens clean-up, and denied
     * shows the storage-permission dialog. The collapse is scheduled whatever the result.
     */
    private void cleanJunkWithPermission(String value) {
        final String umengAction = value;
        LockMonitor.check(getActivity(), new LockMonitor.LockScreenCallback() {
            @Override
            public void onGranted() {
                AnalyticsTracker.umeng().trackEvent(umengAction);
                AnalyticsTracker.appsFlyer().trackEvent("点击首页主按钮垃圾");
                CleanUpActivity.start(getContext());
            }

            @Override
            public void onDenied() {
                DialogUtil.showStoragePermissionDialog(getActivity());
            }
        });
        scheduleSheetCollapse();
    }


    @OnClick(R.id.main_notification_manager_tv)
    public void jumpToNotificationManager() {
        // Opens notification settings with false and schedules the sheet collapse.
        AnalyticsTracker.umeng().trackEvent("sidebar_notification_manage_click");
        NoticeSettingActivity.start(getContext(), false);
        scheduleSheetCollapse();
    }


    @OnClick(R.id.main_cpu_cooler_circle)
    public void jumpToCpuCooler() {
        // Opens the CPU cooler and schedules the sheet collapse.
        CpuActivity.start(getContext());
        scheduleSheetCollapse();
    }

    @OnClick(R.id.scan_pre_bottom_onekey)
    public void bottomSheetOnekeyScan() {
        trackAndOpenOneKey("main_click_bottom_scan", "首页底部菜单点击一键体检");
    }


    /**
     * Despite its name, this toggles the sheet: expanded collapses, and any other state expands.
     */
    @OnClick(R.id.main_scan_notice_info_show_bottom_sheet_iv)
    public void showBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @OnClick(R.id.bottom_sheet_header_iv)
    public void closeBottomSheet() {
        hideBottomSheet();
    }


    public void onRefresh() {

    }

    @Override
    public void onPause() {
        // Pairs with onPageShown in onResume.
        super.onPause();
        presenter.onPageHidden();
    }


    @Override
    public void onDestroyView() {
        // Undoes what initViews set up: removes both observer registrations and cancels the
        // animations that are still running.
        super.onDestroyView();
        NetworkStateObservable.getInstance(getContext()).deleteObserver(this);
        NotifyEventSource.getInstance(getContext()).deleteObserver(this);

        ViewAnimations.cancelAnimator(mainAnimatorSet);
        ViewAnimations.cancelAnimator(bgAnimator);
        ViewAnimations.cancelAnimator(ovalAnimatorSet);
        mScanPreBottom.cancelAnimations();
    }


    /**
     * A bus subscriber delivered on the main thread. Limit 0 opens the one-key scan, 1 clears the
     * battery flag, 3 shows the wifi auto-scan dialog, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanResultReceiver(SearchLimit searchLimit) {
        switch (searchLimit.getLimit()) {
            case 0:
                openOneKeyScan();
                break;
            case 1:
                presenter.setBatteryEnabled(false);
                break;
            case 3:
                showWifiAutoScanDialog();
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.main_scan_activity;
    }

}
