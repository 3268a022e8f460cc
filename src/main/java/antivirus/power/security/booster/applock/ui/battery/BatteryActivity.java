/*
 * Runs the battery saver screen: a scan animation, then a three-column grid of boostable running
 * apps the user can check, and a button that hibernates the checked ones. The activity is the view
 * half of a view/presenter pair. initFragments builds BatteryPresenterImpl and then either starts
 * a real scan or, when the store says no scan is due, posts mOptimalRunnable to show the
 * optimal-status result after 4000 ms. Scan results reach showItems, which sends the boostable
 * apps' package names to the presenter. refreshView builds the grid when onDataRefreshed or
 * onDataReady runs. The start button plays the hibernating animation and kills the checked apps,
 * and the result page follows when the animation ends.
 */
package antivirus.power.security.booster.applock.ui.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.ui.battery.adapter.BatteryAppAdapter;
import antivirus.power.security.booster.applock.ui.battery.adapter.BatteryAppItemDelegate;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.DensityUtil;
import antivirus.power.security.booster.applock.widget.batterysaver.BatterySaverScanView;
import antivirus.power.security.booster.applock.widget.batterysaver.BlackHoleView;
import antivirus.power.security.booster.applock.widget.decoration.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.utils.AppListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 省电管家页面
 */
public class BatteryActivity extends BaseEndActivity implements BatteryContract.BatteryView,
        BatteryAppItemDelegate.OnSelectionChangedListener, BatteryAppItemDelegate.OnAppClickListener, BlackHoleView.OnAnimationEndListener {

    /**
     * Its scanning state decides whether back opens the quit dialog, and it also serves as the
     * handler that runs the delayed mOptimalRunnable.
     */
    @BindView(R.id.battery_saver_scan_view)
    BatterySaverScanView mScanView;

    @BindView(R.id.battery_saver_loading_layout)
    View mLoading;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_toolbar_title_txt)
    TextView mTitleTxt;

    @BindView(R.id.battery_saver_start_btn)
    Button mBatteryBtn;

    @BindView(R.id.battery_saver_recycler)
    RecyclerView mRecyclerView;

    /**
     * Holds the summed saved time of the checked apps; refreshTotal writes it and
     * onHibernateFinished reads it back into the result text.
     */
    @BindView(R.id.battery_saver_time_txt)
    TextView mTimeTxt;

    @BindView(R.id.battery_saver_unit_txt)
    TextView mUnitTxt;

    @BindView(R.id.battery_saver_hibernating_layout_root)
    View mHibernatingRoot;

    @BindView(R.id.battery_saver_hibernating_view)
    BlackHoleView mHibernatingView;

    @BindView(R.id.battery_saver_locker_card)
    View mLockerGuide;

    @BindView(R.id.battery_saver_locker_switch)
    SwitchCompat mLockerSwitch;

    // Presenter，Adapter声明；List集合声明
    private BatteryContract.BatteryPresenter mPresenter;
    private com.solvaria.ad.adapter.HeaderFooterAdapter<RunningAppInfo> mAdapter;
    /**
     * The full list from the latest showItems call, before filtering.
     */
    private List<RunningAppInfo> mItems = new ArrayList<>();
    /**
     * The boostable subset that refreshView hands to the adapter; getSelectedNames, refreshTotal
     * and onHibernating all read each item's checked flag from this list.
     */
    private List<RunningAppInfo> mDisplayItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.battery_saver_activity;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, BatteryActivity.class);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen joins the caller's task.
        if (!(context instanceof Activity)) { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); }
        context.startActivity(intent);
    }

    @Override
    public void initDataStore() {
        // Hands the current display list to the store's requestScan, with the presenter as
        // listener; before any showItems call this list is empty.
        mPresenter.cleanItems(mDisplayItems);
    }

    @Override
    public void onDataReady() {
        refreshView();
    }

    @Override
    public void showItems(List<RunningAppInfo> items) {
        // Each delivery replaces both lists and sends the package names again, so the latest
        // emission is the one shown.
        mItems = items;
        mDisplayItems = AppListHelper.filterBoostable(mItems);
        // refreshView is not called here; the grid appears only when onDataRefreshed or
        // onDataReady runs later.
        mPresenter.setHibernatingApps(AppListHelper.getPackageNames(mDisplayItems));

    }

    @Override
    public void onDataRefreshed() {
        refreshView();
    }

    /**
     * 显示可休眠的应用列表；没有时延迟显示最佳状态结果
     */
    private void refreshView() {
        dismissQuitDialog();
        // Both branches dismiss a pending quit dialog first. With no boostable apps, the scan
        // animation keeps running for 4000 ms before mOptimalRunnable stops it and shows the
        // optimal-status result.
        if (!mDisplayItems.isEmpty()) {
            mScanView.stopScan();
            mBatteryBtn.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
            setStatusBarColor(R.color.common_safe_linear_end_color);
            // Must run before the adapter is built, so every item already carries its saved time
            // when the grid binds and refreshTotal adds it up.
            applyItemSizes();
            // Each call builds a fresh layout manager and a header-wrapped adapter over
            // mDisplayItems.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mAdapter = new com.solvaria.ad.adapter.HeaderFooterAdapter<>(new BatteryAppAdapter(this, mDisplayItems, this, this));
            // The title header takes the first adapter position, ahead of the app items.
            mAdapter.addHeader(View.inflate(this, R.layout.battery_saver_list_title, null));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtil.dpToPx(this, 10f)));
            mRecyclerView.setAdapter(mAdapter);
            // Sets the button state and the total for the check state the items start with.
            refreshTotal();
        } else {
            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);
            mScanView.postDelayed(mOptimalRunnable, 4000);
        }
    }

    @OnClick(R.id.battery_saver_start_btn)
    public void onHibernating() {
        // With the start button hidden, hibernate cannot be started a second time while the
        // animation plays.
        mBatteryBtn.setVisibility(View.GONE);
        mHibernatingRoot.setVisibility(View.VISIBLE);
        setStatusBarColor(R.color.common_clean_status_bar_color);
        mHibernatingView.setOnAnimationListener(this);
        // The animation and updateItems receive only the checked apps of the shown list.
        mHibernatingView.startAnimation(getSelectedNames());
        // The kill request goes out at once, before the animation finishes; onHibernateFinished
        // only records the time and shows the result.
        List<RunningAppInfo> checked = new ArrayList<>();
        for (RunningAppInfo item : mDisplayItems) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        mPresenter.updateItems(checked);
    }


    /**
     * 如果按钮选中，List列表添加应用名称
     * @return List<String>
     */
    private List<String> getSelectedNames() {
        List<String> names = new ArrayList<>();
        for (RunningAppInfo item : mDisplayItems) {
            if (item.isChecked()) {
                names.add(item.getAppName());
            }
        }
        return names;
    }



    private void applyItemSizes() {
        for (RunningAppInfo item : mDisplayItems) {
            // Every item gets the same value, the store's notify delay from getTotalSize. For
            // example, a value of 5 with three checked apps makes refreshTotal show 15.
            item.setSavedTime(mPresenter.getTotalSize());
        }
    }

    @Override
    public void onSelectionChanged() {
        // Runs when an item's check state changes, and recomputes both the total and the button
        // state.
        refreshTotal();
    }

    @Override
    public void onAppClick(RunningAppInfo item) {

    }

    /**
     * 统计选中应用的总时长，没有选中时禁用按钮
     */
    private void refreshTotal() {
        // Two checked apps with a saved time of 30 each give 60. With nothing checked, or with
        // every value at 0, the total is 0 and the button is disabled, so hibernate cannot start.
        long total = 0;
        for (RunningAppInfo item : mDisplayItems) {
            if (item.isChecked()) {
                total += item.getSavedTime();
            }
        }
        mBatteryBtn.setEnabled(total > 0);
        showTotal(total, mTimeTxt);
    }

    private void showTotal(long total, TextView txt) {
        // Concatenation turns the long into its decimal text, so 60 becomes "60"; the unit comes
        // separately from mUnitTxt.
        txt.setText("" + total);
    }


    // 没有可休眠的应用时显示最佳状态结果
    private final Runnable mOptimalRunnable = new Runnable() {
        @Override
        public void run() {
            // Stopping the scan here means later back presses close the page instead of opening
            // the quit dialog.
            dismissQuitDialog();
            mScanView.stopScan();
            showResult(getString(R.string.clean_reached_optimal_status));
        }
    };

    /**
     * ValueCallback<Presenter>成员方法实现
     * @param presenter the presenter
     */
    @Override
    public void setPresenter(BatteryContract.BatteryPresenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null, so a missing presenter fails
        // here rather than at its first use.
        this.mPresenter = com.google.common.base.Preconditions.checkNotNull(presenter); // presenter赋值
    }


    /**
     * 设置标题与返回按钮
     */
    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden and the title text goes into the toolbar's own TextView
            // instead.
            actionBar.setDisplayShowTitleEnabled(false);
            mTitleTxt.setText(getString(R.string.battery_saver_title));
        }
        // The navigation arrow goes through onBackPressed, so it also opens the quit dialog while
        // a scan is running.
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }


    /**
     * 创建 presenter 并开始扫描
     */
    @Override
    protected void initFragments() {
        initPresenters(false);
        // The constructor calls setPresenter(this), which already stores the presenter in
        // mPresenter. Everything below in this method depends on mPresenter being set.
        mPresenter = new BatteryPresenterImpl(this,
                batterySaverStore, memoryStore, generalSettings, configStore);
        // The same 32768 is passed to buildEndViewModel in showResult, so keep the two values matched.
        presenter.onPrimaryAction(32768);
        // isScanning is true when the store reports that the saver period has expired, and then a
        // real scan starts. Otherwise the scan animation only plays for 4000 ms before the
        // optimal-status result appears.
        if (mPresenter.isScanning()) {
            mScanView.startScan();
            mPresenter.startScan();
        } else {
            mScanView.startScan();
            mScanView.postDelayed(mOptimalRunnable, 4000);
        }

        // The locker card appears only when isFirstLaunch is true and the locker is still off;
        // with the locker already enabled it stays hidden.
        mLockerGuide.setVisibility(mPresenter.isFirstLaunch() &&
                !mPresenter.isLockerEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * 休眠动画结束：按开关启用智能锁，执行休眠并显示结果页
     */
    @Override
    public void onHibernateFinished() {
        // The locker is only turned on when the card's switch is checked; an unchecked switch
        // leaves the setting as it was and does not turn it off.
        if (mLockerSwitch.isChecked()) {
            mPresenter.setLockerEnabled(true);
            AnalyticsTracker.umeng().trackEvent("battery_saver_smart_lock_open");
        }
        mPresenter.hibernate();
        // The result text reuses the on-screen total and unit, for example the progress text, then
        // " 60 ", then the unit.
        showResult(getString(R.string.battery_saver_hibernating_progress) +
                " " + mTimeTxt.getText() + " " + mUnitTxt.getText());
    }

    /**
     * 显示结果页
     * @param result display string
     */
    private void showResult(String result) {
        // Stops a delayed or late callback from showing the end page once onDestroy has set
        // mDestroyed.
        if (mDestroyed) { return; }
        showEndPage(presenter.buildEndViewModel(result, R.mipmap.common_safe_icon,
                getString(R.string.battery_saver_result_desc), 32768));
    }



    /**
     * 页面生命周期：onDestroy，onBackPressed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the cleanup below, so any showResult call from this point on returns early.
        mDestroyed = true;
        if (mScanView != null) {
            if (mScanView.isScanning()) {
                mScanView.stopScan();
                // dismissQuitDialog runs here only when a scan was still active, matching the
                // stopScan.
                dismissQuitDialog();
            }
            // Removes a pending mOptimalRunnable so it cannot run against a destroyed page.
            mScanView.removeCallbacks(mOptimalRunnable);
        }
        if (mHibernatingView != null) {
            mHibernatingView.cancelAllAnimations();
        }
        if (mPresenter != null) {
            // onPageHidden resets the store's scan state and unsubscribes the scan stream, so no
            // further showItems calls reach this activity.
            mPresenter.onPageHidden();
        }
    }

    @Override
    public void onBackPressed() {
        // Back during a scan is routed to showQuitDialog instead of closing the page.
        if (mScanView.isScanning()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

}
