/*
 * Binds an alert whose text layout depends on whether a title is set, with an optional icon, a
 * close image, an OK button and an optional cancel button. Each of these controls dismisses the
 * dialog, and the dismiss listener installed here forwards every dismissal, whether from a control
 * or the system, to the config's dismiss listener.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class IntruderDialog extends BaseDialogConfig {
    public void bindView(final View view, final Dialog dialog) {
        // Installed on the Dialog itself, so the config listener runs for every dismissal,
        // including those triggered by the OK and cancel handlers below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (IntruderDialog.this.dismissListener != null) {
                    IntruderDialog.this.dismissListener.onDismiss(dialog);
                }
            }
        });
        TextView title = (TextView) view.findViewById(R.id.app_lock_intruders_title_tv);
        TextView dialogContent = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_content_tv);
        TextView dialogDes = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_des_tv);
        // With no title, the title and main content views are hidden and the content goes into the
        // description view instead; with a title, the description is hidden.
        if (TextUtils.isEmpty(this.title)) {
            dialogContent.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            dialogDes.setText(this.content);
        } else {
            dialogContent.setText(this.content);
            title.setText(this.title);
            dialogDes.setVisibility(View.GONE);
        }
        ImageView bgImg = (ImageView) view.findViewById(R.id.app_lock_intruders_dialog_bg_img);
        ImageView imageView = (ImageView) view.findViewById(R.id.app_lock_intruders_dialog_icon_img);
        // A nonzero icon replaces the background image; with 0 the icon view is hidden and the
        // background stays.
        if (this.iconRes != 0) {
            imageView.setImageResource(this.iconRes);
            bgImg.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.app_lock_intruders_dialog_close_img).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        RelativeLayout okLayout = (RelativeLayout) view.findViewById(R.id.app_lock_intruders_dialog_ok_btn);
        TextView okTv = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_ok_tv);
        okTv.setText(this.okText);
        okLayout.setOnClickListener(v -> {
            onOkClicked(dialog, v);

        });

        // The cancel button is made visible only when cancel text is given; otherwise its layout
        // visibility is left untouched.
        if (!TextUtils.isEmpty(this.cancelText)) {
            RelativeLayout cancelLl = (RelativeLayout) view.findViewById(R.id.app_lock_intruders_dialog_cancel_btn);
            TextView cancelTv = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_cancel_tv);
            cancelLl.setVisibility(View.VISIBLE);
            cancelTv.setText(this.cancelText);
            cancelLl.setOnClickListener(v -> {
                onCancelClicked(dialog, v);
            });
        }
    }


    private static void dismissDialog(final Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the OK listener runs, so the listener is called after closing
     * has already begun; cancel below does the same.
     */
    private void onOkClicked(final Dialog dialog, View v) {
        dialog.dismiss();
        if (IntruderDialog.this.okListener != null) {
            IntruderDialog.this.okListener.onClick(dialog);
        }
    }

    private void onCancelClicked(final Dialog dialog, View v) {
        dialog.dismiss();
        if (IntruderDialog.this.cancelListener != null) {
            IntruderDialog.this.cancelListener.onClick(dialog);
        }
    }

    public int getLayoutId() {
        return R.layout.app_lock_intruders_dialog;
    }
}
