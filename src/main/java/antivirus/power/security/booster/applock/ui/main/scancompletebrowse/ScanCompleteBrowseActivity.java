/*
 * A screen listing search or browser history entries from a scan, chosen by an integer type in the
 * launch intent: 0 for search, 1 for browser. start puts the list under a per-type extra key, and
 * onResume reads it back and builds the adapter. The ignore button posts a SearchCounter on the
 * EventBus and closes the screen. The clean button hands the request to the presenter built in
 * initFragments.
 */
package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.search.SearchCounter;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class ScanCompleteBrowseActivity extends BaseActivity implements ScanCompleteBrowseContract.ScanCompleteBrowseView {
    private static final String TAG = "ScanCompleteBrowseActivity";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler_network)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_ignor)
    RelativeLayout mRelativeLayoutIgnor;

    @BindView(R.id.rl_clean)
    RelativeLayout mRelativeLayoutClean;

    private ScanCompleteBrowseAdapter adapter;

    private ScanCompletePresenter presenter;

    private ArrayList<Security> resultList=new ArrayList<>();

    /**
     * Must match the literal mType key that start writes.
     */
    private String typeExtraKey ="mType";

    private int type;

    /**
     * A type other than 0 or 1 still stores the type but no list, so onResume then sets no
     * adapter.
     */
    public static void start(Context context, ArrayList<Security> arrayList, int type){
        Intent intent = new Intent(context, ScanCompleteBrowseActivity.class);
        if(type ==0){
            intent.putParcelableArrayListExtra("scan_result_serch", arrayList);
        }else if(type ==1){
            intent.putParcelableArrayListExtra("scan_result_internet", arrayList);
        }
        intent.putExtra("mType", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        // Finishes the screen when the home item reaches this listener; every other item is also
        // reported as handled.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == android.R.id.home) {
                    ScanCompleteBrowseActivity.this.finish();
                }
                return true;
            }
        });
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Rebuilds the adapter from the intent on every resume, so returning to the screen re-reads
     * the original extras. presenter must already be set by initFragments when this runs. A
     * missing type extra yields -1, which matches neither branch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onPageShown();
        setStatusBarColor(R.color.common_risk_color);

        Intent intent = getIntent();
        if(intent != null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            type = intent.getIntExtra(typeExtraKey,-1);

            if(type ==0){
                mToolbar.setTitle(R.string.scan_result_type_search);
                resultList = intent.getParcelableArrayListExtra("scan_result_serch");
                adapter = new ScanCompleteBrowseAdapter(this,resultList,type);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mRecyclerView.setAdapter(adapter);
            }else if(type ==1){
                mToolbar.setTitle(R.string.scan_result_type_browser);
                resultList = intent.getParcelableArrayListExtra("scan_result_internet");
                adapter = new ScanCompleteBrowseAdapter(this,resultList,type);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mRecyclerView.setAdapter(adapter);
            }
       }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    /**
     * The presenter is built here with a new CleanRepositoryImpl and the shared config, not
     * received through setPresenter.
     */
    @Override
    protected void initFragments() {
        CleanRepositoryImpl cleanRepository = new CleanRepositoryImpl(this);
        presenter = new ScanCompletePresenter(cleanRepository,this,ConfigAccessor.getConfig());
    }

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * The value is ignored; the screen keeps the presenter made in initFragments.
     */
    @Override
    public void setPresenter(ScanCompleteBrowseContract.ScanCompleteBrowsePresenter value) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_complete_browse_activity;
    }

    /**
     * Type 0 records two analytics events and posts a SearchCounter of 0, and type 1 records one
     * event and posts 1, so the posted count equals the type. finish runs for any type, including
     * values that post nothing.
     */
    @OnClick(R.id.rl_ignor)
    public void clickIgnore(){
        if(type == 0){
            AnalyticsTracker.umeng().trackEvent("search_history_ignore");
            AnalyticsTracker.appsFlyer().trackEvent("\u70b9\u51fb\u5ffd\u7565\u641c\u7d22\u5386\u53f2");
            initDataStore();
        }else if(type ==1){
            AnalyticsTracker.umeng().trackEvent("browser_privacy_ignore");
            finishWithBrowserResult();
        }
        this.finish();
    }

    /**
     * Only types 0 and 1 do anything: 0 calls loadSecondResults, 1 calls loadFirstResults.
     */
    @OnClick(R.id.rl_clean)
    public void clickClean(){
        if(type == 0){
            presenter.loadSecondResults();
        }else if(type == 1){
            presenter.loadFirstResults();
        }
    }

    /**
     * Stops the presenter's page work before posting the count, then closes the screen.
     */
    @Override
    public void finishWithBrowserResult() {
        presenter.onPageHidden();
        SearchCounter counter = new SearchCounter();
        counter.setCount(1);
        EventBus.getInstance().post(counter);
        ScanCompleteBrowseActivity.this.finish();
    }

    @Override
    public void initDataStore() {
        presenter.onPageHidden();
        SearchCounter counter = new SearchCounter();
        counter.setCount(0);
        EventBus.getInstance().post(counter);
        ScanCompleteBrowseActivity.this.finish();
    }

}
