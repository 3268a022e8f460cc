/*
 * Reuses the forget-password screen as a recovery step for the verify activity: updateViews turns
 * it into a single fixed question with an OK button, and clickBtnMemo checks the typed answer. A
 * matching answer unlocks through the activity's initDataStore and then onVerifySuccess, the same
 * two steps the pattern and number checks use. Back returns to the verify fragment instead of
 * leaving.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class ResetPasswordFragment extends ForgetPasswordFragment implements PasswordContract.View {

    public static ResetPasswordFragment newInstance2() {
        return new ResetPasswordFragment();
    }

    @Override
    public void updateViews() {
        ((BaseVerifyPasswordActivity)getActivity()).setHomeUpEnabled(true);
        ((BaseVerifyPasswordActivity)getActivity()).setToolbarTitle(getString(R.string.applock_forget_password_title));
        mCommonHeadTitle.setVisibility(View.GONE);
        // selectedQuestion indexes the inherited questions array, so it must lie within its
        // bounds; the spinner is hidden because the question cannot be changed here.
        mMemoQuestionTv.setText(questions[selectedQuestion]);
        mMemoQuestionSpinner.setVisibility(View.GONE);
        mMemoDescriptionTxt.setText(R.string.applock_memo_question_new);
        mProtectBtn.setText(R.string.nav_item_ok);
    }

    @Override
    public void clickBtnMemo() {
        if (TextUtils.isEmpty(mMemoResultEdt.getEditableText().toString())) {
            Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_null), Toast.LENGTH_SHORT).show();
            return;
        }
        String editTxt = mMemoResultEdt.getText().toString();
        if (hasSavedAnswer()) {
            // The check is an exact, case-sensitive equals; when hasSavedAnswer() is false, a
            // non-empty answer has no effect at all.
            if (!TextUtils.isEmpty(editTxt) && editTxt.equals(savedAnswer)) {
                AnalyticsTracker.umeng().trackEvent("open_app_lock_answer_succeed");
                ((BaseVerifyPasswordActivity)getActivity()).initDataStore();
                ((BaseVerifyPasswordActivity)getActivity()).onVerifySuccess();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.applock_memo_question_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        ((BaseVerifyPasswordActivity)getActivity()).switchVerifyFragment(true);
        // Returning true consumes the back press, so the activity stays open on the verify
        // fragment.
        return true;
    }

    @Override
    public void refreshActivityState() {
        ((BaseVerifyPasswordActivity)getActivity()).onVerifyFailed();
    }
}
