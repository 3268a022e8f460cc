/*
 * Binds SettingPasswordFragment's annotated view fields to views in its inflated layout, looked up
 * by ID, and sends taps on the change-password text to clickChaneNumberPassword. Each
 * required-view lookup throws if the ID is missing or the view has the wrong type, and the quoted
 * description becomes part of the message. unbind clears every field, detaches the listener and
 * then refuses to run a second time.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.applocker.view.NumberLockView;
import antivirus.power.security.booster.applock.ui.applocker.view.PatternLockView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingPasswordFragment_ViewBinding<T extends SettingPasswordFragment> implements Unbinder {
    protected T target;
    /**
     * The view is kept so that unbind can detach its click listener after the target's fields are
     * cleared.
     */
    private View changePasswordView;

    public SettingPasswordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
        target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
        target.mNumberLockLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLockLlyt'", LinearLayout.class);
        // One lookup fills both the TextView field and the click source, so the same view takes
        // the cast and the listener.
        View view = Utils.findRequiredView(source, R.id.applock_change_password_textview, "field 'mChangeNumberPasswordTextView' and method 'clickChaneNumberPassword'");
        target.mChangeNumberPasswordTextView = Utils.castView(view, R.id.applock_change_password_textview, "field 'mChangeNumberPasswordTextView'", TextView.class);
        changePasswordView = view;
        // DebouncingOnClickListener ignores fast repeat taps, so one double tap does not switch
        // the mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickChaneNumberPassword();
            }
        });
        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
        target.mCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.applock_common_head_title_txt, "field 'mCommonHeadTitle'", TextView.class);
        target.mCommonHeadDescription = Utils.findRequiredViewAsType(source, R.id.applock_common_head_description_txt, "field 'mCommonHeadDescription'", TextView.class);
        target.mCommonHeadHint = Utils.findRequiredViewAsType(source, R.id.applock_common_head_hint, "field 'mCommonHeadHint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind sets target to null at its end, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPatternLockView = null;
        target.mDigitLinear = null;
        target.mNumberLockLlyt = null;
        target.mChangeNumberPasswordTextView = null;
        target.mCommonHeadImg = null;
        target.mNumberLockView = null;
        target.mCommonHeadTitle = null;
        target.mCommonHeadDescription = null;
        target.mCommonHeadHint = null;

        // Detaching the listener drops the anonymous listener's reference to the fragment, so the
        // released view no longer keeps the fragment reachable.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;

        this.target = null;
    }
}
