package antivirus.power.security.booster.applock.memory;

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
import antivirus.power.security.booster.applock.data.unlock.UnlockCounterImpl;
import antivirus.power.security.booster.applock.memory.adapter.BoostItemBinder;
import antivirus.power.security.booster.applock.memory.adapter.BoostListAdapter;
import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.widget.memory.MemoryLoadingOreoView;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory boost page: the loading view shows the memory percent and app icons while the
 * running apps are scanned; the list then shows the apps with their sizes, and boosting stops the
 * checked ones, records the time and shows the end page with the freed size. Within the waiting
 * time after a boost, the loading ends straight into the "optimal" end page.
 */
public class BoostActivity extends BaseEndActivity implements MemoryBoostContract.View,
        BoostItemBinder.ItemSelectionListener, BoostItemBinder.ItemClickListener {

    private static final int FEATURE_MEMORY = 16385;

    private Toolbar mToolbar;
    private MemoryLoadingOreoView mLoadingView;
    private View mPercentLayout;
    private View mListLayout;
    private TextView mSizeTxt;
    private RecyclerView mRecycler;
    private Button mBoostBtn;

    private MemoryBoostContract.Presenter mPresenter;
    private MemoryAppListContract.Presenter mListPresenter;
    private IconCache mIconCache;
    private BoostListAdapter mAdapter;
    private List<RunningAppInfo> mApps = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, BoostActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.memory_boost_activity;
    }

    @Override
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        mLoadingView = (MemoryLoadingOreoView) findViewById(R.id.memory_boost_loading_view);
        mListLayout = findViewById(R.id.memory_boost_list_layout);
        mPercentLayout = findViewById(R.id.memory_boost_percent_layout);
        mSizeTxt = (TextView) findViewById(R.id.memory_boost_size_txt);
        mRecycler = (RecyclerView) findViewById(R.id.memory_boost_recycler);
        mBoostBtn = (Button) findViewById(R.id.memory_boost_btn);
        mBoostBtn.setOnClickListener(v -> onBoostClick());

        setSupportActionBar(mToolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(R.string.memory_boost_title);
        }
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initFragments() {
        initPresenters(true);
        presenter.onPrimaryAction(FEATURE_MEMORY);
        mIconCache = new IconCache(this);
        new MemoryBoostPresenter(memoryStore, configStore, new UnlockCounterImpl(this), this);
        new MemoryAppListPresenter(new LoadingView(), memoryStore);

        mLoadingView.setSizeInfoLayout(mPercentLayout);
        mLoadingView.setSizeTxt((TextView) findViewById(R.id.memory_boost_percent_txt));
        mLoadingView.setUnitTxt((TextView) findViewById(R.id.memory_boost_percent_unit_txt));
        mLoadingView.setMemoryPercent(mListPresenter.getMemoryPercent());
        mListPresenter.loadTypes();
        if (mPresenter.needsRefresh()) {
            mLoadingView.startLoading(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showList();
                }
            });
            mPresenter.loadApps();
        } else {
            mLoadingView.setFinish(true);
            mLoadingView.startLoading(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showResult(getString(R.string.clean_reached_optimal_status));
                }
            });
        }
    }

    @Override
    public void setPresenter(MemoryBoostContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showApps(List<RunningAppInfo> apps) {
        mApps = new ArrayList<>(apps);
        mLoadingView.setFinish(true);
    }

    private void showList() {
        if (mDestroyed) {
            return;
        }
        if (mApps.isEmpty()) {
            showResult(getString(R.string.clean_reached_optimal_status));
            return;
        }
        mApps.add(0, new RunningAppInfo());
        mAdapter = new BoostListAdapter(this, mApps, this, this, mIconCache, true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mLoadingView.setVisibility(View.GONE);
        mPercentLayout.setVisibility(View.GONE);
        mListLayout.setVisibility(View.VISIBLE);
        refreshTotal();
    }

    private List<RunningAppInfo> collectSelected() {
        List<RunningAppInfo> selected = new ArrayList<>();
        for (RunningAppInfo app : mApps) {
            if (app.isChecked()) {
                selected.add(app);
            }
        }
        return selected;
    }

    private long getSelectedSize() {
        long total = 0;
        for (RunningAppInfo app : collectSelected()) {
            total += app.getMemorySize();
        }
        return total;
    }

    private void refreshTotal() {
        long total = getSelectedSize();
        mSizeTxt.setText(SizeFormatter.format(total));
        mBoostBtn.setEnabled(total > 0);
    }

    @Override
    public void onSelectionChanged() {
        refreshTotal();
    }

    @Override
    public void onItemClick(RunningAppInfo app) {
        app.setChecked(!app.isChecked());
        mAdapter.notifyDataSetChanged();
        refreshTotal();
    }

    private void onBoostClick() {
        long freed = getSelectedSize();
        mPresenter.setRandomMemoryPercent(mPresenter.getRandomMemoryPercent());
        mPresenter.killBoostedApps(collectSelected());
        mPresenter.recordBoostTime();
        showResult(getString(R.string.memory_boost_result_size, SizeFormatter.format(freed)));
    }

    private void showResult(String result) {
        if (mDestroyed) {
            return;
        }
        showEndPage(presenter.buildEndViewModel(result, R.mipmap.common_safe_icon,
                getString(R.string.memory_boost_result_desc), FEATURE_MEMORY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        if (mLoadingView != null) {
            mLoadingView.stopAnimations();
        }
        if (mListPresenter != null) {
            mListPresenter.onPageHidden();
        }
        if (mIconCache != null) {
            mIconCache.cancel();
        }
    }

    /**
     * The loading view's side of the app list presenter: the memory percent and the icons of the
     * stored packages.
     */
    private class LoadingView implements MemoryAppListContract.View {

        @Override
        public void setPresenter(MemoryAppListContract.Presenter presenter) {
            mListPresenter = presenter;
        }

        @Override
        public void showItems(List<RunningAppInfo> items) {
        }

        @Override
        public void showTypes(List<String> types) {
            mLoadingView.setPkgsList(types);
        }
    }
}
