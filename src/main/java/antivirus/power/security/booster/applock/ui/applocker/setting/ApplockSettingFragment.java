/*
 * Builds the app-lock settings screen from a SettingsModel and writes each switch change back to
 * it. initViews reads the lock style, the intruder capture state and its threshold. It then uses
 * lockType to show the intruder section (0), the private photo section (2) or the message section
 * (4). Row clicks set the matching switch, and that switch's checked-change handler does the
 * saving, while mask layouts swallow touches while the feature they cover is off. onResume and
 * onPause drive the model's page and checked state, and navigation goes through the
 * ApplockSettingHost activity.
 */
package antivirus.power.security.booster.applock.ui.applocker.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingContract.ApplockSettingView;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingContract.SettingsModel;
import antivirus.power.security.booster.applock.ui.settings.RegularScanAdapter;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.github.backpress.helper.BackInterceptor;

public class ApplockSettingFragment extends BaseFragment implements
        ApplockSettingView, BackInterceptor{

    @BindView(R.id.applock_setting_pattern_img) ImageView mSettingPatternImg;
    @BindView(R.id.applock_setting_number_img) ImageView mSettingNumberImg;
    @BindView(R.id.applock_setting_reset_password_txt) TextView mSettingResetPasswordTxt;
    @BindView(R.id.applock_setting_question_txt)TextView mSettingQuestionTxt;
    @BindView(R.id.applock_setting_intruders_layout)LinearLayout mIntrudersLayout;
    @BindView(R.id.applock_setting_add_layout) LinearLayout mAddLockLayout;
    @BindView(R.id.applock_setting_intruders_shadow_view) View mIntrudersShadowView;
    @BindView(R.id.applock_setting_add_shadow_view)View mAddLockShadowView;
    @BindView(R.id.applock_setting_intruders_space_view) View mIntrudersSpaceView;
    @BindView(R.id.applock_setting_add_space_view) View mAddLockSpaceView;
    @BindView(R.id.applock_setting_intruders_found_swt) SwitchCompat mIntrudersFoundSwt;

    /**
     * Labels for thresholds 2 to 5 in that order, so an index is the threshold minus 2; it stays
     * null until initViews fills it.
     */
    private String[] wrongTimesOptions;

    @BindView(R.id.applock_setting_intruders_wrong_num_tv) TextView mIntrudersWrongNumTv;

    @BindView(R.id.applock_setting_intruders_mark_layout) FrameLayout mIntrudersMarkLayout;
    @BindView(R.id.applock_setting_add_lock_tv) TextView mAddLockTv;
    @BindView(R.id.applock_setting_add_lock_swt) SwitchCompat mAddLockSwt;
    @BindView(R.id.applock_setting_add_re_lock_swt) SwitchCompat mAddReLockSwt;
    @BindView(R.id.applock_setting_add_re_lock_mark_layout) FrameLayout mAddReLockLayout;

    public static ApplockSettingFragment newInstance() {
        return new ApplockSettingFragment();
    }

    /**
     * Assigned only when the threshold dialog is opened, so dismissDialog must allow it to be
     * null.
     */
    private AlertDialog intruderDialog;

    /**
     * Chooses the optional section: 0 for intruders, 2 for private photos, 4 for messages. Any
     * other value shows no section, and the add-lock handlers then write nothing to the model. It
     * must be set through setLockType before initViews runs.
     */
    private int lockType;

    /**
     * Set by the presenter's constructor through setPresenter. It must be set before initViews,
     * onResume or any click handler runs, or those calls hit null.
     */
    private SettingsModel model;

    @Override
    public void setPresenter(SettingsModel Model) {
        model = Model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the host's menu items would stay
        // visible.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.applock_setting_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Built here rather than at field initialization because getString needs the fragment
        // attached to a context.
        wrongTimesOptions = new String[]{
                getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(2)),
                getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(3)),
                getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(4)),
                getString(R.string.applock_intruders_wrong_password_other_times, String.valueOf(5))
        };
        ((ApplockSettingHost)getActivity()).beginLoading();
        int type = model.getLockType();
        //数字密码
        if (1 == type){
            mSettingNumberImg.setBackgroundResource(R.mipmap.applock_setting_select);
            mSettingNumberImg.setSelected(true);
        //图案密码
        }else if (2 == type){
            mSettingPatternImg.setBackgroundResource(R.mipmap.applock_setting_select);
            mSettingPatternImg.setSelected(true);
        }

        //查看是否打开闯入者后照相
        mIntrudersFoundSwt.setChecked(model.isIntrudersFound());
        //设定密码错误次数
        setIntrudersMarkVisible(!model.isIntrudersFound());
        // The label is formatted from the stored number directly, not looked up in
        // wrongTimesOptions.
        int threshold = model.getIntruderThreshold();
        mIntrudersWrongNumTv.setText(getString(R.string.applock_intruders_wrong_password_other_times,
                String.valueOf(threshold)));
        ((ApplockSettingHost)getActivity()).endLoading();

        // Only one section is made visible. The photo and message cases share the same add-lock
        // views and differ only in their label and in which model values they read.
        if (lockType == 0){
            //密码错误抓拍
            mIntrudersLayout.setVisibility(View.VISIBLE);
            mIntrudersShadowView.setVisibility(View.VISIBLE);
            mIntrudersSpaceView.setVisibility(View.VISIBLE);
        }else if (lockType == 2){
            //私密照片
            mAddLockLayout.setVisibility(View.VISIBLE);
            mAddLockShadowView.setVisibility(View.VISIBLE);
            mAddLockSpaceView.setVisibility(View.VISIBLE);

            mAddLockSwt.setChecked(model.isPhotoLockEnabled());
            mAddReLockSwt.setChecked(model.isPhotoScreenOffLock());

            // The mask covers the screen-off re-lock switch while the photo lock itself is off.
            setAddReLockVisible(!model.isPhotoLockEnabled());
            mAddLockTv.setText(R.string.private_photo_lock);
        }else if (lockType == 4){
            //短信
            mAddLockLayout.setVisibility(View.VISIBLE);
            mAddLockShadowView.setVisibility(View.VISIBLE);
            mAddLockSpaceView.setVisibility(View.VISIBLE);

            mAddLockTv.setText(R.string.safe_message_lock);
            mAddLockSwt.setChecked(model.isMessageLockEnabled());
            mAddReLockSwt.setChecked(model.isMessageScreenOffLock());
            setAddReLockVisible(!model.isMessageLockEnabled());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu so no host items appear while this screen is shown.
        menu.clear();
    }

    /**
     * Returning true marks the back press as handled; leaving the screen is up to finishSettings.
     */
    @Override
    public boolean onBackPressed() {
        ((ApplockSettingHost)getActivity()).finishSettings();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume sets the checked flag and onPause clears it; checkedAddLock and
        // checkedAddReLock send analytics only while the flag is set.
        model.onPageShown();
        model.setChecked(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        model.onPageHidden();
        model.setChecked(false);
    }

    @OnClick(R.id.applock_setting_pattern_img)
    public void clickPatternImg(){
        // Setup opens only when the style that is not current is tapped. Both style taps pass the
        // same flags: not pin mode, after lock setup, from settings, and not enabled by the lock
        // list.
        if (!mSettingPatternImg.isSelected()){
            ((ApplockSettingHost)getActivity()).openLockSetup(false,true,true,false);
        }
    }

    @OnClick(R.id.applock_setting_number_img)
    public void clickNumberImg(){
        if (!mSettingNumberImg.isSelected()){
            ((ApplockSettingHost)getActivity()).openLockSetup(false,true,true,false);
        }
    }

    /**
     * Same setup call as a style change, but with isFromSettings false.
     */
    @OnClick(R.id.applock_setting_reset_password_txt)
    public void clickResetPassword(){
        ((ApplockSettingHost)getActivity()).openLockSetup(false,true,false,false);
    }

    @OnClick(R.id.applock_setting_question_txt)
    public void clickQuestionTxt(){
        ((ApplockSettingHost)getActivity()).showSecurityQuestion();
    }

    /**
     * Returning true consumes the touch, so the mask blocks the re-lock switch while the photo or
     * message lock is off. With any other lockType, touches pass through.
     */
    @OnTouch(R.id.applock_setting_add_re_lock_mark_layout)
    public boolean touchAddReLockMask(){
        if (lockType == 2){
            return !model.isPhotoLockEnabled();
        }else if (lockType == 4){
            return !model.isMessageLockEnabled();
        }else {
            return false;
        }
    }

    /**
     * Sets the switch to the opposite of the stored value, not of the switch's own state, and the
     * checked-change handler then saves it. For example, with the photo lock stored as false,
     * setChecked(true) runs checkedAddLock(true), which calls setPhotoLockEnabled(true).
     */
    @OnClick(R.id.applock_setting_add_lock_layout)
    public void clickAddLock(){
        boolean mask;
        if (lockType == 2){
            mask = model.isPhotoLockEnabled();
        }else if (lockType == 4){
            mask = model.isMessageLockEnabled();
        }else {
            mask = false;
        }
        mAddLockSwt.setChecked(!mask);
    }

    /**
     * Runs for user toggles and for setChecked calls alike, but only when the state actually
     * changes.
     */
    @OnCheckedChanged(R.id.applock_setting_add_lock_swt)
    public void checkedAddLock(boolean check){
        setAddReLockVisible(!check);
        if (lockType == 2){
            model.setPhotoLockEnabled(check);
            if (check && model.isChecked() ){
                AnalyticsTracker.umeng().trackEvent("private_photo_lock_open");
            }
        } else if (lockType == 4){
            model.setMessageLockEnabled(check);
            if (check && model.isChecked()){
               AnalyticsTracker.umeng().trackEvent("message_security_lock_success");
            }
        }
        // Turning the lock off also turns the screen-off re-lock off, which runs
        // checkedAddReLock(false) and stores that too.
        if (!check){mAddReLockSwt.setChecked(false);}
    }

    @OnClick(R.id.applock_setting_add_re_lock_layout)
    public void clickAddReLock(){
        boolean mask;
        if (lockType == 2){
            mask = model.isPhotoScreenOffLock();
        }else if (lockType == 4){
            mask = model.isMessageScreenOffLock();
        }else {
            mask = false;
        }
        mAddReLockSwt.setChecked(!mask);
    }
    /**
     * Stores the screen-off re-lock choice for the current lockType; only the photo case sends an
     * analytics event.
     */
    @OnCheckedChanged(R.id.applock_setting_add_re_lock_swt)
    public void checkedAddReLock(boolean check){
        if (lockType == 2){
            model.setPhotoScreenOffLock(check);
            if (check && model.isChecked()){
                AnalyticsTracker.umeng().trackEvent("private_photo_screen_off_lock_open");
            }
        }else if (lockType == 4){
            model.setMessageScreenOffLock(check);
        }
    }

    /**
     * Sets the intruder switch opposite to the stored value; checkedChargeMasterChanged then saves
     * the new value and updates the mask.
     */
    @OnClick(R.id.applock_setting_intruders_found_layout)
    public void clickIntrudersFound(){
        boolean mask = model.isIntrudersFound();
        mIntrudersFoundSwt.setChecked(!mask);
    }

    @OnCheckedChanged(R.id.applock_setting_intruders_found_swt)
    public void checkedChargeMasterChanged(boolean checked){
        setIntrudersMarkVisible(!checked);
        model.setIntrudersFound(checked);
    }

    /**
     * Opens a single-choice dialog preselected at the threshold minus 2. The presenter closes it
     * after its delayed save; nothing here closes it.
     */
    @OnClick(R.id.applock_setting_intruders_wrong_layout)
    public void clickIntrudersWrong(){
        final RegularScanAdapter adapter = new RegularScanAdapter(getContext(),wrongTimesOptions);
        intruderDialog = DialogUtil.showSingleChoiceDialog
                (getContext(),getString(R.string.applock_intruders_wrong_password_num),
                        getWrongTimesIndex(),adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setSelectedPosition(which);
                        adapter.notifyDataSetChanged();
                        // Maps the index to a threshold: choosing the second label (index 1)
                        // stores 3. The label changes at once, while the presenter saves after its
                        // delay.
                        model.setIntruderThreshold(which+2);
                        mIntrudersWrongNumTv.setText(wrongTimesOptions[which]);
                    }
                });
    }

    /**
     * Consumes touches on the intruder mask while capture is off, which blocks the controls
     * beneath it.
     */
    @OnTouch(R.id.applock_setting_intruders_mark_layout)
    public boolean touchIntrudersMask(){
        return  !model.isIntrudersFound();
    }

    /**
     * A threshold of 2 gives index 0 and a threshold of 5 gives index 3; the index lines up with
     * wrongTimesOptions only for thresholds 2 to 5.
     */
    public int getWrongTimesIndex(){
        return model.getIntruderThreshold() - 2;
    }

    /**
     * Called by the presenter once a threshold has been saved.
     */
    @Override
    public void dismissDialog() {
        if (intruderDialog!= null && intruderDialog.isShowing()){
            intruderDialog.dismiss();
        }
    }

    /**
     * GONE takes the mask out of layout, so touches reach the controls it covered.
     */
    private void setIntrudersMarkVisible(boolean isVisible){
        mIntrudersMarkLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setAddReLockVisible(boolean isVisible){
        mAddReLockLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The handlers read this on every call, but section visibility is set only in initViews.
     */
    public void setLockType(int lockType){
        this.lockType = lockType;
    }

}
