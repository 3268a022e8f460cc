/*
 * Base fragment that offers the lock-permission dialog and reacts when the user comes back from a
 * permission screen. The dialog shows only when selectAll is true. Its OK button requests overlay
 * permission if it is missing, otherwise opens the MIUI permission settings on MIUI, and shows a
 * notification tip on other systems. onActivityResult records analytics once overlay permission is
 * granted. On MIUI it also reopens the settings if the package is still restricted or overlay is
 * still disallowed.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.lock.util.OverlayPermissionChecker;
import antivirus.power.security.booster.applock.notify.setting.NotifyTipManager;
import antivirus.power.security.booster.applock.util.MiuiPermissionUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;

public class ApplockPermissionFragment extends BaseFragment {
    /**
     * When true, a granted result in onActivityResult records one extra analytics event per
     * tracker.
     */
    protected boolean wasPermissionRequested;

    /**
     * onCancel runs only if the OK handler throws; it does not run when the dialog is dismissed
     * normally.
     */
    protected void showPermissionDialog(boolean selectAll, View.OnClickListener onCancel) {
        if (selectAll) {
            DialogFactory.create(2)
                    .setContent(getString(R.string.applock_open_permission_description,
                            getString(R.string.item_applock)))
                    .setCancelable(false)
                    .setOnOkListener(new DialogConfig.OkListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            try {
                                if (!OverlayPermissionChecker.isGranted(getContext())) {
                                    // Requests overlay permission and posts a lock event to the
                                    // hosting activity, which must be an ApplockManagerActivity.
                                    OverlayPermissionChecker.requestPermission(ApplockPermissionFragment.this);
                                    ((ApplockManagerActivity) getActivity()).postLockEvent();
                                } else if (MiuiPermissionUtils.isMiui()) {
                                    MiuiPermissionUtils.openPermissionSettings();
                                }
                                if (!MiuiPermissionUtils.isMiui()) {
                                    NotifyTipManager.getInstance(getContext()).showTip(R.string.applock_notify_tip_title);
                                }

                            } catch (Exception exception) {
                                // Passes null as the clicked view, so listeners given here must
                                // not use their argument.
                                onCancel.onClick(null);
                            }

                        }
                    })
                    .setContext(getActivity());
        }
    }

    @Override
    protected int getLayoutResId() {
        // Returns 0; subclasses such as ApplockManagerFragment return their real layout.
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Everything below runs only when overlay permission is now granted; requestCode and
        // resultCode are not checked.
        if (OverlayPermissionChecker.isGranted(getContext())) {
            if (wasPermissionRequested) {
                AnalyticsTracker.umeng().trackEvent("applock_open_access_permission_click");
                AnalyticsTracker.appsFlyer().trackEvent("点击应用锁通知开启权限");
            }
            AnalyticsTracker.umeng().trackEvent("applock_open_access_permission");
            AnalyticsTracker.appsFlyer().trackEvent("开启应用锁权限");

            // reOpen the miui usage permission
            if (MiuiPermissionUtils.isMiui()
                    && (MiuiPermissionUtils.isPackageRestricted(getContext()) ||
                    !MiuiPermissionUtils.isOverlayAllowed(getContext()))) {
                MiuiPermissionUtils.openPermissionSettings();
            }
        }
    }

    @Override
    protected void initViews(View view) {

    }
}
