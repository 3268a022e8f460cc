/*
 * Hosts the intruder photo list. It finds or adds an AppLockInterloperFragment in the common
 * content container, builds a LockedAppsPresenter over the inherited dataSource and that fragment,
 * and titles the toolbar. The password and refresh hooks work through state inherited from
 * ObservingActivity: initDataStore opens AppLockVerifyPasswordActivity with the current stateFlag,
 * and onRefreshRequested resets stateFlag to 0.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.ObservingActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class AppLockInterloperActivity extends ObservingActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, as Android requires for
     * starting an activity from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppLockInterloperActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        AppLockInterloperFragment fragment =
                (AppLockInterloperFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.common_content_layout);

        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of being added a second time.
        if (fragment == null) {
            fragment = AppLockInterloperFragment.newInstance();

            FragmentUtils.addFragment(
                    getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        // A presenter is built on every call, even for a reused fragment, and the activity keeps
        // no reference to it.
        new LockedAppsPresenter(dataSource, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initToolbar() {
        // The toolbar may be absent, so the action bar is fetched and checked on its own
        // afterwards.
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.applock_intruders_reveal_intruders));

            setSupportActionBar(mToolbar);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initDataStore() {
        AppLockVerifyPasswordActivity.start(this, stateFlag, false);
    }

    @Override
    public void onUnlockRequested() {
        // needVerifyPassword becomes true only when dataSource.getMemoAnswer() returns a non-empty string.
        needVerifyPassword = !TextUtils.isEmpty(dataSource.getMemoAnswer());
    }

    @Override
    public void onRefreshRequested() {
        stateFlag = 0;
    }
}
