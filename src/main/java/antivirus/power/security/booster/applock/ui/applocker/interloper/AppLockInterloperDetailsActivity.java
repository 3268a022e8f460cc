/*
 * Hosts the full-screen intruder photo viewer. start puts a PhotoDetails into the intent under
 * EXTRA_DATA, and initFragments reads it back for a new AppLockInterloperDetailsFragment in the
 * common content container, paired with a DetailsPresenter over the inherited dataSource. The
 * toolbar and the password and refresh hooks behave as in the list activity: initDataStore opens
 * AppLockVerifyPasswordActivity with stateFlag, and onRefreshRequested resets stateFlag to 0.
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
import antivirus.power.security.booster.applock.data.lock.photo.PhotoDetails;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class AppLockInterloperDetailsActivity extends ObservingActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context, PhotoDetails data) {
        Intent intent = new Intent(context, AppLockInterloperDetailsActivity.class);
        // The key must match the one initFragments reads back.
        intent.putExtra("EXTRA_DATA", data);
        // Without an Activity context the new-task flag is required to start the screen.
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

        // Read on every call, but only used when a new fragment is made; that fragment then keeps
        // the details in its own arguments.
        PhotoDetails details = (PhotoDetails) getIntent().getSerializableExtra("EXTRA_DATA");
        AppLockInterloperDetailsFragment fragment =
                (AppLockInterloperDetailsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.common_content_layout);

        // A fragment restored after recreation is reused, so it is not added twice.
        if (fragment == null) {
            fragment = AppLockInterloperDetailsFragment.newInstance(details);

            FragmentUtils.addFragment(
                    getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        // A new presenter is built on every call, and the activity keeps no reference to it.
        new DetailsPresenter(dataSource, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.applock_intruders_reveal_intruders));

            setSupportActionBar(mToolbar);
        }

        // The action bar is looked up separately because mToolbar may be null.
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
