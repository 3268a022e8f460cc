/*
 * Lets the user set the lock password as either a drawn pattern or a number code, entered twice to
 * confirm it. initViews picks the starting mode from firstSetup, the stored type and resetMode.
 * Both lock views report their input to processInput. It keeps the first entry as a string in
 * firstInput, compares the second entry against it, and on a match saves the gesture through
 * GestureKeys and the mode through the presenter. inputMode (1 for number, 2 for pattern) and
 * confirmStep (1 for first entry, 2 for confirming) together drive the switch link, back handling
 * and error recovery.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingHost;
import antivirus.power.security.booster.applock.ui.applocker.view.LockScreenInputView;
import antivirus.power.security.booster.applock.ui.applocker.view.NumberLockView;
import antivirus.power.security.booster.applock.ui.applocker.view.PatternLockView;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.github.backpress.helper.BackInterceptor;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class SettingPasswordFragment extends BaseFragment implements NumberPasswordContract.View,
        NumberLockView.OnDrawFinishedListener,
        PatternLockView.OnPatternListener,
        BackInterceptor {

    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;
    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;
    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLockLlyt;
    @BindView(R.id.applock_change_password_textview)
    TextView mChangeNumberPasswordTextView;
    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;
    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;
    @BindView(R.id.applock_common_head_title_txt)
    TextView mCommonHeadTitle;
    @BindView(R.id.applock_common_head_description_txt)
    TextView mCommonHeadDescription;

    @BindView(R.id.applock_common_head_hint)
    TextView mCommonHeadHint;

    private NumberPasswordContract.Presenter presenter;
    /**
     * An empty value means no first entry has been made yet. Otherwise it holds the string form of
     * that entry, waiting for the confirming entry.
     */
    private String firstInput;

    /**
     * Only showPatternTexts reads this field, where a value of 1 selects a different description.
     * It is not saved with the instance state.
     */
    private int fragmentMode;

    /**
     * This is 0 on first setup. Otherwise it is the stored type, which resetMode flips between 1
     * and 2. A value of 1 opens number mode, and any other value opens pattern mode.
     */
    private int lockType;
    private boolean fromSettings;
    private boolean resetMode;
    private boolean firstSetup;

    /**
     * The defaults describe pattern mode at its first entry. showPatternMode and showNumberMode
     * set both fields again.
     */
    private int inputMode = 2;
    private int confirmStep = 1;

    public static SettingPasswordFragment newInstance() {
        return new SettingPasswordFragment();
    }

    @Override
    public void setPresenter(NumberPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored after recreation is a new instance; it takes back the flow it was
        // opened for.
        if (savedInstanceState != null) {
            fromSettings = savedInstanceState.getBoolean("fromSettings");
            resetMode = savedInstanceState.getBoolean("resetMode");
            firstSetup = savedInstanceState.getBoolean("firstSetup");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("fromSettings", fromSettings);
        outState.putBoolean("resetMode", resetMode);
        outState.putBoolean("firstSetup", firstSetup);
    }

    @Override
    protected void initViews(View view) {
        // Example: a stored type of 1 with resetMode set gives lockType 2, so the pattern view
        // opens. A stored type of 2 gives 1, so the number view opens. Any other stored value also
        // becomes 1 under reset.
        if (firstSetup) {
            lockType = 0;
        } else {
            lockType = presenter.getType();
            if (resetMode) {
                if (lockType == 1) {
                    lockType = 2;
                } else {
                    lockType = 1;
                }
            }
        }
        // First setup uses lockType 0, so it always starts in pattern mode.
        if (lockType == 1) {
            createDigitViews();
            showNumberMode();

        } else {
            showPatternMode();
        }
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_pattern);
        ((ApplockSettingHost) getActivity()).endLoading();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_password_fragment;
    }

    @OnClick(R.id.applock_change_password_textview)
    public void clickChaneNumberPassword() {
        // At step 1 the link switches to the other mode. At step 2 it restarts the current mode.
        // Example: pattern at step 2 calls showPatternMode, which clears the first entry, so the
        // link text "reset" matches what happens.
        if ((inputMode == 2 && confirmStep == 1) || (inputMode == 1 && confirmStep == 2)) {
            showNumberMode();
        } else if ((inputMode == 1 && confirmStep == 1) || (inputMode == 2 && confirmStep == 2)) {
            showPatternMode();
        }
        confirmStep = 1;
        firstInput = "";
    }

    public void showPatternMode() {
        confirmStep = 1;
        firstInput = "";
        inputMode = 2;
        mPatternLockView.reset();
        mPatternLockView.setVisibility(View.VISIBLE);
        mNumberLockLlyt.setVisibility(View.GONE);
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_pattern);
        // The listener is registered again each time pattern mode is entered.
        mPatternLockView.setOnDrawFinishedListener(this);
        showPatternTexts();
    }

    public void showNumberMode() {
        confirmStep = 1;
        firstInput = "";
        inputMode = 1;
        mNumberLockView.clearEnteredDigits();
        mPatternLockView.setVisibility(View.GONE);
        mNumberLockLlyt.setVisibility(View.VISIBLE);
        mCommonHeadImg.setImageResource(R.mipmap.applock_password_number);
        showNumberSetupTexts();
    }

    @Override
    public void onNumberAdded(final int newNumberCount) {
        // The count is used directly as the index of the dot to fill. Each dot is marked, tinted
        // and pulsed in turn.
        LockScreenInputView digitViewToAnimate = (LockScreenInputView) mDigitLinear.getChildAt(newNumberCount);
        digitViewToAnimate.setLockApp(true);
        digitViewToAnimate.setTintForTheme(false);
        digitViewToAnimate.playPulseAnimation();
    }

    @Override
    public void onNumberRemoved(int index) {
        LockScreenInputView digitViewToAnimate = (LockScreenInputView) mDigitLinear.getChildAt(index);
        digitViewToAnimate.setLockApp(false);
    }

    @Override
    public boolean onPatternComplete(List<Integer> gesture) {
        // Patterns of one to three points are rejected with a tip, return false, and are cleared
        // after 500 ms. An empty gesture is not rejected here and goes on to processInput.
        if (!gesture.isEmpty() && gesture.size() <= 3) {
            Toast.makeText(getContext(), R.string.applock_password_one_tip, Toast.LENGTH_SHORT).show();
            mPatternLockView.postDelayed(() -> clearPattern(), 500);
            return false;
        }
        return processInput(gesture, 2);
    }

    private void clearPattern() {
        mPatternLockView.reset();
    }

    @Override
    public boolean onPasswordComplete(List<Integer> numberList) {
        return processInput(numberList, 1);
    }

    /**
     * Returns true only when a second entry matches the first. The first call in each round
     * returns false after storing that entry.
     */
    private boolean processInput(List<Integer> input, int mode) {
        boolean isConfirmed = false;
        if (!TextUtils.isEmpty(firstInput)) {
            if (TextUtils.equals(firstInput, GestureKeys.gestureToString(input))) {
                isConfirmed = true;
                // lockType 0 marks first setup, so a confirmed entry moves on to the security
                // question. In other flows the settings caller hides the lock page and any other
                // caller goes back. The input is saved after this navigation, in the same call.
                if (lockType == 0) {
                    AnalyticsTracker.umeng().trackEvent("app_lock_step2");
                    // Records the completion of the first two setup steps with the analytics
                    // trackers.
                    AnalyticsTracker.appsFlyer().trackEvent("\u5b8c\u6210\u5e94\u7528\u9501\u8bbe\u7f6e\u524d\u4e24\u6b65");
                    ((ApplockSettingHost) getActivity()).showSecurityQuestion();
                } else {
                    if (fromSettings) {
                        ((ApplockSettingHost) getActivity()).setLockVisible(false);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
                confirmStep = 1;
                firstInput = "";
                // Saves the gesture and records the mode as the type. initViews reads that type
                // back through presenter.getType() the next time the fragment is built.
                GestureKeys.saveGesture(getContext(), input);
                presenter.saveType(mode);
            } else {
                // On a mismatch the title turns the error color and shows a mode-specific message.
                // The number view also shakes its dots.
                mCommonHeadTitle.setTextColor(getResources().getColor(R.color.applock_password_pattern_wrong));
                mCommonHeadDescription.setVisibility(View.GONE);
                if (mode == 2) {
                    mCommonHeadTitle.setText(R.string.applock_password_wrong_pattern);
                    mCommonHeadHint.setVisibility(View.GONE);
                } else {
                    mCommonHeadTitle.setText(R.string.applock_password_password_not_confirm);
                    GestureKeys.shake(mDigitLinear);
                }
                // firstInput is kept, so after the reset the user retries only the confirming
                // entry.
                scheduleErrorReset(mode);
            }
        } else {
            // A first entry is stored, and the view is cleared for the confirming entry.
            confirmStep = 2;
            firstInput = GestureKeys.gestureToString(input);
            if (mode == 2) {
                mPatternLockView.reset();
                showConfirmPattern();
            } else {
                mNumberLockView.clearEnteredDigits();
                mPatternLockView.postDelayed(() -> showNumberConfirmTexts(), 100L);
            }
        }
        return isConfirmed;
    }

    private void scheduleErrorReset(int mode) {
        // The pattern view is used only to post the delayed reset on the UI thread, in both modes.
        mPatternLockView.postDelayed(() -> resetAfterError(mode), 500);
    }

    private void resetAfterError(int mode) {
        mCommonHeadDescription.setVisibility(View.VISIBLE);
        mCommonHeadTitle.setTextColor(getResources().getColor(android.R.color.white));
        // In pattern mode the text depends on confirmStep. Number mode always shows the confirm
        // texts, because a mismatch can only happen while firstInput is set.
        if (mode == 2) {
            mPatternLockView.reset();
            if (confirmStep == 1) {
                showPatternTexts();
            } else {
                showConfirmPattern();
            }
        } else {
            mNumberLockView.clearEnteredDigits();
            showNumberConfirmTexts();
        }
    }

    private void createDigitViews() {
        // Existing dots are removed first, so repeated calls never stack them. Each call leaves
        // exactly four empty dots.
        mDigitLinear.removeAllViews();
        for (int index = 0; index < 4; index++) {
            LockScreenInputView numberDotView = new LockScreenInputView(getContext());
            numberDotView.setTintForTheme(false);
            mDigitLinear.addView(numberDotView, index);
        }
    }

    @Override
    public boolean onBackPressed() {
        // At step 2, back restarts the current mode. At step 1 the host chooses the page: with a
        // saved password, settings callers return to the lock page and other callers to the
        // question page; with no password, the question page is shown with false. The method
        // always returns true.
        if (confirmStep == 2) {
            if (inputMode == 2) {
                showPatternMode();
            } else {
                showNumberMode();
            }
        } else {
            if (!TextUtils.isEmpty(presenter.getPassword())) {
                if (fromSettings) {
                    ((ApplockSettingHost) getActivity()).setLockVisible(true);
                } else {
                    ((ApplockSettingHost) getActivity()).setQuestionVisible(true);
                }
            } else {
                ((ApplockSettingHost) getActivity()).setQuestionVisible(false);
            }
        }
        return true;
    }

    @Override
    public void onBackClicked() {

    }

    @Override
    public void onBackButtonClicked() {

    }

    private void showPatternTexts() {
        // first input
        mCommonHeadTitle.setText(getString(R.string.applock_password_one_title));
        if (fragmentMode == 1) {
            mCommonHeadDescription.setText(getString(R.string.browse_bookmarks_set_password_title));
        } else {
            mCommonHeadDescription.setText(getString(R.string.applock_password_one_description));
        }
        mCommonHeadHint.setText(getString(R.string.applock_password_one_tip));
        mCommonHeadHint.setVisibility(View.VISIBLE);
        mChangeNumberPasswordTextView.setText(R.string.applock_password_change_to_pin_code);
    }

    private void showConfirmPattern() {
        // confirm input
        mCommonHeadHint.setVisibility(View.GONE);
        mCommonHeadTitle.setText(R.string.applock_password_two_title);
        mCommonHeadDescription.setText(R.string.applock_password_two_description);
        mChangeNumberPasswordTextView.setText(R.string.applock_setting_password_reset);
    }

    private void showNumberSetupTexts() {
        // first input
        mCommonHeadTitle.setText(getString(R.string.applock_password_one_title));
        mCommonHeadDescription.setText(R.string.applock_password_set_pin_code);
        mCommonHeadHint.setVisibility(View.VISIBLE);
        mCommonHeadHint.setText(R.string.applock_password_at_least_four_numbers);
        // The number listener is registered again each time the number setup texts are shown.
        mNumberLockView.setOnDrawFinishedListener(this);
        createDigitViews();
        mChangeNumberPasswordTextView.setText(R.string.applock_password_change_to_pattern);
    }

    private void showNumberConfirmTexts() {
        // confirm input
        mCommonHeadHint.setVisibility(View.GONE);
        mCommonHeadTitle.setText(R.string.applock_password_two_title);
        mCommonHeadDescription.setText(R.string.applock_password_confirm_number_password);
        mChangeNumberPasswordTextView.setText(R.string.applock_setting_password_reset);
        createDigitViews();
    }

    /**
     * These setters must be called before the view is built, because initViews and the text
     * methods read the values then.
     */
    public void setFragmentMode(int fragmentMode) {
        this.fragmentMode = fragmentMode;
    }

    public void setFromSettings(boolean fromSettings) {
        this.fromSettings = fromSettings;
    }

    public void setResetMode(boolean resetMode) {
        this.resetMode = resetMode;
    }

    public void setFirstSetup(boolean firstSetup) {
        this.firstSetup = firstSetup;
    }
}
