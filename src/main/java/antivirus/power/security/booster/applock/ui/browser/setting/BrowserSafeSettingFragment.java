/*
 * Shows the selectable search engines as a single-column list and reports picks to its presenter.
 * The presenter has to be set through setPresenter before the fragment resumes, because onResume
 * asks it to load engines and onPause reports the page hidden. Each resume therefore refreshes the
 * list through showSearchEngines.
 */
package antivirus.power.security.booster.applock.ui.browser.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialItem;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeAdapter;

import butterknife.BindView;

import java.util.List;

public class BrowserSafeSettingFragment extends BaseFragment implements
        BrowserSafeAdapter.OnItemClickListener,
        BrowserSafeSettingContract.BrowserSafeView{

    @BindView(R.id.browser_safe_setting_search_recycle)
    RecyclerView mSearchRecyclerView;

    private BrowserSafeAdapter adapter;
    private BrowserSafeSettingContract.BrowserSafePresenter presenter;
    private LinearLayoutManager layoutManager;

    public static BrowserSafeSettingFragment newInstance() {
        return new BrowserSafeSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.browser_safe_setting_fragment;
    }

    @Override
    protected void initViews(View view) {
        adapter = new BrowserSafeAdapter(getContext());
        // false keeps the shared adapter in list form, matching the LinearLayoutManager below.
        adapter.setGridMode(false);
        layoutManager = new LinearLayoutManager(view.getContext());
        mSearchRecyclerView.setLayoutManager(layoutManager);
        mSearchRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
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

    @Override
    public void setPresenter(BrowserSafeSettingContract.BrowserSafePresenter presenter) {
        // Throws NullPointerException on null, so a missing presenter fails here instead of at the
        // next onResume.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showSearchEngines(List<SpeedDialItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(SpeedDialItem item, int position) {
        // The item's click URL is what gets passed on as the engine name. The highlight moves only
        // after the save call returns.
        presenter.saveSearchEngine(item.getClickUrl());
        adapter.setSelectedPosition(mSearchRecyclerView, position);
    }
}
