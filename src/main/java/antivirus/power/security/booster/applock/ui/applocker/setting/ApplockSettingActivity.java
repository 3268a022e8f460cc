/*
 * Settings screen that hosts one of three fragments in the common_content_layout container:
 * app-lock settings, password setup, or the security question. Each fragment is paired with a
 * presenter built on the inherited dataSource. The EXTRA_TYPE value from the launching intent
 * becomes settingType, which is handed to the fragments and decides where setQuestionVisible and
 * refreshLockState go next. When the activity is recreated, initFragments reattaches whichever
 * fragment is already in the container instead of adding a new one. onRefreshRequested and
 * onUnlockRequested set the inherited stateFlag and needVerifyPassword fields.
 */
package antivirus.power.security.booster.applock.ui.applocker.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.applocker.password.ForgetPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.password.NumberPasswordPresenter;
import antivirus.power.security.booster.applock.ui.applocker.password.PasswordPresenter;
import antivirus.power.security.booster.applock.ui.applocker.password.SettingPasswordFragment;
import antivirus.power.security.booster.applock.ui.browser.bookMarks.BookMarksActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivateGalleryActivity;
import antivirus.power.security.booster.applock.ui.photo.PrivatePhotoSettingVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageManagerActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageSettingActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageSettingVerifyPasswordActivity;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import com.quick.android.notifylibrary.NotifyHelper;
import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.quick.android.notifylibrary.controller.NotifyControllerImpl;

import butterknife.BindView;

public class ApplockSettingActivity extends ApplockSettingHost {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;
    /**
     * Fragment instances are cached in these fields and reused each time the screen switches
     * between them.
     */
    private ApplockSettingFragment settingFragment;
    private ApplockSettingPresenter settingPresenter;

    private SettingPasswordFragment passwordFragment;
    private NumberPasswordPresenter passwordPresenter;

    private ForgetPasswordFragment forgetPasswordFragment;
    private PasswordPresenter forgetPasswordPresenter;

    /**
     * Stays 0 when the intent carries no extra; values 1 to 5 select the destinations in
     * setQuestionVisible and refreshLockState.
     */
    private int settingType;
    private NotificationHelper notifyHelper;

    public static void start(Context context, int stateFlag){
        Intent intent = new Intent(context, ApplockSettingActivity.class);
        // A non-Activity context has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", stateFlag);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_no_shadow_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        // Created before the container is inspected, because the password-restore branch passes it
        // to NumberPasswordPresenter.
        notifyHelper = new NotifyControllerImpl(this);
        Intent intent = getIntent();
        if (intent != null) {
            settingType = intent.getIntExtra("EXTRA_TYPE", 0);
        }
        // A fragment found here means the activity is being recreated, and the existing fragment
        // is reused.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment != null) {
            if (fragment instanceof ApplockSettingFragment) {
                settingFragment = (ApplockSettingFragment) fragment;
                replaceSettingFragment(false);
            } else if (fragment instanceof SettingPasswordFragment) {
                passwordFragment = (SettingPasswordFragment) fragment;
                passwordFragment.setFragmentMode(settingType);
                passwordPresenter = new NumberPasswordPresenter(dataSource, notifyHelper, passwordFragment);
            } else if (fragment instanceof ForgetPasswordFragment) {
                forgetPasswordFragment = (ForgetPasswordFragment) fragment;
                // forgetPasswordFragment is already set, so showSecurityQuestion reuses it instead
                // of creating a new one.
                showSecurityQuestion();
            }
        } else {
            // First launch: the settings fragment is added with no replacement.
            showSettingFragment();
        }
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.item_settings));
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showSettingFragment() {
        if (settingFragment == null) {
            settingFragment = ApplockSettingFragment.newInstance();
        }
        settingFragment.setLockType(settingType);
        // The fragment is added only when it is not already attached, which avoids adding the same
        // fragment twice.
        if (!settingFragment.isAdded()) {
            FragmentUtils.addFragment(getSupportFragmentManager(), settingFragment, R.id.common_content_layout);
        }
        // Unlike the other switches, this builds a new presenter on every call.
        settingPresenter = new ApplockSettingPresenter(dataSource, settingFragment);
    }

    public void showPasswordFragment(boolean setPasswordMode) {
        // Treats the call as a first setup, not opened from settings and not a reset.
        openLockSetup(setPasswordMode, false, false, true);
    }

    @Override
    public void openLockSetup(boolean setPasswordMode, boolean fromSettings, boolean resetMode, boolean isFirst) {
        if (passwordFragment == null) {
            passwordFragment = SettingPasswordFragment.newInstance();
        }
        passwordFragment.setFragmentMode(settingType);
        passwordFragment.setFromSettings(fromSettings);
        passwordFragment.setResetMode(resetMode);
        passwordFragment.setFirstSetup(isFirst);
        // setPasswordMode only chooses between the animated and plain replacement.
        if (setPasswordMode) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, true);
        }
        // The presenter is built once and stays bound to the cached passwordFragment on later
        // calls.
        if (passwordPresenter == null) {
            passwordPresenter = new NumberPasswordPresenter(dataSource, notifyHelper,passwordFragment);
        }
    }

    @Override
    public void showSecurityQuestion() {
        if (forgetPasswordFragment == null) {
            forgetPasswordFragment = ForgetPasswordFragment.newInstance();
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), forgetPasswordFragment, R.id.common_content_layout, true);
        if (forgetPasswordPresenter == null) {
            forgetPasswordPresenter = new PasswordPresenter(dataSource, forgetPasswordFragment);
        }
    }

    public void replaceSettingFragment(boolean setAnswerMode) {
        if (settingFragment == null) {
            settingFragment = ApplockSettingFragment.newInstance();
        }
        settingFragment.setLockType(settingType);
        if (setAnswerMode) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        }
        if (settingPresenter == null) {
            settingPresenter = new ApplockSettingPresenter(dataSource, settingFragment);
        }
    }

    /**
     * Follows the same steps as replaceSettingFragment, with visible choosing the animated
     * replacement.
     */
    @Override
    public void setLockVisible(boolean visible) {
        if (settingFragment == null) {
            settingFragment = ApplockSettingFragment.newInstance();
        }
        settingFragment.setLockType(settingType);
        if (visible) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        }
        if (settingPresenter == null) {
            settingPresenter = new ApplockSettingPresenter(dataSource, settingFragment);
        }
    }

    @Override
    public void endLoading() {
        // Applies the primary color to both the layout background and the status bar.
        mLayout.setBackgroundResource(R.color.common_primary_color);
        setStatusBarColor(R.color.common_primary_color);
    }

    @Override
    public void finishSettings() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back press goes to BackInterceptHelper first, and default handling runs only when it
        // returns false.
        if (!com.github.backpress.helper.BackInterceptHelper.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void setQuestionVisible(boolean visible) {
        // When visible, settingType picks the destination: 1 opens bookmarks and 2 the private
        // gallery. 3 relaunches this screen with type 2 and 5 relaunches it with type 4. 4 opens
        // the safe-message settings if the notification listener or safe messages are off, and the
        // manager otherwise. Other types do nothing and the activity stays open; false finishes
        // it.
        if (visible) {
            if (settingType == 1) {
                BookMarksActivity.launch(this);
            } else if (settingType == 2) {
                PrivateGalleryActivity.start(this);
            } else if (settingType == 3) {
                start(this, 2);
            } else if (settingType == 4) {
                if ((!NotifyHelper.isNotificationListenerEnabled(this)) || (!notifyHelper.isSafeMessageEnabled())) {
                    SafeMessageSettingActivity.start(this, false);
                } else {
                    SafeMessageManagerActivity.start(this);
                }
            } else if (settingType == 5) {
                start(this, 4);
            }
        } else {
            finish();
        }
    }

    @Override
    public void initDataStore() {
        // Only stateFlag values 2 and 4 start a verify screen; any other value does nothing.
        if (stateFlag == 2) {
            PrivatePhotoSettingVerifyPasswordActivity.startVerifyWithExtra(this, stateFlag, false);
        } else if (stateFlag == 4) {
            SafeMessageSettingVerifyPasswordActivity.startVerifyPassword(this, stateFlag, false);
        }
    }

    @Override
    public void refreshLockState() {
        // For example, type 3 relaunches this screen with type 2, turns the private-photo lock on
        // and finishes. Types not listed stay here and return to the settings fragment.
        if (settingType == 1) {
            BookMarksActivity.launch(this);
            finish();
        } else if (settingType == 2 || settingType == 3) {
            start(this, 2);
            dataSource.setLockPrivatePhoto( true);
            finish();
        } else if (settingType == 4 || settingType == 5) {
            start(this, 4);
            dataSource.setLockSafeMessage(true);
            finish();
        } else {
            replaceSettingFragment(false);
        }
    }

    @Override
    public void onUnlockRequested() {
        // With stateFlag 2, photo lock on, screen-off lock on and the photo already unlocked,
        // needVerify becomes false. For any stateFlag other than 2 or 4 it stays true.
        boolean needVerify = true;
        if (stateFlag == 2) {
            needVerify = dataSource.isLockPrivatePhoto();
            if (needVerify && dataSource.isLockPrivatePhotoScreenOff()) {
                needVerify = !dataSource.isUnlockPrivatePhoto();
            }
        } else if (stateFlag == 4) {
            needVerify = dataSource.isLockSafeMessage();
            if (needVerify && dataSource.isLockSafeMessageScreenOff()) {
                needVerify = !dataSource.isUnlockSafeMessage();
            }
        }
        // Verification is required only when a memo answer is set; with an empty answer it is
        // false whatever needVerify is.
        needVerifyPassword = !TextUtils.isEmpty(dataSource.getMemoAnswer()) && needVerify;
    }

    @Override
    public void onRefreshRequested() {
        // Copies the launch type into stateFlag, which initDataStore and onUnlockRequested read.
        stateFlag = settingType;
    }
}
