/*
 * Lets the user enter an answer to a security question, either as a step of the first lock setup
 * or later to change an answer already saved. initViews reads the saved answer and the question
 * index from the presenter. Whether that answer is empty then decides the labels in updateViews,
 * where the submit button leads and where back leads. Submitting saves the typed text through
 * presenter.savePassword and the chosen index through presenter.saveType. The host activity is
 * cast to ApplockSettingHost on load, on submit and on back, so it must implement that interface.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingHost;
import antivirus.power.security.booster.applock.util.KeyboardUtils;

import com.github.backpress.helper.BackInterceptor;

import butterknife.BindView;
import butterknife.OnClick;

public class ForgetPasswordFragment extends BaseFragment implements PasswordContract.View, BackInterceptor {

    @BindView(R.id.applock_common_head_img)
    ImageView mCommonHeadImg;
    @BindView(R.id.applock_common_head_title_txt)
    TextView mCommonHeadTitle;
    @BindView(R.id.applock_common_head_description_txt)
    TextView mCommonHeadDescription;
    @BindView(R.id.applock_memo_tip_number)
    TextView mMemoTipNumber;
    @BindView(R.id.applock_memo_result_edt)
    EditText mMemoResultEdt;
    @BindView(R.id.applock_memo_question_spinner)
    Spinner mMemoQuestionSpinner;
    @BindView(R.id.applock_memo_question_tv)
    TextView mMemoQuestionTv;
    @BindView(R.id.applock_memo_btn)
    Button mProtectBtn;
    @BindView(R.id.applock_memo_description_txt)
    TextView mMemoDescriptionTxt;
    @BindView(R.id.fragment_applock_memo_llyt)
    LinearLayout mMemoLlyt;

    protected PasswordContract.Presenter presenter;

    protected String[] questions;
    /**
     * This value is captured once in initViews and is not refreshed after saving. hasSavedAnswer
     * therefore reports the state from when the view was built.
     */
    protected String savedAnswer;
    /**
     * The field starts as presenter.getType(). Each spinner selection replaces it, and submit
     * saves it as the type.
     */
    protected int selectedQuestion;

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    protected void initViews(View view) {
        questions = getResources().getStringArray(R.array.questions);
        // The presenter must already be set through setPresenter before the view is built.
        // Otherwise this line throws a NullPointerException.
        savedAnswer = presenter.getPassword();
        selectedQuestion = presenter.getType();
        mMemoResultEdt.setFocusable(true);
        mMemoResultEdt.requestFocus();
        mMemoQuestionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedQuestion = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mMemoResultEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Pressing Done on the keyboard submits the same way the button does and then hides the
        // keyboard. Returning true consumes the action, while other actions fall through to the
        // default handling.
        mMemoResultEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clickBtnMemo();
                KeyboardUtils.hideKeyboard(mMemoResultEdt);
                return true;
            }
            return false;
        });
        mMemoResultEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter updates only up to 20 characters. Typing a 21st character leaves the
                // label showing 20.
                if (length <= 20) {
                    mMemoTipNumber.setText(getString(R.string.applock_memo_answer_txt,
                            String.valueOf(length)));
                }
            }
        });
        // Tells the host to stop its loading state once the views are wired.
        refreshActivityState();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_memo_fragment;
    }

    public void refreshActivityState() {
        ((ApplockSettingHost) getActivity()).endLoading();
    }

    @Override
    public void setPresenter(PasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCommonHeadImg.setImageResource(R.mipmap.applock_memo_question);
        mCommonHeadDescription.setText(R.string.applock_memo_question_title);
        // The field is cleared on every resume, so text typed earlier does not remain when the
        // user returns to this screen.
        mMemoResultEdt.setText("");
        updateViews();
    }

    public void updateViews() {
        // A saved answer means the user is changing an existing answer, so the question label and
        // the step title are hidden. With no saved answer, the three-step setup title is shown and
        // the button reads OK.
        if (hasSavedAnswer()) {
            //Change password
            mMemoDescriptionTxt.setText(R.string.applock_memo_question_description);
            mMemoQuestionTv.setVisibility(View.GONE);
            mMemoLlyt.setBackgroundResource(R.color.common_primary_color);
            mCommonHeadTitle.setVisibility(View.GONE);
        } else {
            //Password setup pages
            mCommonHeadTitle.setText(R.string.applock_memo_question_three_step_title);
            mMemoDescriptionTxt.setText(R.string.applock_memo_question_description);
            mProtectBtn.setText(R.string.nav_item_ok);
        }
    }

    @OnClick(R.id.applock_memo_btn)
    public void clickBtnMemo() {
        String memo = mMemoResultEdt.getEditableText().toString();
        // Empty input shows a toast and saves nothing.
        if (TextUtils.isEmpty(memo)) {
            Toast.makeText(getContext(),
                    getResources().getString(R.string.applock_memo_question_null), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Both branches save the same values. They differ only in what happens next: with an
        // existing answer the activity goes back, and during first setup the host refreshes its
        // lock state.
        if (hasSavedAnswer()) {
            presenter.savePassword(memo);
            presenter.saveType(selectedQuestion);
            getActivity().onBackPressed();
        } else {
            presenter.savePassword(memo);
            presenter.saveType(selectedQuestion);
            ((ApplockSettingHost) getActivity()).refreshLockState();
        }
    }

    public boolean hasSavedAnswer() {
        return !TextUtils.isEmpty(savedAnswer);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed, because the method returns true. The host then shows the lock
        // page if an answer existed, or reopens lock setup if none did.
        if (hasSavedAnswer()) {
            ((ApplockSettingHost) getActivity()).setLockVisible(true);
        } else {
            ((ApplockSettingHost) getActivity()).openLockSetup(true, false, false, true);
        }
        return true;
    }
}
