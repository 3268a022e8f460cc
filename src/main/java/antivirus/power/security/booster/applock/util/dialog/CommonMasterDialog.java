/*
 * Fills a generic message dialog from the base fields: an optional icon, a title, content and up
 * to two buttons. A button appears only when its text is non-empty, and clicking it hands the
 * dialog to the matching listener, falling back to dismiss when none is set.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class CommonMasterDialog extends BaseDialogConfig {
    public void bindView(final View view, final Dialog dialog) {
        ImageView iconImg = view.findViewById(R.id.common_master_icon_img);
        TextView title = view.findViewById(R.id.common_master_title_tv);
        TextView content = view.findViewById(R.id.common_master_content_tv);
        TextView update = view.findViewById(R.id.common_master_update_content_tv);
        TextView cancelTv = view.findViewById(R.id.common_master_cancel_tv);
        TextView okTv = view.findViewById(R.id.common_master_ok_tv);

        // Resource id 0 means no icon, so the image is hidden rather than left blank.
        if (this.iconRes == 0) {
            iconImg.setVisibility(View.GONE);
        } else {
            iconImg.setImageResource(this.iconRes);
        }
        title.setText(this.title);
        content.setText(this.content);
        // The update-content line is part of the layout but is never shown by this config.
        update.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.cancelText)) {
            cancelTv.setText(this.cancelText);
            cancelTv.setOnClickListener(v -> {
                CommonMasterDialog.this.onCancelClicked(dialog, v);
            });
        } else {
            cancelTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.okText)) {
            okTv.setText(this.okText);
            okTv.setOnClickListener(v -> {
                CommonMasterDialog.this.onOkClicked(dialog, v);
            });
        } else {
            okTv.setVisibility(View.GONE);
        }
    }

    /**
     * A set listener replaces the default dismiss, so the dialog stays open unless the listener
     * closes it; the OK handler below follows the same rule.
     */
    private void onCancelClicked(final Dialog dialog, View v) {
        if (CommonMasterDialog.this.cancelListener != null) {
            CommonMasterDialog.this.cancelListener.onClick(dialog);
        } else {
            dialog.dismiss();
        }
    }

    private void onOkClicked(final Dialog dialog, View v) {
        if (CommonMasterDialog.this.okListener != null) {
            CommonMasterDialog.this.okListener.onClick(dialog);
        } else {
            dialog.dismiss();
        }
    }

    public int getLayoutId() {
        return R.layout.common_master_dialog;
    }
}
