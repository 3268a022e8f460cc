package antivirus.power.security.booster.applock.base;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.ui.applocker.password.PasswordPresenter;
import antivirus.power.security.booster.applock.ui.applocker.password.ResetPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.password.TypePresenter;
import antivirus.power.security.booster.applock.ui.applocker.password.VerifyPasswordFragment;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import com.github.backpress.helper.BackInterceptHelper;

/**
 * Frame of a password check: shows the verify fragment, or the reset-by-question fragment after
 * "forgot". A match (or the right answer) calls onVerifySuccess, which opens the next page when
 * EXTRA_IS_START_ACTIVITY is set and then closes this screen.
 */
public abstract class BaseVerifyPasswordActivity extends BaseActivity {

    protected RelativeLayout mLayout;
    protected Toolbar mToolbar;
    protected VerifyPasswordFragment passwordFragment;
    protected ResetPasswordFragment resetFragment;
    protected LockSettingsStore passwordStore;
    private TypePresenter typePresenter;
    private PasswordPresenter passwordPresenter;
    protected int verifyType;
    protected boolean isStartActivity;

    /**
     * Runs once the password matched, before onVerifySuccess.
     */
    public abstract void initDataStore();

    /**
     * Sets the verify fragment's header (colour, image, title).
     */
    public abstract void onPasswordSetup();

    /**
     * Sets the background and status bar colour of the screen.
     */
    public abstract void onVerifyFailed();

    /**
     * Runs when the user leaves the screen without verifying.
     */
    public abstract void initPresenter();

    public abstract void openNextPage();

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_shadow_activity;
    }

    @Override
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void initFragments() {
        mLayout = (RelativeLayout) findViewById(R.id.common_activity_layout);
        passwordStore = new LockSettingsStore(this);
        verifyType = getIntent().getIntExtra("EXTRA_TYPE", 0);
        isStartActivity = getIntent().getBooleanExtra("EXTRA_IS_START_ACTIVITY", false);
        switchVerifyFragment(false);
    }

    /**
     * Shows the verify fragment; withAnim slides it in (the way back from the reset fragment).
     */
    public void switchVerifyFragment(boolean withAnim) {
        if (passwordFragment == null) {
            passwordFragment = VerifyPasswordFragment.newInstance();
        }
        if (withAnim) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, false);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, false);
        }
        if (typePresenter == null) {
            typePresenter = new TypePresenter(passwordStore, passwordFragment);
        }
    }

    /**
     * Shows the reset-by-question fragment.
     */
    public void showLockFragment() {
        if (resetFragment == null) {
            resetFragment = ResetPasswordFragment.newInstance2();
        }
        FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), resetFragment, R.id.common_content_layout, false);
        if (passwordPresenter == null) {
            passwordPresenter = new PasswordPresenter(passwordStore, resetFragment);
        }
    }

    public void onVerifySuccess() {
        if (isStartActivity) {
            openNextPage();
        }
        finish();
    }

    public void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    public void setHomeUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!BackInterceptHelper.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
