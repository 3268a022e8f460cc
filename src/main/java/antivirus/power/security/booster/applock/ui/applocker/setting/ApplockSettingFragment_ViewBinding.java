/*
 * Connects ApplockSettingFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's field, and attaches listeners that forward clicks,
 * checked changes and touches to the fragment's handlers. Views that carry a listener are also
 * kept here so unbind can detach them. unbind reverses all of this once: it nulls the fragment's
 * fields, removes the listeners and drops the target, after which a second call throws.
 */
package antivirus.power.security.booster.applock.ui.applocker.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplockSettingFragment_ViewBinding<T extends ApplockSettingFragment> implements Unbinder {
    /**
     * The fragment whose fields and handlers are wired; it becomes null after unbind, which is
     * what the repeat-call check tests.
     */
    protected T target;

    /**
     * Each view that received a listener is kept here so unbind can remove that listener,
     * including layouts that have no field in the fragment.
     */
    private View patternImgView;
    private View numberImgView;
    private View resetPasswordTxtView;
    private View questionTxtView;
    private View intrudersFoundSwtView;
    private View intrudersMarkLayoutView;
    private View addLockSwtView;
    private View addReLockSwtView;
    private View addReLockMarkLayoutView;
    private View addLockLayoutView;
    private View addReLockLayoutView;
    private View intrudersFoundLayoutView;
    private View intrudersWrongLayoutView;

    /**
     * Every lookup is required: an id missing from the layout makes findRequiredView throw. The
     * description string, naming the field and method involved, is used only in that exception
     * message.
     */
    public ApplockSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.applock_setting_pattern_img, "field 'mSettingPatternImg' and method 'clickPatternImg'");
        // castView checks that the view matches the field's type and throws with a similar
        // description if it does not.
        target.mSettingPatternImg = Utils.castView(view, R.id.applock_setting_pattern_img, "field 'mSettingPatternImg'", ImageView.class);
        patternImgView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread. That flag is shared by all such listeners, so taps
        // landing in the same frame on any debounced view call one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPatternImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_number_img, "field 'mSettingNumberImg' and method 'clickNumberImg'");
        target.mSettingNumberImg = Utils.castView(view, R.id.applock_setting_number_img, "field 'mSettingNumberImg'", ImageView.class);
        numberImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNumberImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_reset_password_txt, "field 'mSettingResetPasswordTxt' and method 'clickResetPassword'");
        target.mSettingResetPasswordTxt = Utils.castView(view, R.id.applock_setting_reset_password_txt, "field 'mSettingResetPasswordTxt'", TextView.class);
        resetPasswordTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickResetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_question_txt, "field 'mSettingQuestionTxt' and method 'clickQuestionTxt'");
        target.mSettingQuestionTxt = Utils.castView(view, R.id.applock_setting_question_txt, "field 'mSettingQuestionTxt'", TextView.class);
        questionTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQuestionTxt();
            }
        });
        // Views without a handler are found and cast in one step and are not kept, because there
        // is no listener to remove later.
        target.mIntrudersLayout = Utils.findRequiredViewAsType(source, R.id.applock_setting_intruders_layout, "field 'mIntrudersLayout'", LinearLayout.class);
        target.mIntrudersShadowView = Utils.findRequiredView(source, R.id.applock_setting_intruders_shadow_view, "field 'mIntrudersShadowView'");
        target.mIntrudersSpaceView = Utils.findRequiredView(source, R.id.applock_setting_intruders_space_view, "field 'mIntrudersSpaceView'");
        // This listener runs on any state change, including setChecked calls made by the fragment,
        // so programmatic updates also reach checkedChargeMasterChanged.
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_found_swt, "field 'mIntrudersFoundSwt' and method 'checkedChargeMasterChanged'");
        target.mIntrudersFoundSwt = Utils.castView(view, R.id.applock_setting_intruders_found_swt, "field 'mIntrudersFoundSwt'", SwitchCompat.class);
        intrudersFoundSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.checkedChargeMasterChanged(isChecked);
            }
        });
        target.mIntrudersWrongNumTv = Utils.findRequiredViewAsType(source, R.id.applock_setting_intruders_wrong_num_tv, "field 'mIntrudersWrongNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_mark_layout, "field 'mIntrudersMarkLayout' and method 'touchIntrudersMask'");
        target.mIntrudersMarkLayout = Utils.castView(view, R.id.applock_setting_intruders_mark_layout, "field 'mIntrudersMarkLayout'", FrameLayout.class);
        intrudersMarkLayoutView = view;
        // The touch listener returns the fragment's answer as it is; true consumes the event, so
        // the mask blocks what lies beneath it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.touchIntrudersMask();
            }
        });
        target.mAddLockLayout = Utils.findRequiredViewAsType(source, R.id.applock_setting_add_layout, "field 'mAddLockLayout'", LinearLayout.class);
        target.mAddLockTv = Utils.findRequiredViewAsType(source, R.id.applock_setting_add_lock_tv, "field 'mAddLockTv'", TextView.class);
        target.mAddLockShadowView = Utils.findRequiredView(source, R.id.applock_setting_add_shadow_view, "field 'mAddLockShadowView'");
        target.mAddLockSpaceView = Utils.findRequiredView(source, R.id.applock_setting_add_space_view, "field 'mAddLockSpaceView'");
        view = Utils.findRequiredView(source, R.id.applock_setting_add_lock_swt, "field 'mAddLockSwt' and method 'checkedAddLock'");
        target.mAddLockSwt = Utils.castView(view, R.id.applock_setting_add_lock_swt, "field 'mAddLockSwt'", SwitchCompat.class);
        addLockSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.checkedAddLock(isChecked);
            }
        });
        // The re-lock switch handler also runs when checkedAddLock turns the switch off.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_swt, "field 'mAddReLockSwt' and method 'checkedAddReLock'");
        target.mAddReLockSwt = Utils.castView(view, R.id.applock_setting_add_re_lock_swt, "field 'mAddReLockSwt'", SwitchCompat.class);
        addReLockSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.checkedAddReLock(isChecked);
            }
        });
        // The re-lock mask is stored in mAddReLockLayout, the field that setAddReLockVisible shows
        // and hides.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_mark_layout, "field 'mAddReLockLayout' and method 'touchAddReLockMask'");
        target.mAddReLockLayout = Utils.castView(view, R.id.applock_setting_add_re_lock_mark_layout, "field 'mAddReLockLayout'", FrameLayout.class);
        addReLockMarkLayoutView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.touchAddReLockMask();
            }
        });
        // Rows bound only for their click method get no fragment field; the view is kept here
        // solely so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.applock_setting_add_lock_layout, "method 'clickAddLock'");
        addLockLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_add_re_lock_layout, "method 'clickAddReLock'");
        addReLockLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddReLock();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_found_layout, "method 'clickIntrudersFound'");
        intrudersFoundLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIntrudersFound();
            }
        });
        view = Utils.findRequiredView(source, R.id.applock_setting_intruders_wrong_layout, "method 'clickIntrudersWrong'");
        intrudersWrongLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIntrudersWrong();
            }
        });
    }

    /**
     * Clears the fragment's view fields first, then detaches each listener through the views kept
     * above.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSettingPatternImg = null;
        target.mSettingNumberImg = null;
        target.mSettingResetPasswordTxt = null;
        target.mSettingQuestionTxt = null;
        target.mIntrudersLayout = null;
        target.mIntrudersShadowView = null;
        target.mIntrudersSpaceView = null;
        target.mIntrudersFoundSwt = null;
        target.mIntrudersWrongNumTv = null;
        target.mIntrudersMarkLayout = null;
        target.mAddLockLayout = null;
        target.mAddLockTv = null;
        target.mAddLockShadowView = null;
        target.mAddLockSpaceView = null;
        target.mAddLockSwt = null;
        target.mAddReLockSwt = null;
        target.mAddReLockLayout = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener objects.
        patternImgView.setOnClickListener(null);
        patternImgView = null;
        numberImgView.setOnClickListener(null);
        numberImgView = null;
        resetPasswordTxtView.setOnClickListener(null);
        resetPasswordTxtView = null;
        questionTxtView.setOnClickListener(null);
        questionTxtView = null;
        ((CompoundButton) intrudersFoundSwtView).setOnCheckedChangeListener(null);
        intrudersFoundSwtView = null;
        intrudersMarkLayoutView.setOnTouchListener(null);
        intrudersMarkLayoutView = null;
        ((CompoundButton) addLockSwtView).setOnCheckedChangeListener(null);
        addLockSwtView = null;
        ((CompoundButton) addReLockSwtView).setOnCheckedChangeListener(null);
        addReLockSwtView = null;
        addReLockMarkLayoutView.setOnTouchListener(null);
        addReLockMarkLayoutView = null;
        addLockLayoutView.setOnClickListener(null);
        addLockLayoutView = null;
        addReLockLayoutView.setOnClickListener(null);
        addReLockLayoutView = null;
        intrudersFoundLayoutView.setOnClickListener(null);
        intrudersFoundLayoutView = null;
        intrudersWrongLayoutView.setOnClickListener(null);
        intrudersWrongLayoutView = null;

        // Marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
