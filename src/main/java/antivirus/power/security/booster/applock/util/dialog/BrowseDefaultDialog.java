/*
 * Binds a two-control prompt: a close image that only dismisses, and an OK text that records a
 * click event, runs the OK listener and then dismisses. Each bind also records a show event with
 * two analytics trackers.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class BrowseDefaultDialog extends BaseDialogConfig {
    public void bindView(final View view, final Dialog dialog) {
        AnalyticsTracker.umeng().trackEvent("default_browser_dialog_show");
        AnalyticsTracker.appsFlyer().trackEvent("默认浏览器弹窗提示展示");
        view.findViewById(R.id.browse_dialog_close_img).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });

        view.findViewById(R.id.browse_dialog_ok_textview).setOnClickListener(v -> {
            onOkClicked(dialog, v);
        });
    }

    private static void dismissDialog(final Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onOkClicked(final Dialog dialog, View v) {
        AnalyticsTracker.umeng().trackEvent("default_browser_dialog_click");
        AnalyticsTracker.appsFlyer().trackEvent("默认浏览器弹窗提示点击");
        // The OK listener runs before dismiss, so it still sees the dialog open; without a
        // listener the click only closes it.
        if (BrowseDefaultDialog.this.okListener != null) {
            BrowseDefaultDialog.this.okListener.onClick(dialog);
        }
        dialog.dismiss();
    }

    public int getLayoutId() {
        return R.layout.browse_set_default_dialog;
    }
}
