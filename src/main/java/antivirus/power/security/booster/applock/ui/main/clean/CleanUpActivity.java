/*
 * Runs a junk scan and then an animated clean. When the presenter says a clean is due, six empty
 * junk groups are built and CleanService is bound. Once the service connects, the presenter scans
 * and reports back through the show*Junks methods and showRunningApps; each fills one group and
 * adds its total through addScannedSize. When all five results are in, checkAndFinish expands the
 * non-empty groups and slides in the clean button. A click lists the checked junks, removes and
 * slides them away, then showResult(false) posts a CleanResult on the EventBus and shows the end
 * page; when no clean is due, the cleaning view plays at once and the end page shows the optimal
 * status.
 */
package antivirus.power.security.booster.applock.ui.main.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.data.cleansource.model.CleanItem;
import antivirus.power.security.booster.applock.data.cleansource.model.CleanResult;
import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;
import antivirus.power.security.booster.applock.data.cleansource.model.SizeHolder;
import antivirus.power.security.booster.applock.ui.main.clean.adapter.CleanExpandableAdapter;
import antivirus.power.security.booster.applock.ui.main.clean.adapter.CleanItemAdapter;
import antivirus.power.security.booster.applock.ui.main.clean.junk.JunkTypeCache;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.FloatAnimator;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.ProgressAnimator;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.widget.animator.ScanItemAnimator;
import antivirus.power.security.booster.applock.widget.clean.CleanningView;
import antivirus.power.security.booster.applock.widget.clean.FloatTitleExpandableListView;
import antivirus.power.security.booster.applock.widget.decoration.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.utils.AppListHelper;
import com.fast.android.boostlibrary.util.SizeFormatter;
import antivirus.power.security.booster.applock.widget.views.HorizontalProgress;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves both as the scan view of the clean contract and as a cleaning-finish listener; its own
 * initDataStore is empty, because initFragments passes the cleaning view a separate listener.
 */
public class CleanUpActivity extends BaseEndActivity implements CleanContract.CleanView,
        CleanningView.CleaningFinishListener {
    /**
     * Set only while the service is bound: null before onServiceConnected and again after a
     * disconnect.
     */
    private CleanService cleanService;
    /**
     * These five flags each flip once their result arrives, and isAllScanned needs all of them;
     * group 0 has no flag and nothing shown here fills it.
     */
    private boolean apkScanned;
    private boolean cacheScanned;
    private boolean residualScanned;
    private boolean tempScanned;
    private boolean systemJunkScanned;
    private CleanExpandableAdapter expandableAdapter;
    /**
     * Built only on the scan path in initFragments, with six groups whose type equals their index,
     * so get(n) and expandGroup(type) address the same group.
     */
    private List<JunkType> junkTypes;
    /**
     * Sums the scanned totals while results arrive, is replaced by the presenter's total once
     * scanning ends, and is then moved up or down by the check listeners; it starts the shrinking
     * animation and fills the result subtitle.
     */
    private long selectedSize = 0;
    /**
     * Each animated value is drawn into the large size and unit texts through showSize.
     */
    private FloatAnimator sizeCounter = new FloatAnimator(new FloatAnimator.ValueChangeListener() {
        @Override
        public void onValueChanged(float newValue) {
            showSize(mScanSizeView, mScanUnitView, (long) newValue);
        }
    });
    private ProgressAnimator progressCounter = new ProgressAnimator(new ProgressAnimator.ProgressListener() {
        @Override
        public void onProgress(float progress) {
            mProgressbar.setProgress(progress);
        }
    });
    private CleanContract.CleanPresenter cleanPresenter;
    /**
     * Holds only the newest path; the 10 ms ticker reads it, so paths that arrive faster than that
     * are never shown.
     */
    private String currentPath;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.clean_scanning_collapsing_progressbar)
    HorizontalProgress mProgressbar;
    @BindView(R.id.clean_scan_clean_btn)
    Button mCleanButton;
    @BindView(R.id.common_collapsing_size_textview)
    TextView mScanSizeView;
    @BindView(R.id.common_collapsing_unit_textview)
    TextView mScanUnitView;
    @BindView(R.id.clean_scanning_collapsing_selected_size_textview)
    TextView mSelectedSizeView;
    @BindView(R.id.clean_scanning_collapsing_path_textview)
    TextView mScanPathView;
    @BindView(R.id.clean_scan_clean_btn_wrapper)
    ViewGroup mCleanBtnWrapper;
    @BindView(R.id.clean_scan_recycler)
    FloatTitleExpandableListView mRecyclerView;
    @BindView(R.id.clean_clean_recycler)
    RecyclerView mCleanRecyclerView;
    @BindView(R.id.clean_cleanning_layout)
    View mCleanningLayout;
    @BindView(R.id.clean_cleanning_view)
    CleanningView mCleanningView;
    private Subscription pathSubscription;
    /**
     * Counts ticks across every ticker and is never reset, so once it passes 1500 any ticker
     * started later stops on its first tick.
     */
    private int pathUpdateCount;
    private CleanItemAdapter cleanAdapter;
    private List<CleanItem> cleanItems;
    private Subscription delaySubscription;
    /**
     * Rows removed by the countdown; the third removal hands over to the slide-out.
     */
    private int animatedStepCount;
    /**
     * A full, unsorted copy of the running apps, including type 3 apps that are left out of group
     * 3.
     */
    private List<RunningAppInfo> scannedItems = new ArrayList<>();
    /**
     * Accumulates memory sizes over every showRunningApps call, since nothing resets it.
     */
    private long scannedJunkSize;
    private List<Animator> slideAnimators = new ArrayList<>();
    private AnimatorSet slideAnimatorSet;
    /**
     * Shared by the size animation and the delayed result, so the size reaches zero as the end
     * page appears.
     */
    private long animationDuration;
    private ValueAnimator sizeAnimator;

    public static void start(Context context) {
        Intent intent = new Intent(context, CleanUpActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Category sizes are not shown on this screen; the group totals come through the show*Junks
     * calls.
     */
    @Override
    public void updateCategorySize(int category, long size) {}

    @Override
    protected void initFragments() {
        initPresenters(false);
        cleanPresenter = new CleanPresenterImpl(memoryStore, cleanStore, this);
        presenter.onPrimaryAction(28673);
        // Without a due clean, no scan is run: no groups are built, no service is bound and only
        // the cleaning view plays.
        if (cleanPresenter.isCleanDue()) {
            setStatusBarColor(R.color.common_safe_linear_end_color);
            mScanSizeView.setTextColor(ContextCompat.getColor(this, R.color.common_danger_linear_txt_color));
            // create empty groups
            junkTypes = new ArrayList<>();
            // Groups are created empty and checked so the list has all its headers before any
            // result arrives.
            for (int i = 0; i < 6; i++) {
                JunkType junkType = new JunkType();
                junkType.setType(i);
                junkType.setChildrenChecked(true);
                junkType.setJunks(new ArrayList<BaseJunk>());
                junkTypes.add(junkType);
            }
            initExpandableList();
            Intent serviceIntent = new Intent(this, CleanService.class);
            // Binding is asynchronous; the scan itself starts in onServiceConnected, not here.
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);

            // The result arrives in showRunningApps, which fills group 3.
            cleanPresenter.loadRunningApps();
            progressCounter.start();
            sizeCounter.start();
        } else {
            mCleanningLayout.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);
            mCleanningView.hideTexts();
            // do clean
            mCleanningView.startClean(new CleanningView.CleaningFinishListener() {
                @Override
                public void initDataStore() {
                    showResult(true);
                }
            }, new ArrayList(), selectedSize);

            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);
        }
    }

    private void showResult(boolean reachOptimized) {
        // While the presenter reports a clean in progress, the end page is not shown.
        if (cleanPresenter.isCleaning()) {
            return;
        }
        // Only a real clean (false) builds and posts the CleanResult; the optimal path posts
        // nothing.
        if (!reachOptimized) {
            finishClean();
        }
        AnalyticsTracker.umeng().trackEvent("deep_scan_end_show");
        AnalyticsTracker.appsFlyer().trackEvent("\u6df1\u5ea6\u626b\u63cf\u7ed3\u675f\u9875\u5c55\u793a");
        String subtitle;
        // For a clean, the subtitle shows selectedSize as it stood before the clean, e.g. about 12
        // MB when 12 MB was selected, because the shrinking animation changes only the text views.
        if (reachOptimized) {
            subtitle = getString(R.string.clean_reached_optimal_status);
        } else {
            subtitle = getString(R.string.memory_boost_result_size, SizeFormatter.format(selectedSize));
        }
        showEndPage(presenter.buildEndViewModel(getString(R.string.clean_toolbar_title),
                R.mipmap.common_safe_icon, subtitle, 28673));

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the service's local binder, so the service has to run in this
            // process.
            cleanService = ((CleanService.LocalBinder) service).getService();
            // When the service finishes scanning, the path ticker stops, even if some results are
            // still to arrive.
            cleanService.setOnScanFinishedListener(new CleanService.OnScanFinishedListener() {
                @Override
                public void onScanFinished() {
                    stopScanPath();
                }
            });
            // cleanPresenter can be null here only if the connection arrives before initFragments
            // assigned it.
            if (cleanService != null && cleanPresenter != null) {
                cleanPresenter.startScan(cleanService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the service's listener and drops the reference, so onDestroy will not unbind
            // or destroy it again.
            if (cleanService != null) {
                cleanService.onDestroy();
                cleanService.setOnScanFinishedListener(null);
                cleanService = null;
            }
        }
    };

    @OnClick({R.id.clean_scan_clean_btn})
    public void onCleanClick() {
        // The scan list and button are swapped for a second list that holds only the checked
        // junks.
        mRecyclerView.setVisibility(View.GONE);
        mCleanBtnWrapper.setVisibility(View.GONE);
        cleanItems = buildCleanItems();
        mCleanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCleanRecyclerView.setItemAnimator(new ScanItemAnimator());
        cleanAdapter = new CleanItemAdapter(this, R.layout.clean_second_item, cleanItems);
        // Adds 10 dp of spacing below each row.
        mCleanRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DisplayUtil.dpToPx(this, 10f)));
        mCleanRecyclerView.setAdapter(cleanAdapter);
        mCleanRecyclerView.setVisibility(View.VISIBLE);

        startCountdown();
        animationDuration = calculateSlideDelay();
        // Example: two checked items give (2 + 1) × 400 = 1200 ms before the end page, the same
        // time the size takes to count down.
        mCleanRecyclerView.postDelayed(showResultRunnable, animationDuration);
        startSizeAnimation();
    }

    private void startSizeAnimation() {
        // Counts from the selected size down to 0 over the slide delay.
        sizeAnimator = ValueAnimator.ofFloat(selectedSize, 0);
        sizeAnimator.setDuration(animationDuration);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                String sizeStr = SizeFormatter.format((long) value);
                String[] split = sizeStr.split(" ");
                // A formatted value that does not split into exactly number and unit leaves the
                // texts unchanged for that frame.
                if (split.length == 2) {
                    mScanSizeView.setText(split[0]);
                    mScanUnitView.setText(split[1]);
                }
            }
        });
        sizeAnimator.start();
    }

    /**
     * Types 0 and 3 are left out of the clean items. Type 3 holds the running apps built in
     * showRunningApps, which go out separately through setBoostItems. The scan is only stopped when
     * every listed junk was checked.
     */
    private void finishClean() {
        List<BaseJunkType> cleanResult = new ArrayList<>();
        for (JunkType junkType : junkTypes) {
            // Groups 0 and 3 are passed over by type, not by position.
            if (junkType.getType() == 0 || junkType.getType() == 3) {
                continue;
            }
            cleanResult.add(junkType);
        }
        CleanResult result = new CleanResult();
        result.setCleanItems(cleanResult);
        // each running app goes with the check of its row in group 3
        for (RunningAppInfo app : scannedItems) {
            // Checks every group-3 row for each app; an app with no matching row, such as a type 3
            // app, keeps its own checked state.
            for (BaseJunk junk : junkTypes.get(3).getJunks()) {
                if (app.getPackageName().equals(junk.getPackageName())) {
                    app.setChecked(junk.isChecked());
                }
            }
        }
        result.setBoostItems(scannedItems);
        EventBus.getInstance().post(result);
        cleanPresenter.refreshJunkCache();
        if (allItemsChecked()) {
            cleanPresenter.recordCleanTime();
        }
    }

    private boolean allItemsChecked() {
        // Groups that are null or empty are skipped, so when every group is empty the result is
        // true.
        boolean itemsChecked = true;
        for (JunkType junkType : junkTypes) {
            List<BaseJunk> junks = junkType.getJunks();
            if (junks == null || junks.isEmpty()) {
                continue;
            }
            for (BaseJunk junk : junks) {
                if (!junk.isChecked()) {
                    itemsChecked = false;
                    break;
                }
            }
            if (!itemsChecked) {
                break;
            }
        }
        return itemsChecked;
    }

    private long calculateSlideDelay() {
        long delay;
        int stepCount = cleanItems.size();
        // Short lists get one 400 ms step per item plus one: 0 items give 400 ms, 3 items give
        // 1600 ms; four or more always get 1900 ms.
        if (stepCount <= 3) {
            stepCount += 1;
            delay = stepCount * 400;
        }
        else {
            delay = 1900;
        }
        return delay;
    }

    private void startCountdown() {
        // Ticks every 400 ms, delivered on the main thread so the adapter is only changed from the
        // UI thread; ticks that pile up are dropped.
        delaySubscription = Observable.interval(400, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Always removes the first row, so the list empties from the top.
                        cleanAdapter.removeItem(0);
                        animatedStepCount++;
                        // After three removals the countdown stops and the remaining visible rows
                        // slide out 500 ms later.
                        if (animatedStepCount == 3) {
                            delaySubscription.unsubscribe();
                            mCleanRecyclerView.postDelayed(slideRunnable, 500);
                            return;
                        }
                        // A list that runs out before three removals ends the countdown without a
                        // slide-out.
                        if (cleanItems.isEmpty()) {
                            delaySubscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Kept as fields so onDestroy can remove them from the view's pending callbacks.
     */
    private Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            startSlideOutAnimation();
        }
    };
    private Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            showResult(false);
        }
    };

    private void startSlideOutAnimation() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCleanRecyclerView.getLayoutManager();
        // The stagger spreads the visible rows over about 400 ms: with lastPos 5 the step is 400 /
        // 5 = 80, trimmed to 70, so row 5 starts at 350 ms; with lastPos 0 it is 40, trimmed to
        // 30.
        int lastPos = layoutManager.findLastVisibleItemPosition();
        int delay;
        if (lastPos != 0) {
            delay = 400 / lastPos;
        }
        else {
            delay = 40;
        }
        // Steps of 30 ms or less are kept as they are, e.g. lastPos 20 gives 20 ms.
        if (delay > 30) {
            delay -= 10;
        }

        for (int i = 0; i <= lastPos; i++) {
            View view = layoutManager.findViewByPosition(i);
            // Positions that are not laid out have no view and get no animator.
            if (view == null) {
                continue;
            }
            int pos = i;
            // Each row slides left by its own width over 400 ms.
            ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth());
            oa.setDuration(400);
            oa.setStartDelay(pos * delay);
            slideAnimators.add(oa);
        }
        slideAnimatorSet = new AnimatorSet();
        slideAnimatorSet.playTogether(slideAnimators);
        slideAnimatorSet.start();
    }

    private List<CleanItem> buildCleanItems() {
        List<CleanItem> items = new ArrayList<>();
        for (int j = 0; j < junkTypes.size(); j++) {
            List<BaseJunk> junks = junkTypes.get(j).getJunks();
            // Empty groups add nothing; within a group only checked junks become items.
            if (junks.isEmpty()) {
                continue;
            }
            for (BaseJunk junk : junks) {
                if (!junk.isChecked()) {
                    continue;
                }
                CleanItem item = new CleanItem();
                // The count field holds the group index: two checked junks out of three in group 1
                // give two items with count 1.
                item.setCount(j);
                item.setName(junk.getName());
                item.setDescription(junk.getDescription());
                item.setSize(junk.getSize());
                item.setPath(junk.getPath());
                item.setIcon(junk.getIcon());
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void initDataStore() {}

    @Override
    public void showTempJunks(List<BaseJunk> baseJunks, long totalJunkSize) {
        // Temp results fill group 5 only the first time; a repeated call adds 0 but still re-runs
        // checkAndFinish through addScannedSize.
        if (!tempScanned && junkTypes.size() > 5) {
            JunkType junkType = junkTypes.get(5);
            if (junkType != null) {
                junkType.setSize(totalJunkSize);
                junkType.setJunks(baseJunks);
                junkType.setSelected(true);
            }
            expandableAdapter.notifyDataSetChanged();
            tempScanned = true;
            addScannedSize(totalJunkSize);
        }
        else {
            tempScanned = true;
            addScannedSize(0);
        }
    }

    @Override
    public void showApkJunks(List<BaseJunk> baseJunks, long totalJunkSize) {
        // APK results go to group 4; a repeated call only sets the flag and adds 0.
        if (!apkScanned && junkTypes.size() > 4) {
            JunkType junkType = junkTypes.get(4);
            if (junkType != null) {
                junkType.setSize(totalJunkSize);
                junkType.setJunks(baseJunks);
                junkType.setSelected(true);
            }
            expandableAdapter.notifyDataSetChanged();
            apkScanned = true;
            addScannedSize(totalJunkSize);
        }
        else {
            apkScanned = true;
            addScannedSize(0);
        }
    }

    @Override
    public void showResidualJunks(List<BaseJunk> baseJunks, long totalJunkSize) {
        // Residual results go to group 2, in the same once-only pattern.
        if (!residualScanned && junkTypes.size() > 2) {
            JunkType junkType = junkTypes.get(2);
            if (junkType != null) {
                junkType.setSize(totalJunkSize);
                junkType.setJunks(baseJunks);
                junkType.setSelected(true);
            }
            expandableAdapter.notifyDataSetChanged();
            residualScanned = true;
            addScannedSize(totalJunkSize);
        }
        else {
            residualScanned = true;
            addScannedSize(0);
        }
    }

    @Override
    public void showCacheJunks(List<BaseJunk> baseJunks, long totalJunkSize) {
        // Cache results go to group 1; the first call sets the size, junks and selection, and
        // refreshes the list.
        if (!cacheScanned && junkTypes.size() > 1) {
            JunkType junkType = junkTypes.get(1);
            if (junkType != null) {
                junkType.setSize(totalJunkSize);
                junkType.setJunks(baseJunks);
                junkType.setSelected(true);
            }
            expandableAdapter.notifyDataSetChanged();
            cacheScanned = true;
            addScannedSize(totalJunkSize);
        }
        else {
            cacheScanned = true;
            addScannedSize(0);
        }
    }

    @Override
    public void showScanPath(String path) {
        currentPath = path;
        // Only one ticker runs at a time; later calls just replace currentPath.
        if (pathSubscription == null || pathSubscription.isUnsubscribed()) {
           // Redraws the path every 10 ms on the main thread; 1500 ticks is about 15 seconds.
           pathSubscription = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                   .onBackpressureDrop()
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Subscriber<Long>() {
                       @Override
                       public void onNext(Long aLong) {
                           Logger.debug("ScanActivity", " scanning path " + currentPath);
                           if (currentPath != null) {
                               String content = currentPath;
                               // Drops the first 20 characters: "/storage/emulated/0/Android/data"
                               // shows as "Android/data"; paths of 20 characters or fewer show
                               // whole.
                               if (content.length() > 20) {
                                   content = content.substring(20);
                               }
                               mScanPathView.setText(content);
                           }
                           pathUpdateCount++;
                           if (pathUpdateCount > 1500 && pathSubscription != null && !pathSubscription.isUnsubscribed()) {
                               pathSubscription.unsubscribe();
                           }
                       }

                       @Override
                       public void onError(Throwable e) {

                       }

                       @Override
                       public void onCompleted() {

                       }
                   });
        }
    }

    @Override
    public void showRunningApps(List<RunningAppInfo> list) {
        // The unsorted full list is kept for finishClean, while the sorted copy becomes group-3
        // rows.
        scannedItems.clear();
        scannedItems.addAll(list);
        List<BaseJunk> baseJunks = new ArrayList<>();
        list = AppListHelper.sort(list);
        for (RunningAppInfo item : list) {
            // Type 3 apps are left out of the rows and the size, but stay in scannedItems.
            if (item.getType() == 3) {
                continue;
            }
            BaseJunk baseJunk = new BaseJunk();
            baseJunk.setPackageName(item.getPackageName());
            baseJunk.setAppName(item.getAppName());
            baseJunk.setSize(item.getMemorySize());
            // Each app row starts checked and sized by the app's memory.
            baseJunk.setChecked(true);
            scannedJunkSize += item.getMemorySize();
            baseJunks.add(baseJunk);
        }
        setSystemJunk(baseJunks, scannedJunkSize);
    }

    private void setSystemJunk(List<BaseJunk> junks, long size) {
        // Without a fourth group the result is still counted as done, with 0 added.
        if (junkTypes.size() <= 3) {
            systemJunkScanned = true;
            addScannedSize(0);
            return;
        }
        JunkType junkType = junkTypes.get(3);
        if (junkType != null) {
            junkType.setSize(size);
            junkType.setJunks(junks);
            junkType.setSelected(true);
        }
        expandableAdapter.notifyDataSetChanged();
        systemJunkScanned = true;
        addScannedSize(size);
    }

    private boolean isAllScanned() {
        return apkScanned && cacheScanned
                && residualScanned && tempScanned && systemJunkScanned;
    }

    private void expandNonEmptyGroups() {
        boolean otherGroupEmpty = true;
        // Checks every group, group 0 included, for at least one junk.
        for (JunkType junkType : junkTypes) {
            if (junkType.getJunks().size() > 0) {
                otherGroupEmpty = false;
                break;
            }
        }
        if (otherGroupEmpty) {
            // nothing to clean, show the result page
            showResult(true);
        }
        else {
            // expand group
            for (JunkType junkType : junkTypes) {
                int groupSize = junkType.getJunks().size();
                if (groupSize > 0) {
                    // The type is used as the group position, which holds because initFragments
                    // sets type i at index i.
                    int group = junkType.getType();
                    mRecyclerView.expandGroup(group);
                }
            }
        }
        // The progress animation is completed from the bar's current value.
        progressCounter.complete(mProgressbar.getProgress(), 200);
    }

    /**
     * While any of the five flags is unset the counter gets an intermediate target. The call that
     * completes the set switches it to animateToFast.
     */
    private void addScannedSize(long size) {
        // Example: cache at 10 MB then residual at 5 MB move the counter target to 15 MB.
        selectedSize += size;
        if (isAllScanned()) {
            sizeCounter.animateToFast(selectedSize);
        } else {
            sizeCounter.animateTo(selectedSize);
        }
        checkAndFinish();
    }

    /**
     * This does nothing until apk, cache, residual, temp and system results have all arrived. After that
     * it runs on every addScannedSize call.
     */
    private void checkAndFinish() {
        if (isAllScanned()) {
            expandNonEmptyGroups();
            stopScanPath();
            mCleanBtnWrapper.setVisibility(View.VISIBLE);
            // The button wrapper rises from 52 dp below its place to 0 over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCleanBtnWrapper, "translationY", DisplayUtil.dpToPx(this, 52),  0);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            // Replaces the accumulated sum with the presenter's total over the groups.
            updateSelectedSize(true);
            showCompleteProgress();
            EventBus.getInstance().post(new SizeHolder(selectedSize));
            // The cast holds because junkTypes is created as an ArrayList and never reassigned.
            JunkTypeCache.getInstance().setJunkTypes((ArrayList<JunkType>) junkTypes);
        }
    }

    private void showCompleteProgress() {
        mProgressbar.setProgress(100);
        mScanPathView.setVisibility(View.GONE);
        mSelectedSizeView.setVisibility(View.VISIBLE);
    }

    private void updateSelectedSize(boolean animate) {
        // The listeners' own plus-or-minus adjustment is overwritten here by the presenter's total
        // over junkTypes.
        selectedSize = cleanPresenter.getJunkTypesSize(junkTypes);
        if (animate) {
            showSize(mScanSizeView, mScanUnitView, selectedSize);
        }
        mSelectedSizeView.setText(getString(R.string.clean_selected_size, SizeFormatter.format(selectedSize)));
        mCleanButton.setText(String.format(getString(R.string.clean_format_size), SizeFormatter.format(selectedSize)));
        // Nothing selected disables the clean button.
        mCleanButton.setEnabled(selectedSize > 0);
    }


    private void stopScanPath() {
        if (pathSubscription != null && !pathSubscription.isUnsubscribed()) {
            pathSubscription.unsubscribe();
        }
    }

    private void showSize(TextView sizeView, TextView unitView, long size) {
        String sizeStr = SizeFormatter.format(size);
        // Formatted sizes split on the space into number and unit; any other shape goes whole into
        // the size view and leaves the unit text as it was.
        String[] split = sizeStr.split(" ");
        if (split.length == 2) {
            String sizeString = split[0];
            String unitString = split[1];
            sizeView.setText(sizeString);
            unitView.setText(unitString);
        } else {
            sizeView.setText(SizeFormatter.format(size));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clean_acitivty;
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_safe_linear_end_color;
    }

    private void initExpandableList() {
        WeakReference<Activity> reference = new WeakReference<Activity>(this);
        Activity activity = reference.get();
        expandableAdapter = new CleanExpandableAdapter(activity, junkTypes, mRecyclerView);
        expandableAdapter.setGroupCheckedListener(new CleanExpandableAdapter.OnGroupCheckedListener() {
            @Override
            public void onGroupCheckChanged(long size, boolean checked) {
                // Unchecking subtracts the size and checking adds it back before the totals are
                // refreshed.
                selectedSize += checked ? size : -size;
                updateSelectedSize(false);
            }
        });
        expandableAdapter.setChildCheckedListener(new CleanExpandableAdapter.OnChildCheckedListener() {
            @Override
            public void onChildCheckChanged(long size, boolean checked) {
                selectedSize += checked ? size : -size;
                updateSelectedSize(false);
            }
        });
        mRecyclerView.setAdapter(expandableAdapter);
        mRecyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only non-empty groups toggle; returning true consumes the click so empty groups
                // never open.
                if (junkTypes.size() > groupPosition) {
                    if (!junkTypes.get(groupPosition).getJunks().isEmpty()) {
                        if (parent.isGroupExpanded(groupPosition)) {
                            parent.collapseGroup(groupPosition);
                        } else {
                            parent.expandGroup(groupPosition);
                        }
                    }
                }
                return true;
            }
        });
        mRecyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (groupPosition != 0 && groupPosition != 3) {
                    BaseJunk baseJunk = junkTypes.get(groupPosition).getJunks().get(childPosition);
                }
                // Returning false leaves child clicks to the default handling.
                return false;
            }
        });
        View header = getLayoutInflater().inflate(R.layout.clean_first_item, mRecyclerView, false);
        // The floating header is bound by the adapter for whichever list position is at the top.
        mRecyclerView.setHeader(header, new FloatTitleExpandableListView.HeaderUpdater() {
            @Override
            public void updateHeaderView(View headerView, int listPosition, boolean visible) {
                expandableAdapter.bindFloatHeader(headerView, listPosition);
            }
        });
    }

    @Override
    public void setPresenter(CleanContract.CleanPresenter presenter) {
        // initFragments also assigns cleanPresenter directly, so this call is not needed for the
        // scan to start.
        cleanPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker is stopped first so it no longer writes to the path view.
        stopScanPath();
        cleanPresenter.onPageHidden();
        expandableAdapter = null;
        // The service is torn down and unbound only if it connected and has not been disconnected
        // since.
        if (cleanService != null) {
            cleanService.onDestroy();
            cleanService.setOnScanFinishedListener(null);
            unbindService(serviceConnection);
        }
        if (mCleanningView != null) {
            mCleanningView.stopClean();
        }
        if (progressCounter != null) {
            progressCounter.cancel();
        }
        if (sizeCounter != null) {
            sizeCounter.stop();
        }
        if (delaySubscription != null) {
            delaySubscription.unsubscribe();
        }
        // Removing the pending runnables keeps the slide-out and showResult from running after the
        // screen is gone.
        if (mCleanRecyclerView != null) {
            mCleanRecyclerView.removeCallbacks(slideRunnable);
            mCleanRecyclerView.removeCallbacks(showResultRunnable);
        }
        // Running animations are ended so their listeners stop touching the views.
        if (sizeAnimator != null && sizeAnimator.isRunning()) {
            sizeAnimator.end();
        }
        if (slideAnimatorSet != null && slideAnimatorSet.isRunning()) {
            slideAnimatorSet.end();
        }
    }
}
