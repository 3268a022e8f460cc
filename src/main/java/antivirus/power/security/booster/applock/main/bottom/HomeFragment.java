/*
 * Builds the home tab as one RecyclerView: a scan header whose artwork rotates slowly and shows
 * the current protection level, the BottomAdapter items, and a footer of battery, clean, CPU and
 * boost shortcuts. A BottomTimerContract.TimerPresenter, set through setPresenter before the views
 * are built, supplies the update link, is refreshed at start and is told when the page shows or
 * hides. Through the TimerView methods this fragment shows items, toasts and the two update
 * dialogs. showEmpty builds a status card from presenter figures and the optimized flag, which
 * header taps clear and the MAIN_STATUS_OPTIMIZED event sets.
 */
package antivirus.power.security.booster.applock.main.bottom;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.search.SearchLimit;
import antivirus.power.security.booster.applock.main.bottom.adapter.BottomAdapter;
import antivirus.power.security.booster.applock.main.menu.MenuItem;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.StatusListener;
import antivirus.power.security.booster.applock.ui.main.status.state.NeverScannedState;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.util.CustomToast;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.LockMonitor;
import antivirus.power.security.booster.applock.util.MarketLauncher;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener, BottomTimerContract.TimerView {

    @BindView(R.id.bottom_main_fragment_recycler)
    RecyclerView mRecyclerView;

    private BottomAdapter adapter;
    /**
     * Puts the scan view above the menu items and the home shortcuts below them; the RecyclerView
     * is bound to this wrapper, which is why showItems notifies it rather than adapter.
     */
    private com.solvaria.ad.adapter.HeaderFooterAdapter<BottomAdapter> wrapperAdapter;

    private View scanView;
    private View homeView;

    private BottomTimerContract.TimerPresenter presenter;

    private ObjectAnimator rotateAnimator;
    /**
     * Set by the MAIN_STATUS_OPTIMIZED event and cleared when a scan is opened from the header;
     * passed to MainStatus on each showEmpty.
     */
    private boolean optimized;
    /**
     * Update link read once in initViews; both update dialogs use it to choose the store page to
     * open.
     */
    private String updateUrl;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike the More and Tool tabs, no item click listener is given here; taps on the header
        // and footer go to onClick.
        adapter = new BottomAdapter(getContext(), new ArrayList<>(), null);
        wrapperAdapter = new com.solvaria.ad.adapter.HeaderFooterAdapter<>(adapter);

        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // wrapper adds it as the header below.
        scanView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_main_scan_layout, mRecyclerView, false);
        scanView.findViewById(R.id.bottom_main_scan_bg_img).setOnClickListener(this);
        scanView.findViewById(R.id.bottom_main_scan_state_img).setOnClickListener(this);
        scanView.findViewById(R.id.bottom_main_scan_state_tv).setOnClickListener(this);

        // One full turn of the background image every 60 000 ms; the linear interpolator keeps the
        // speed constant, and the 500 ms delay applies each time onResume starts it.
        rotateAnimator = ViewAnimations.createRotationAnimator(scanView.findViewById(R.id.bottom_main_scan_bg_img), 0f, 360f, 60_000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setStartDelay(500);

        homeView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_main_home_layout, mRecyclerView, false);
        homeView.findViewById(R.id.bottom_main_home_battery_layout).setOnClickListener(this);
        homeView.findViewById(R.id.bottom_main_home_clean_layout).setOnClickListener(this);
        homeView.findViewById(R.id.bottom_main_home_cpu_layout).setOnClickListener(this);
        homeView.findViewById(R.id.bottom_main_home_boost_layout).setOnClickListener(this);

        wrapperAdapter.addHeader(scanView);
        wrapperAdapter.addFooter(homeView);

        mRecyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.notifyDataSetChanged();

        // presenter must already be set here. The link is captured only once, so a later change in
        // the presenter never reaches the dialogs.
        updateUrl = presenter.getTimeText();
        presenter.refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bottom_main_fragment;
    }

    @Override
    public void setPresenter(BottomTimerContract.TimerPresenter p) {
        presenter = p;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageHidden in onPause, so the presenter hears each time the tab becomes
        // visible or hidden.
        presenter.onPageShown();
        rotateAnimator.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
        // end() moves the animation to its final angle and stops it instead of leaving it running
        // while the page is paused.
        rotateAnimator.end();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final stop of the animator when the fragment is destroyed.
        ViewAnimations.cancelObjectAnimator(rotateAnimator);
    }

    /**
     * The days text is formatted into the protect-day string and shown as a toast with the exit
     * icon.
     */
    @Override
    public void showTitle(String days) {
        CustomToast.create().showWithIcon(R.mipmap.exit_app_toast_icon,
                getString(R.string.notify_tip_protect_day, days));

    }

    @Override
    public void showTimeMessage(String string) {
        AnalyticsTracker.umeng().trackEvent("auto_update_dialog_show");
        AnalyticsTracker.appsFlyer().trackEvent("自动升级弹窗展示");
        // Non-cancelable update dialog (type 1) with update and cancel buttons; its display and
        // the update tap are each logged to both analytics trackers.
        DialogFactory.create(1)
                .setCancelable(false)
                .setTitle(getString(R.string.update_title))
                .setContent(string)
                .setOkText(getString(R.string.setting_update))
                .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        AnalyticsTracker.umeng().trackEvent("auto_update_dialog_click");
                        AnalyticsTracker.appsFlyer().trackEvent("自动升级弹窗点击更新");
                        if (TextUtils.isEmpty(updateUrl)) {
                            MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
                        } else {
                            if (updateUrl.contains("market")) {
                                String[] split = updateUrl.split("=");
                                MarketLauncher.openStorePage(split[1]);
                            } else {
                                MarketLauncher.openStorePage(updateUrl);
                            }
                        }
                    }
                })
                .setOnCancelListener(new DialogConfig.CancelListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setContext(getActivity());
    }

    @Override
    public void showDuration(String string) {
        AnalyticsTracker.umeng().trackEvent("forced_upgrade_dialog_show");
        // Forced-update dialog (type 4) with only an update button, not cancelable and not closed
        // by outside touches; the tap handler opens the store without dismissing the dialog.
        DialogFactory.create(4)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContent(string)
                .setOkText(getString(R.string.nav_item_update))
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        AnalyticsTracker.umeng().trackEvent("forced_upgrade_dialog_click");
                        // Same store selection as in showTimeMessage.
                        if (TextUtils.isEmpty(updateUrl)) {
                            MarketLauncher.openAppPage("antivirus.power.security.booster.applock");
                        } else {
                            if (updateUrl.contains("market")) {
                                String[] split = updateUrl.split("=");
                                MarketLauncher.openStorePage(split[1]);
                            } else {
                                MarketLauncher.openStorePage(updateUrl);
                            }
                        }
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Any key event reaching the dialog, such as back, finishes the host activity and is
            // consumed by returning true, so the user either updates or leaves.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                getActivity().finish();
                dialog.dismiss();
                return true;
            }
        })
                .setContext(getActivity());
    }

    @Override
    public void showItems(List<MenuItem> items) {
        // Items go into the inner adapter, but the change is announced on the wrapper, the adapter
        // the RecyclerView is bound to.
        adapter.setItems(items);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Starts the presenter first, then reads its figures for the status card.
        presenter.start();
        int minutes = presenter.getMinutes();
        int count = presenter.getCount();
        int percent = presenter.getPercent();
        long time = presenter.getTime();
        // When the presenter is not active the count passed on is one higher, e.g. a count of 3
        // becomes 4.
        if (!presenter.isActive()) {
            count++;
        }

        // Always starts from NeverScannedState with both boolean flags false; the resulting card
        // comes back through the listener after refresh().
        new MainStatus(new NeverScannedState(), minutes, count, percent, false, false, time, optimized,
                new StatusListener() {
                    @Override
                    public void accept(StatusCard card) {
                        // The card may arrive after the fragment has left its activity or while
                        // that activity is finishing; such cards are dropped before any view or
                        // resource is touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        showStatus(card);
                        // The card's priority becomes the presenter's interval.
                        presenter.setInterval(card.getPriority());
                    }
                })
                .refresh();
    }

    private void showStatus(StatusCard card) {
        // Levels 0, 1 and 2 select the safe, risk and danger artwork; any other level keeps the
        // previous artwork but still updates the title.
        switch (card.getLevel()) {
            case 0:
                ((ImageView) scanView.findViewById(R.id.bottom_main_scan_bg_img)).setImageResource(R.mipmap.scan_safe_bg);
                scanView.findViewById(R.id.bottom_main_scan_state_img).setBackgroundResource(R.drawable.scan_safe_bg);
                break;
            case 1:
                ((ImageView) scanView.findViewById(R.id.bottom_main_scan_bg_img)).setImageResource(R.mipmap.scan_risk_bg);
                scanView.findViewById(R.id.bottom_main_scan_state_img).setBackgroundResource(R.drawable.scan_risk_bg);
                break;
            case 2:
                ((ImageView) scanView.findViewById(R.id.bottom_main_scan_bg_img)).setImageResource(R.mipmap.scan_danger_bg);
                scanView.findViewById(R.id.bottom_main_scan_state_img).setBackgroundResource(R.drawable.scan_danger_bg);
                break;
        }
        ((TextView) scanView.findViewById(R.id.bottom_main_scan_state_tv)).setText(card.getTitle());
    }

    @Override
    public void onClick(View v) {
        // Footer shortcuts open their tool screens; any of the three header views starts the
        // one-key scan.
        int id = v.getId();
        switch (id) {
            case R.id.bottom_main_home_battery_layout:
                BatteryActivity.launch(getContext());
                break;
            case R.id.bottom_main_home_clean_layout:
                // Clean-up passes LockMonitor's check first; when it is denied, a storage
                // permission dialog is shown instead of the screen.
                LockMonitor.check(getActivity(), new LockMonitor.LockScreenCallback() {
                    @Override
                    public void onGranted() {
                        CleanUpActivity.start(getContext());
                    }

                    @Override
                    public void onDenied() {
                        DialogUtil.showStoragePermissionDialog(getActivity());
                    }
                });
                break;
            case R.id.bottom_main_home_cpu_layout:
                CpuActivity.start(getContext());
                break;
            case R.id.bottom_main_home_boost_layout:
                BoostActivity.start(getContext());
                break;
            case R.id.bottom_main_scan_bg_img:
            case R.id.bottom_main_scan_state_img:
            case R.id.bottom_main_scan_state_tv:
                OneKeyActivity.launch(getContext());
                // The next status card built by showEmpty treats the device as not optimized until
                // MAIN_STATUS_OPTIMIZED arrives again.
                optimized = false;
                break;
        }
    }

    /**
     * The base class handles the event first; here only MAIN_STATUS_OPTIMIZED is acted on and
     * other events are ignored.
     */
    @Override
    public void onEvent(String event) {
        super.onEvent(event);
        switch (event) {
            case "MAIN_STATUS_OPTIMIZED":
                optimized = true;
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus; a limit of 0 opens the one-key scan, and other
     * limits do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanResultReceiver(SearchLimit searchLimit) {
        switch (searchLimit.getLimit()) {
            case 0:
                OneKeyActivity.launch(getContext());
                break;
        }
    }
}
