/*
 * Fills the shared master dialog layout as an update prompt: an optional icon, a title, and the
 * content shown in the update-content field. Each button appears only when its label is non-empty,
 * and then forwards clicks to cancelListener or okListener. Neither button dismisses the dialog,
 * so closing is up to the listeners.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class UpdateDialog extends BaseDialogConfig{
    @Override
    public void bindView(View view, final Dialog dialog) {
        ImageView iconImg = view.findViewById(R.id.common_master_icon_img);
        TextView titleTv = view.findViewById(R.id.common_master_title_tv);
        TextView contentTv = view.findViewById(R.id.common_master_content_tv);
        TextView updateContentTv = view.findViewById(R.id.common_master_update_content_tv);
        TextView btnCancel = view.findViewById(R.id.common_master_cancel_tv);
        TextView btnOk = view.findViewById(R.id.common_master_ok_tv);

        // An iconRes of 0 means no icon, and the image view is removed from the layout.
        if (iconRes == 0) {
            iconImg.setVisibility(View.GONE);
        } else {
            iconImg.setImageResource(iconRes);
        }
        titleTv.setText(title);
        updateContentTv.setText(content);
        // The plain content field is hidden because content is shown in the update-content field
        // instead.
        contentTv.setVisibility(View.GONE);
        // With an empty cancelText the button is hidden and never gets a click listener; okText is
        // handled the same way below.
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
            btnCancel.setOnClickListener(v -> onCancelClicked(dialog, v));
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            btnOk.setText(okText);
            btnOk.setOnClickListener(v -> onOkClicked(dialog, v));
        } else {
            btnOk.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener makes the click do nothing at all, since the dialog stays open either way.
     */
    private void onCancelClicked(Dialog dialog, View v) {
        if (cancelListener != null) {
            cancelListener.onClick(dialog);
        }
    }

    private void onOkClicked(Dialog dialog, View v) {
        if (okListener != null) {
            okListener.onClick(dialog);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_master_dialog;
    }
}
