/*
 * Hosts the search-engine setting screen. It sets up a toolbar with an up arrow and places a
 * BrowserSafeSettingFragment in the common content container. It then builds a
 * BrowserSafeSettingPresenter over a SearchRepositoryImpl for that fragment. Layout, status bar
 * color, toolbar and fragment setup are supplied through the hooks overridden from BaseActivity.
 */
package antivirus.power.security.booster.applock.ui.browser.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class BrowserSafeSettingActivity extends BaseActivity {
    /**
     * Bound to common_toolbar, so the common_activity layout must contain that id; initToolbar
     * still checks it for null before use.
     */
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolbar() {
        if(mToolbar != null) {
            mToolbar.setTitle(getString(R.string.browser_safe_search_setting));
            mToolbar.setBackgroundResource(R.color.browser_safe_layout_bg_color);
            setSupportActionBar(mToolbar);
        }

        // The support action bar may be null, for example when no toolbar was installed, so the up
        // arrow is only enabled when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.browser_safe_status_bar_color;
    }

    @Override
    protected void initFragments() {
        // Looks for a fragment already in the container first, as happens after the activity is
        // recreated and the fragment manager restores it, so a second copy is not stacked on top.
        BrowserSafeSettingFragment browserSafeSettingFragment =
                (BrowserSafeSettingFragment)getSupportFragmentManager().findFragmentById(R.id.common_content_layout);

        // The presenter is created outside this branch, so a restored fragment also gets a fresh
        // presenter.
        if (browserSafeSettingFragment == null) {
            browserSafeSettingFragment = BrowserSafeSettingFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    browserSafeSettingFragment,
                    R.id.common_content_layout);
        }
        // The presenter registers itself with the fragment
        new BrowserSafeSettingPresenter(new SearchRepositoryImpl(this), browserSafeSettingFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }
}
