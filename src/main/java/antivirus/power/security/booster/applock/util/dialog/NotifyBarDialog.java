/*
 * Binds a single tap target that cancels the dialog; no text, icon or listener from the base
 * config is used.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.view.View;

import antivirus.power.security.booster.applock.R;

public class NotifyBarDialog extends BaseDialogConfig {
    public void bindView(final View view, final Dialog dialog) {
        view.findViewById(R.id.browse_botify_bar_textview).setOnClickListener(v -> {
            NotifyBarDialog.dismissDialog(dialog, v);
        });
    }

    private static void dismissDialog(final Dialog dialog, View v) {
        // cancel also triggers any cancel listener set on the Dialog, unlike a plain dismiss.
        dialog.cancel();
    }

    public int getLayoutId() {
        return R.layout.browse_notify_bar_dialog;
    }
}
