/*
 * Hosts the app-lock screens in one container, R.id.fm_applock, and swaps in a manager list, a
 * default-lock list, settings, password creation or a security question, building each screen's
 * presenter over the shared dataSource. initFragments picks the first screen. A fragment already
 * in the container after recreation is re-wired; otherwise the EXTRA_TYPE mode given to start and
 * whether a memo answer is stored decide. Callbacks inherited from the settings host
 * (openLockSetup, setQuestionVisible, refreshLockState, finishSettings) move between screens, and
 * modes 1 to 5 leave the activity once setup ends. The toolbar switches between a title with
 * search and settings buttons and a search field whose text filters the manager list.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.search.SearchOffset;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.ForgetPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.password.NumberPasswordPresenter;
import antivirus.power.security.booster.applock.ui.applocker.password.PasswordPresenter;
import antivirus.power.security.booster.applock.ui.applocker.password.SettingPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingActivity;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingFragment;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingHost;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingPresenter;
import antivirus.power.security.booster.applock.ui.browser.bookMarks.BookMarksActivity;
import antivirus.power.security.booster.applock.util.FragmentUtils;
import antivirus.power.security.booster.applock.util.KeyboardUtils;
import antivirus.power.security.booster.applock.util.LockMonitor;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Also listens to the toolbar search field, so each text change and the Done key are handled in
 * this class.
 */
public class ApplockManagerActivity extends ApplockSettingHost
        implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.applock_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.applock_toolbar_back_flyt)
    FrameLayout mBackFlyt;
    @BindView(R.id.applock_layout)
    RelativeLayout mApplockLayout;
    @BindView(R.id.applock_toolbar_search_txt)
    TextView mToolbarTitle;
    @BindView(R.id.applock_toolbar_search_flyt)
    FrameLayout mSearchFlyt;
    @BindView(R.id.applock_toolbar_close_img)
    ImageView mCloseImg;
    @BindView(R.id.applock_toolbar_settings_edt)
    EditText mSettingsEdt;
    @BindView(R.id.applock_toolbar_settings_flyt)
    FrameLayout mSettingsFlyt;
    /**
     * Each fragment field stays null until its screen is first shown or found in the container.
     * Later calls reuse the same instance, so flags set on it and the presenter bound to it carry
     * over.
     */
    private ApplockManagerFragment managerFragment;
    private ApplockManagerPresenter managerPresenter;
    private ApplockSettingFragment settingFragment;
    private ApplockSettingPresenter settingPresenter;
    private SettingPasswordFragment settingPasswordFragment;
    private NumberPasswordPresenter settingPasswordPresenter;
    private ForgetPasswordFragment forgetPasswordFragment;
    private PasswordPresenter forgetPasswordPresenter;
    private ApplockDefaultLockAppFragment defaultLockFragment;
    /**
     * Uses the same presenter class as the manager screen, built over the default-lock fragment
     * instead.
     */
    private ApplockManagerPresenter defaultLockPresenter;
    private com.quick.android.notifylibrary.controller.NotificationHelper notifyController;
    /**
     * Read from EXTRA_TYPE and 0 when absent. Values 1 to 5 send a first run to password creation
     * and choose the background colour and what refreshLockState does after setup. Any other value
     * takes the normal manager flow.
     */
    private int mode;

    public static void start(Context context, int extraType) {
        Intent intent = new Intent(context, ApplockManagerActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, because there is no current task to put it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", extraType);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.applock_bg_gradient_startcolor;
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        // Created before any password presenter below, since NumberPasswordPresenter takes it as
        // an argument.
        notifyController = new com.quick.android.notifylibrary.controller.NotifyControllerImpl(this);
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("EXTRA_TYPE", 0);
        }
        // After recreation the fragment manager restores whatever was last in the container. The
        // matching field is pointed at that restored fragment and its presenter is rebuilt, so the
        // next show call reuses it instead of creating a second instance.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fm_applock);
        if (fragment != null) {
            if (fragment instanceof ApplockDefaultLockAppFragment) {
                defaultLockFragment = (ApplockDefaultLockAppFragment) fragment;
                showDefaultLockAppFragment(false);
            } else if (fragment instanceof ForgetPasswordFragment) {
                forgetPasswordFragment = (ForgetPasswordFragment) fragment;
                showSecurityQuestion();
            } else if (fragment instanceof SettingPasswordFragment) {
                settingPasswordFragment = (SettingPasswordFragment) fragment;
                settingPasswordFragment.setFragmentMode(mode);
                // Only the mode and presenter are restored here. Unlike the other branches, no new
                // fragment transaction is made.
                settingPasswordPresenter = new NumberPasswordPresenter(dataSource, notifyController, settingPasswordFragment);
            } else if (fragment instanceof ApplockSettingFragment) {
                settingFragment = (ApplockSettingFragment) fragment;
                setLockVisible(false);
            } else if (fragment instanceof ApplockManagerFragment) {
                managerFragment = (ApplockManagerFragment) fragment;
                showManagerFragmentWithAnim(false);
            }
        } else {
            // With no fragment yet, modes 1 to 5 start with first-time password creation.
            // Otherwise an empty memo answer leads to the default lock-app list, and a stored
            // answer leads to the manager list. For example, mode 0 with no answer calls
            // showDefaultLockAppPage.
            if (mode == 1
                    || mode == 2
                    || mode == 3
                    || mode == 4
                    || mode == 5) {
                showNewPasswordPage();
            } else {
                if (TextUtils.isEmpty(dataSource.getMemoAnswer())) {
                    showDefaultLockAppPage();
                } else {
                    showManagerFragment();
                }
            }
        }
        // Done hides the keyboard through onEditorAction, and every edit reaches onTextChanged,
        // which filters the manager list.
        mSettingsEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSettingsEdt.setOnEditorActionListener(this);
        mSettingsEdt.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onDenied closes this screen; onGranted leaves it as it is.
        LockMonitor.check(this, new LockMonitor.LockScreenCallback() {

            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard of the search field so it does not stay open after the screen
        // is left.
        KeyboardUtils.hideKeyboard(mSettingsEdt);
    }

    /**
     * Sets the layout background and the status bar to the same colour. While no memo answer is
     * stored, the gradient is used. Otherwise the mode chooses: 1; 2 or 3; 4 or 5; anything else.
     * For example, mode 3 with a stored answer gets the private-photo input colour.
     */
    @Override
    public void endLoading() {
        if (TextUtils.isEmpty(dataSource.getMemoAnswer())) {
            mApplockLayout.setBackgroundResource(R.drawable.applock_bg_gradient);
            setStatusBarColor(R.color.applock_bg_gradient_startcolor);
        } else {
            if (mode == 1) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_bg);
                setStatusBarColor(R.color.applock_input_password_bg);
            } else if (mode == 2 || mode == 3) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_private_photo_bg);
                setStatusBarColor(R.color.applock_input_password_private_photo_bg);
            } else if (mode == 4
                    || mode == 5) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_safe_message_bg);
                setStatusBarColor(R.color.applock_input_password_safe_message_bg);
            } else {
                mApplockLayout.setBackgroundResource(R.color.common_primary_color);
                setStatusBarColor(R.color.common_primary_color);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.applock_default_activity;
    }

    @Override
    public void onBackPressed() {
        // The back-intercept helper gets the first chance to handle back. The default behaviour
        // runs only when the helper returns false.
        if (!com.github.backpress.helper.BackInterceptHelper.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            // Made transparent so the layout background chosen in endLoading shows behind the
            // toolbar.
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbar.setTitle(R.string.item_applock);
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The home (up) button closes the screen, and the super call still runs afterwards.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The search text only applies to the manager list, so typing is ignored until that
        // fragment exists.
        if (managerFragment != null) {
            managerFragment.filterBySearch(mSettingsEdt, charSequence);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done is consumed after hiding the keyboard. Returning false for other actions leaves
        // them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(mSettingsEdt);
            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Shows password creation as a first setup (not from settings, not a reset) with the current
     * mode, without animation. The presenter is created only once, for the fragment instance that
     * is kept in the field.
     */
    public void showNewPasswordPage() {
        if (settingPasswordFragment == null) {
            settingPasswordFragment = SettingPasswordFragment.newInstance();
        }
        settingPasswordFragment.setFragmentMode(mode);
        settingPasswordFragment.setFromSettings(false);
        settingPasswordFragment.setResetMode(false);
        settingPasswordFragment.setFirstSetup(true);
        FragmentUtils.replaceFragment(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        if (settingPasswordPresenter == null) {
            settingPasswordPresenter = new NumberPasswordPresenter(dataSource, notifyController, settingPasswordFragment);
        }
    }

    /**
     * Same first-setup flags as showNewPasswordPage, but the caller chooses whether the switch is
     * animated.
     */
    public void showSettingPassword(boolean isAnim) {
        openLockSetup(isAnim, false, false, true);
    }

    @Override
    public void openLockSetup(boolean withAnim, boolean fromSettings, boolean resetMode, boolean firstSetup) {
        if (settingPasswordFragment == null) {
            settingPasswordFragment = SettingPasswordFragment.newInstance();
        }
        // All flags are set on the fragment before the transaction, so they are in place when it
        // is shown or reused.
        settingPasswordFragment.setFragmentMode(mode);
        settingPasswordFragment.setFromSettings(fromSettings);
        settingPasswordFragment.setResetMode(resetMode);
        settingPasswordFragment.setFirstSetup(firstSetup);
        if (withAnim) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        }
        if (settingPasswordPresenter == null) {
            settingPasswordPresenter = new NumberPasswordPresenter(dataSource, notifyController, settingPasswordFragment);
        }
    }

    /**
     * Swaps in the security-question screen, reusing both the fragment and its presenter on later
     * calls.
     */
    @Override
    public void showSecurityQuestion() {
        if (forgetPasswordFragment == null) {
            forgetPasswordFragment = ForgetPasswordFragment.newInstance();
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), forgetPasswordFragment, R.id.fm_applock, true);
        if (forgetPasswordPresenter == null) {
            forgetPasswordPresenter = new PasswordPresenter(dataSource, forgetPasswordFragment);
        }
    }

    /**
     * Adds the fragment rather than replacing, and only when it is not already added, so repeated
     * calls do not stack duplicates. A new presenter is built on every call, unlike
     * showManagerFragmentWithAnim, which builds one only when none exists.
     */
    public void showManagerFragment() {
        if (managerFragment == null) {
            managerFragment = ApplockManagerFragment.newInstance();
        }
        if (!managerFragment.isAdded()) {
            FragmentUtils.addFragment(getSupportFragmentManager(), managerFragment, R.id.fm_applock);
        }
        managerPresenter = new ApplockManagerPresenter(dataSource, managerFragment);
    }

    /**
     * addBackStack only chooses the animated replace over the plain one. The last argument passed
     * to FragmentUtils is true in both branches.
     */
    public void showManagerFragmentWithAnim(boolean addBackStack) {
        if (managerFragment == null) {
            managerFragment = ApplockManagerFragment.newInstance();
        }
        if (addBackStack) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), managerFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), managerFragment, R.id.fm_applock, true);
        }
        if (managerPresenter == null) {
            managerPresenter = new ApplockManagerPresenter(dataSource, managerFragment);
        }
    }

    /**
     * Shows the settings screen in the container and creates its presenter once.
     */
    @Override
    public void setLockVisible(boolean withAnim) {
        if (settingFragment == null) {
            settingFragment = ApplockSettingFragment.newInstance();
        }
        if (withAnim) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), settingFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingFragment, R.id.fm_applock, true);
        }
        if (settingPresenter == null) {
            settingPresenter = new ApplockSettingPresenter(dataSource, settingFragment);
        }
    }

    /**
     * Leaving settings returns to the manager list with the animated replace.
     */
    @Override
    public void finishSettings() {
        showManagerFragmentWithAnim(true);
    }

    /**
     * Same add-once pattern as showManagerFragment, applied to the default-lock list. A new
     * presenter is built on each call.
     */
    public void showDefaultLockAppPage() {
        if (defaultLockFragment == null) {
            defaultLockFragment = ApplockDefaultLockAppFragment.newInstance();
        }
        if (!defaultLockFragment.isAdded()) {
            FragmentUtils.addFragment(getSupportFragmentManager(), defaultLockFragment, R.id.fm_applock);
        }
        defaultLockPresenter = new ApplockManagerPresenter(dataSource, defaultLockFragment);
    }

    /**
     * Replace-based counterpart of showDefaultLockAppPage. The flag chooses an animated or plain
     * replace, and the presenter is created only when missing.
     */
    public void showDefaultLockAppFragment(boolean addBackStack) {
        if (defaultLockFragment == null) {
            defaultLockFragment = ApplockDefaultLockAppFragment.newInstance();
        }
        if (addBackStack) {
            FragmentUtils.replaceFragmentWithAnim(getSupportFragmentManager(), defaultLockFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), defaultLockFragment, R.id.fm_applock, true);
        }
        if (defaultLockPresenter == null) {
            defaultLockPresenter = new ApplockManagerPresenter(dataSource, defaultLockFragment);
        }
    }

    @OnClick(R.id.applock_toolbar_back_flyt)
    public void backToolBar() {
        onBackPressed();
    }

    @OnClick(R.id.applock_toolbar_settings_flyt)
    public void clickSettingLayout() {
        setLockVisible(false);
    }

    /**
     * Switches the toolbar into search mode. The search and settings buttons and the title are
     * hidden, the field and close icon are shown, and the field is focused before the keyboard
     * opens. managerFragment must already be set, because it is used directly.
     */
    @OnClick(R.id.applock_toolbar_search_flyt)
    public void clickSearchLayout() {
        managerFragment.enableSelectionMode();
        mSearchFlyt.setVisibility(View.GONE);
        mSettingsEdt.setVisibility(View.VISIBLE);
        mSettingsFlyt.setVisibility(View.GONE);
        mToolbarTitle.setVisibility(View.GONE);
        mCloseImg.setVisibility(View.VISIBLE);
        mSettingsEdt.setCursorVisible(true);
        mSettingsEdt.requestFocus();
        // invoke keyboard
        KeyboardUtils.showKeyboard(mSettingsEdt);
    }

    /**
     * Reverses clickSearchLayout. setText("") fires onTextChanged with empty text, so
     * filterBySearch receives an empty query before the field is hidden.
     */
    @OnClick(R.id.applock_toolbar_close_img)
    public void clickClose() {
        managerFragment.disableSelectionMode();
        mSearchFlyt.setVisibility(View.VISIBLE);
        mSettingsEdt.setText("");
        mSettingsEdt.setVisibility(View.GONE);
        mSettingsFlyt.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mCloseImg.setVisibility(View.GONE);
        mSettingsEdt.clearFocus();
        KeyboardUtils.hideKeyboard(mSettingsEdt);
    }

    /**
     * Posts a SearchOffset with offset 4 on the shared EventBus instance, for whatever subscribers
     * are registered.
     */
    public void postLockEvent() {
        EventBus.getInstance().post(new SearchOffset().setOffset(4));
    }

    /**
     * true shows the manager list. false ends the activity in modes 1 to 5, and in other modes
     * returns to the default-lock list with animation.
     */
    @Override
    public void setQuestionVisible(boolean isVisible) {
        if (isVisible) {
            showManagerFragmentWithAnim(false);
        } else {
            if (mode == 1
                    || mode == 2
                    || mode == 3
                    || mode == 4
                    || mode == 5) {
                finish();
            } else {
                showDefaultLockAppFragment(true);
            }
        }
    }

    /**
     * Opens password verification, passing the inherited stateFlag and false.
     */
    @Override
    public void initDataStore() {
        AppLockVerifyPasswordActivity.start(this, stateFlag, false);
    }

    /**
     * Runs after setup completes. Mode 1 opens BookMarksActivity. Modes 2 or 3 open
     * ApplockSettingActivity with 2 and turn on the private-photo lock. Modes 4 or 5 open it with
     * 4 and turn on the safe-message lock. Each of these then finishes. Any other mode stays here
     * and shows the manager list.
     */
    @Override
    public void refreshLockState() {
        if (mode == 1) {
            BookMarksActivity.launch(this);
            finish();
        } else if (mode == 2
                || mode == 3) {
            ApplockSettingActivity.start(this, 2);
            dataSource.setLockPrivatePhoto(true);
            finish();
        } else if (mode == 4
                || mode == 5) {
            ApplockSettingActivity.start(this, 4);
            dataSource.setLockSafeMessage(true);
            finish();
        } else {
            showManagerFragmentWithAnim(false);
        }
    }

    @Override
    public void onUnlockRequested() {
        // Verification is required only once a memo answer has been stored. An empty answer leaves
        // needVerifyPassword false.
        needVerifyPassword = !TextUtils.isEmpty(dataSource.getMemoAnswer());
    }

    @Override
    public void onRefreshRequested() {
        // Clears the inherited stateFlag, which initDataStore later passes to the verification
        // screen.
        stateFlag = 0;
    }

    /**
     * Puts the toolbar into the settings look: the search and settings buttons are hidden and the
     * settings title is shown. restoreToolbar undoes this.
     */
    @Override
    public void beginLoading() {
        mSearchFlyt.setVisibility(View.GONE);
        setSettingsFlyVisible(false);
        mToolbarTitle.setText(getString(R.string.applock_setting_toolbar_title));
    }

    /**
     * Returns the toolbar to the manager look: the app-lock title, and visible back, title,
     * settings and search controls.
     */
    public void restoreToolbar() {
        mToolbarTitle.setText(R.string.item_applock);
        mBackFlyt.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        setSettingsFlyVisible(true);
        mSearchFlyt.setVisibility(View.VISIBLE);
    }

    public void setSettingsFlyVisible(boolean isVisible) {
        mSettingsFlyt.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
