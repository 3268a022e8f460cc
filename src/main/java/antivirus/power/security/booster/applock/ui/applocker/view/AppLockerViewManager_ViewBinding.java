/*
 * Connects each view field of AppLockerViewManager to the view with its id in the given layout,
 * and clears all of them on unbind. ButterKnife.bind in the manager builds one binding each time
 * an overlay layout is inflated. The binding writes the target's package-private fields directly,
 * so it must stay in the same package as the manager.
 */
package antivirus.power.security.booster.applock.ui.applocker.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class AppLockerViewManager_ViewBinding<T extends AppLockerViewManager> implements Unbinder {
    /**
     * Holds the bound manager until unbind, which sets it to null so that a second call can be
     * detected.
     */
    protected T target;

    /**
     * Each lookup is by id in source. findRequiredView and findRequiredViewAsType throw an
     * IllegalStateException naming the field if the view is missing, and the second one also
     * throws if the view has the wrong type. A layout missing one of these ids therefore fails
     * here, before show adds any view.
     */
    public AppLockerViewManager_ViewBinding(T target, View source) {
        this.target = target;

        target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.service_app_lock_surfaceview, "field 'mCameraSurfaceView'", SurfaceView.class);
        target.mPhotoLayout = Utils.findRequiredView(source, R.id.service_app_lock_photo_layout, "field 'mPhotoLayout'");
        target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.share_photo_img, "field 'mPhotoImg'", SimpleDraweeView.class);
        target.mPhotoIconImg = Utils.findRequiredViewAsType(source, R.id.share_icon_img, "field 'mPhotoIconImg'", ImageView.class);
        target.mPhotoTitleTv = Utils.findRequiredViewAsType(source, R.id.share_title_tv, "field 'mPhotoTitleTv'", TextView.class);
        target.mPhotoSubTv = Utils.findRequiredViewAsType(source, R.id.share_sub_tv, "field 'mPhotoSubTv'", TextView.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusView'");
        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
        target.mScreenLlyt = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_llyt, "field 'mScreenLlyt'", LinearLayout.class);
        target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
        target.mNumberLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLlyt'", LinearLayout.class);
        target.mAdPsLlyt = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_ps_llyt, "field 'mAdPsLlyt'", LinearLayout.class);
        target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
        target.mAppLockTxt = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_label_txt, "field 'mAppLockTxt'", TextView.class);
        target.mAppLockImg = Utils.findRequiredViewAsType(source, R.id.service_applock_screen_img, "field 'mAppLockImg'", ImageView.class);
        target.mServiceLockAppIconImg = Utils.findRequiredViewAsType(source, R.id.service_applock_lock_app_icon, "field 'mServiceLockAppIconImg'", ImageView.class);
        target.mServiceLockAppTitle = Utils.findRequiredViewAsType(source, R.id.service_applock_lock_app_title, "field 'mServiceLockAppTitle'", TextView.class);
        target.mAdContainRlytView = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_contain_rlyt, "field 'mAdContainRlytView'", RelativeLayout.class);
        target.mApplockServiceFragmentRootAll = Utils.findRequiredViewAsType(source, R.id.applock_service_fragment_root_all, "field 'mApplockServiceFragmentRootAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCameraSurfaceView = null;
        target.mPhotoLayout = null;
        target.mPhotoImg = null;
        target.mPhotoIconImg = null;
        target.mPhotoTitleTv = null;
        target.mPhotoSubTv = null;
        target.mStatusView = null;
        target.mPatternLockView = null;
        target.mScreenLlyt = null;
        target.mNumberLockView = null;
        target.mNumberLlyt = null;
        target.mAdPsLlyt = null;
        target.mDigitLinear = null;
        target.mAppLockTxt = null;
        target.mAppLockImg = null;
        target.mServiceLockAppIconImg = null;
        target.mServiceLockAppTitle = null;
        target.mAdContainRlytView = null;
        target.mApplockServiceFragmentRootAll = null;

        this.target = null;
    }
}
