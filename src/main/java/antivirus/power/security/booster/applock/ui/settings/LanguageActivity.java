/*
 * Shows a selectable list of language options as the view half of a presenter pair. initFragments
 * creates the presenter with a LanguageRepository, and the presenter then pushes the option list
 * through showItems and a title through showSummary. A tap on a row is handed to the presenter
 * first, and the adapter then highlights the chosen row. onResume and onDestroy report the page
 * being shown and hidden, so every presenter call depends on initFragments having run first.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.language.LanguageRepository;
import antivirus.power.security.booster.applock.data.option.OptionItem;

import com.google.common.base.Preconditions;

import butterknife.BindView;

import java.util.ArrayList;

public class LanguageActivity extends BaseActivity
        implements RegularScanContract.View, LanguageAdapter.OnItemClickListener {

    private LanguageAdapter adapter;
    /**
     * Null until the presenter's constructor calls setPresenter; onResume, onItemClick and
     * onDestroy all dereference it.
     */
    private RegularScanContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.language_list_recycler_view)
    RecyclerView mLanguageListRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.language_activity;
    }

    /**
     * Events are ignored on this screen.
     */
    @Override
    public void onEvent(String msg) {
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.activity_language_title));
            setSupportActionBar(mToolbar);
        }

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar!= null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setBackgroundColor(getResources().getColor(R.color.common_primary_color));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initFragments() {
        // the presenter registers itself through setPresenter
        new RegularScanPresenter(new LanguageRepository(this),this);
        adapter = new LanguageAdapter();
        mLanguageListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLanguageListRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View view, OptionItem item, int position) {
        // The presenter records the choice before the adapter marks the row by its name and
        // position.
        presenter.selectItem(item, position);
        adapter.markSelected(item.getName(), position);
    }

    @Override
    public void showItems(ArrayList<OptionItem> items) {
        adapter.setItems(items);
        // The whole list is replaced, so the adapter redraws every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSummary(String summary) {
        // The summary replaces the toolbar title that initToolbar set.
        mToolbar.setTitle(summary);
    }

    @Override
    public void setPresenter(RegularScanContract.Presenter presenter) {
        // A null presenter throws a NullPointerException here instead of failing later in
        // onResume.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter is told each time the page becomes visible again.
        presenter.onPageShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onPageHidden();
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers must pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        context.startActivity(intent);
    }
}
