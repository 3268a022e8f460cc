/*
 * Shows a delete confirmation whose count is formatted from the tag; the close image only
 * dismisses, while the confirm button dismisses and then reports the choice through the cancel
 * listener.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

/**
 * 删除确认弹框
 */

public class DeleteConfirmDialog extends BaseDialogConfig {
    @Override
    public void bindView(final View view, final Dialog dialog) {
        ((TextView) view.findViewById(R.id.common_delete_confirm_num)).setText(context.getString(R.string.storage_delete_confirm_file_size,
                ((Integer) tag).intValue()));
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.common_delete_confirm_close_img).setOnClickListener(listener);
        view.findViewById(R.id.common_delete_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (cancelListener != null) {
                    cancelListener.onClick(dialog);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_delete_confirm_dialog;
    }
}
