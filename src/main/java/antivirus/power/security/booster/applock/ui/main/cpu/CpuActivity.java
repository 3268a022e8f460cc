package antivirus.power.security.booster.applock.ui.main.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.adapter.CpuListAdapter;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.widget.cpu.CPUCoolingOreoView;
import antivirus.power.security.booster.applock.widget.cpu.CPUScanOreoView;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.utils.AppListHelper;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The CPU cooler: while the scan animation runs, the temperature is read from the device's
 * thermal file and the running apps are listed; cooling stops them, records the time and a
 * temperature offset, and shows the end page after the cooling animation. Within ten minutes of
 * the last cooling the scan ends in the "optimal" result.
 */
public class CpuActivity extends BaseEndActivity {

    private static final int FEATURE_CPU = 20480;

    private Toolbar mToolbar;
    private CPUScanOreoView mScanView;
    private CPUCoolingOreoView mCoolingView;
    private TextView mTempTxt;
    private RecyclerView mRecycler;
    private Button mCoolBtn;

    private List<RunningAppInfo> mApps = new ArrayList<>();
    private Subscription mSubscription;

    public static void start(Context context) {
        Intent starter = new Intent(context, CpuActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cpu_activity;
    }

    @Override
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        mScanView = (CPUScanOreoView) findViewById(R.id.cpu_scan_oreo_view);
        mCoolingView = (CPUCoolingOreoView) findViewById(R.id.cpu_cooling_oreo_view);
        mTempTxt = (TextView) findViewById(R.id.cpu_temp_txt);
        mRecycler = (RecyclerView) findViewById(R.id.cpu_recycler);
        mCoolBtn = (Button) findViewById(R.id.cpu_cool_btn);
        mCoolBtn.setOnClickListener(v -> onCoolClick());

        setSupportActionBar(mToolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(R.string.cpu_cool);
        }
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initFragments() {
        initPresenters(true);
        presenter.onPrimaryAction(FEATURE_CPU);
        mScanView.startAnimation();
        adSource.fetchCpuUsage(this::showTemperature);
        if (adSource.isScanPending()) {
            mSubscription = memoryStore.observeScannedApps(false)
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(this::showApps, throwable -> showResult(getString(R.string.clean_reached_optimal_status)));
        } else {
            mScanView.postDelayed(mOptimalRunnable, 3000);
        }
    }

    private void showTemperature(double temperature) {
        mTempTxt.setText(adSource.formatScoreText(generalSettings.getTempUnit(), temperature));
    }

    private void showApps(List<RunningAppInfo> apps) {
        mScanView.stopAnimation();
        mApps = AppListHelper.filterBoostable(apps);
        if (mApps.isEmpty()) {
            showResult(getString(R.string.clean_reached_optimal_status));
            return;
        }
        List<RunningAppInfo> rows = new ArrayList<>(mApps);
        rows.add(0, new RunningAppInfo());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(new CpuListAdapter(this, rows));
        mCoolBtn.setVisibility(View.VISIBLE);
    }

    private void onCoolClick() {
        mCoolBtn.setEnabled(false);
        memoryStore.killBoostedApps(mApps);
        adSource.markScanTime();
        adSource.setScanStatus(2 + new Random().nextInt(4));
        mCoolingView.setVisibility(View.VISIBLE);
        mCoolingView.setCoolingAnimCallback(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showResult(getString(R.string.cpu_result_title));
            }
        });
        mCoolingView.startAnimation();
    }

    private final Runnable mOptimalRunnable = new Runnable() {
        @Override
        public void run() {
            mScanView.stopAnimation();
            showResult(getString(R.string.clean_reached_optimal_status));
        }
    };

    private void showResult(String result) {
        if (mDestroyed) {
            return;
        }
        showEndPage(presenter.buildEndViewModel(result, R.mipmap.common_safe_icon,
                getString(R.string.cpu_result_desc), FEATURE_CPU));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        if (mScanView != null) {
            mScanView.removeCallbacks(mOptimalRunnable);
            mScanView.stopAnimation();
        }
        if (mCoolingView != null) {
            mCoolingView.stopAnimation();
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
