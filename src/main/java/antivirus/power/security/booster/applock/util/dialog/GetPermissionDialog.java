/*
 * Binds a permission-request dialog layout: it fills the description text from content when that
 * is non-empty, and wires two buttons that both dismiss the dialog, with only the ok button then
 * calling okListener.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

//用于获取权限的弹框
public class GetPermissionDialog extends BaseDialogConfig {

    @Override
    public void bindView(View view, final Dialog dialog) {

        TextView mCancelTextView = view.findViewById(R.id.applock_dialog_cancle_txt);
        TextView mOkTextView = view.findViewById(R.id.applock_dialog_ok_txt);
        TextView mDescriptionTextView = view.findViewById(R.id.applock_description_txt);

        // When content is null or empty, the description keeps the text the layout already has.
        if (!TextUtils.isEmpty(content)) {
            mDescriptionTextView.setText(content);
        }
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mOkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before okListener runs, so the listener always receives
                // a dialog that is already closing.
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(dialog);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.applock_get_permission_dialog;
    }
}
