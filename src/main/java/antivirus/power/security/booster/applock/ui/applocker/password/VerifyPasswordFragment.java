/*
 * Shows the lock screen that checks the stored unlock secret, either as a four-slot number pad or
 * as a pattern grid, chosen by the presenter's type. Input from NumberLockView and PatternLockView
 * arrives through listener callbacks and ends in verifyPassword, which either tells
 * BaseVerifyPasswordActivity to unlock or clears the input for another try. The options menu leads
 * to the forget-password path, and each back action resets the activity's presenter and closes the
 * activity.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.ui.applocker.view.LockScreenInputView;
import antivirus.power.security.booster.applock.ui.applocker.view.NumberLockView;
import antivirus.power.security.booster.applock.ui.applocker.view.PatternLockView;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import butterknife.BindView;

import com.github.backpress.helper.BackInterceptor;

import java.util.List;

public class VerifyPasswordFragment extends BaseFragment implements TypeContract.View, NumberLockView.OnDrawFinishedListener, PatternLockView.OnPatternListener, BackInterceptor {

    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;
    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLlyt;
    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;
    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;
    @BindView(R.id.applock_screen_img)
    ImageView mScreenImg;
    @BindView(R.id.applock_screen_title)
    TextView mScreenTitle;
    @BindView(R.id.applock_screen_rlyt)
    RelativeLayout mScreenRlyt;

    /**
     * Set by TypePresenter's constructor through setPresenter and read once in initViews to pick
     * the lock mode.
     */
    private TypeContract.Presenter presenter;

    public static VerifyPasswordFragment newInstance() {
        return new VerifyPasswordFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_input_password_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the forget-password item does not
        // appear.
        setHasOptionsMenu(true);
    }

    /**
     * presenter must already be set through setPresenter. getType() returns an Integer, and comparing
     * it with 1 unboxes it, so a null type throws here.
     */
    @Override
    protected void initViews(View view) {
        mPatternLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setLockApp(true);

        ((BaseVerifyPasswordActivity) getActivity()).onPasswordSetup();
        ((BaseVerifyPasswordActivity) getActivity()).onVerifyFailed();

        // type 1 is the number lock, anything else the pattern lock
        if (presenter.getType() == 1) {
            mPatternLockView.setVisibility(View.GONE);
            addDigitViews();
            mNumberLlyt.setVisibility(View.VISIBLE);
        } else {
            mPatternLockView.setVisibility(View.VISIBLE);
            mPatternLockView.setLockApp(true);
            mNumberLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the activity restyle the header; it works only after binding, since the bound fields
     * are null before that.
     */
    public void setHeader(int bgResId, int imgResId, int resId) {
        mScreenRlyt.setBackgroundResource(bgResId);
        mScreenImg.setBackgroundResource(imgResId);
        mScreenTitle.setText(getString(resId));
    }

    /**
     * Clears the toolbar title and hides up navigation, the opposite of what
     * ResetPasswordFragment.updateViews sets, so switching fragments flips this state.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseVerifyPasswordActivity) getActivity()).setToolbarTitle("");
        ((BaseVerifyPasswordActivity) getActivity()).setHomeUpEnabled(false);
    }

    @Override
    public void setPresenter(TypeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.applock_forget_password_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The forget item opens the lock fragment and records an analytics event; the call still
        // falls through to super.
        if (item.getItemId() == R.id.applock_forget_password_menu) {
            ((BaseVerifyPasswordActivity) getActivity()).showLockFragment();
            AnalyticsTracker.umeng().trackEvent("open_app_lock_forget");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds all four entry slots from scratch, so calling it again wipes any filled state; the
     * children get indexes 0 to 3.
     */
    private void addDigitViews() {
        mDigitLinear.removeAllViews();
        int position = 0;
        for (int i = 0; i < 4; i++) {
            LockScreenInputView digitView = new LockScreenInputView(getContext());
            digitView.setTintForTheme(true);
            mDigitLinear.addView(digitView, position++);
        }
    }

    @Override
    public boolean onPasswordComplete(List<Integer> password) {
        return verifyPassword(false, password);
    }

    @Override
    public void onNumberAdded(int position) {
        // position must be 0 to 3, the only children addDigitViews creates, because getChildAt
        // returns null outside that range.
        LockScreenInputView view = (LockScreenInputView) mDigitLinear.getChildAt(position);
        view.setLockApp(true);
        view.setTintForTheme(true);
        view.playPulseAnimation();
    }

    @Override
    public void onNumberRemoved(int position) {
        LockScreenInputView digit = (LockScreenInputView) mDigitLinear.getChildAt(position);
        digit.setLockApp(false);
    }

    @Override
    public void onBackClicked() {
        finishVerify();
    }

    @Override
    public boolean onPatternComplete(List<Integer> pattern) {
        return verifyPassword(true, pattern);
    }

    /**
     * Both modes are checked by GestureKeys.isGestureMatch, and the pattern flag only picks how a
     * failed attempt is cleared. The result goes back to the lock view's callback.
     */
    private boolean verifyPassword(boolean pattern, List<Integer> password) {
        boolean correct = GestureKeys.isGestureMatch(getContext(), password);
        // On a match, the data store is reloaded before onVerifySuccess, the same order
        // ResetPasswordFragment uses.
        if (correct) {
            ((BaseVerifyPasswordActivity) getActivity()).initDataStore();
            ((BaseVerifyPasswordActivity) getActivity()).onVerifySuccess();
        } else {
            // The delays keep a wrong entry visible briefly: 300 ms for the pattern, 100 ms before
            // the digit slots are rebuilt and shaken.
            if (pattern) {
                mPatternLockView.postDelayed(() -> clearPattern(), 300);
            } else {
                mNumberLockView.postDelayed(() -> resetDigits(), 100);
            }
        }
        return correct;
    }

    private void clearPattern() {
        mPatternLockView.reset();
    }

    private void resetDigits() {
        addDigitViews();
        GestureKeys.shake(mDigitLinear);
    }

    @Override
    public void onBackButtonClicked() {
        finishVerify();
    }

    /**
     * Returning true marks the back press as consumed after the activity has already been told to
     * finish.
     */
    @Override
    public boolean onBackPressed() {
        finishVerify();
        return true;
    }

    /**
     * Every back route in this fragment ends here, resetting the activity's presenter before
     * closing it.
     */
    private void finishVerify() {
        ((BaseVerifyPasswordActivity)getActivity()).initPresenter();
        getActivity().finish();
    }
}
