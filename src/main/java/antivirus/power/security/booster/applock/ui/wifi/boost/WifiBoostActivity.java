/*
 * Hosts the network boost screen. initFragments sets up the base presenters, reuses a fragment
 * already in the content container or adds a new one, then builds a WifiBoostPresenter, which
 * binds itself to that fragment through setPresenter. When the end page is closed, a result view
 * model is shown that is built from the same code 12289 that was passed to onPrimaryAction.
 */
package antivirus.power.security.booster.applock.ui.wifi.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.data.wifisource.WifiSourceImpl;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class WifiBoostActivity extends BaseEndActivity {

  @BindView(R.id.common_toolbar) Toolbar mToolbar;

  public static void start(Context context) {
    Intent starter = new Intent(context, WifiBoostActivity.class);
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }

  @Override protected int getLayoutId() {
    return R.layout.wifi_boost_activity;
  }

  @Override protected void initToolbar() {
    setSupportActionBar(mToolbar);
    ActionBar bar = getSupportActionBar();
    if (bar != null) {
      bar.setDisplayHomeAsUpEnabled(true);
      bar.setDisplayShowTitleEnabled(false);
    }
  }

  @Override protected int getStatusBarColor() {
    return R.color.common_risk_linear_end_color;
  }

  @Override protected void initFragments() {
    initPresenters(false);
    presenter.onPrimaryAction(12289);

    // After recreation, the fragment manager already holds the fragment, so it is looked up before
    // a new one is added.
    WifiBoostFragment fragment =
        (WifiBoostFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
    if (fragment == null) {
      fragment = WifiBoostFragment.newInstance();
      FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
    }

    WifiSourceImpl source = new WifiSourceImpl(this);
    // The fragment's initViews calls presenter methods, so this constructor must run and set the
    // presenter on the fragment before that happens.
    new WifiBoostPresenter(fragment, source, memoryStore);
  }

  @Override public void onEndPageClosed() {
    showEndPage(presenter.buildEndViewModel(getString(R.string.memory_boost_result_title),
        R.mipmap.common_safe_icon, getString(R.string.clean_reached_optimal_status),
        12289));
  }
}
