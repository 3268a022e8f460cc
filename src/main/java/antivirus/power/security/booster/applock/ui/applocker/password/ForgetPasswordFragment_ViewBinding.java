/*
 * Binds ForgetPasswordFragment's annotated view fields to the views in its inflated layout, looked
 * up by ID, and sends button clicks to clickBtnMemo. Every lookup uses a required-view helper that
 * throws if the ID is missing or the view has the wrong type. The quoted field description in each
 * call becomes part of that error message. unbind undoes everything, and it can run only once per
 * binding.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPasswordFragment_ViewBinding<T extends ForgetPasswordFragment> implements Unbinder {
    protected T target;
    /**
     * The button view is kept here so that unbind can remove its click listener after the target's
     * fields have been cleared.
     */
    private View protectBtnView;

    public ForgetPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.applock_common_head_title_txt, "field 'mCommonHeadTitle'", TextView.class);
        target.mCommonHeadDescription = Utils.findRequiredViewAsType(source, R.id.applock_common_head_description_txt, "field 'mCommonHeadDescription'", TextView.class);
        target.mMemoTipNumber = Utils.findRequiredViewAsType(source, R.id.applock_memo_tip_number, "field 'mMemoTipNumber'", TextView.class);
        target.mMemoResultEdt = Utils.findRequiredViewAsType(source, R.id.applock_memo_result_edt, "field 'mMemoResultEdt'", EditText.class);
        target.mMemoQuestionSpinner = Utils.findRequiredViewAsType(source, R.id.applock_memo_question_spinner, "field 'mMemoQuestionSpinner'", Spinner.class);
        target.mMemoQuestionTv = Utils.findRequiredViewAsType(source, R.id.applock_memo_question_tv, "field 'mMemoQuestionTv'", TextView.class);
        // The button is looked up once as a plain View so that the same view can serve as the cast
        // field and as the click source.
        protectBtnView = Utils.findRequiredView(source, R.id.applock_memo_btn, "field 'mProtectBtn' and method 'clickBtnMemo'");
        target.mProtectBtn = Utils.castView(protectBtnView, R.id.applock_memo_btn, "field 'mProtectBtn'", Button.class);
        // DebouncingOnClickListener ignores fast repeat clicks, so a double tap does not submit
        // the answer twice.
        protectBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickBtnMemo();
            }
        });
        target.mMemoDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.applock_memo_description_txt, "field 'mMemoDescriptionTxt'", TextView.class);
        target.mMemoLlyt = Utils.findRequiredViewAsType(source, R.id.fragment_applock_memo_llyt, "field 'mMemoLlyt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommonHeadImg = null;
        target.mCommonHeadTitle = null;
        target.mCommonHeadDescription = null;
        target.mMemoTipNumber = null;
        target.mMemoResultEdt = null;
        target.mMemoQuestionSpinner = null;
        target.mMemoQuestionTv = null;
        target.mProtectBtn = null;
        target.mMemoDescriptionTxt = null;
        target.mMemoLlyt = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, so the
        // released view no longer keeps the fragment reachable.
        protectBtnView.setOnClickListener(null);
        protectBtnView = null;

        this.target = null;
    }
}
