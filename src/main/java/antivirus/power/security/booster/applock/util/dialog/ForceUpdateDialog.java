/*
 * Binds a mandatory update prompt that cannot be left: the OK text notifies its listener without
 * dismissing, and the back key is swallowed.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

/**
 * 强制更新Dialog
 */
public class ForceUpdateDialog extends BaseDialogConfig {
    @Override
    public void bindView(final View view, final Dialog dialog) {
        TextView contentText = (TextView) view.findViewById(R.id.force_update_text);
        contentText.setText(content);
        TextView okTv = (TextView) view.findViewById(R.id.force_update_ok);
        okTv.setText(okText);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here; the dialog stays up unless the listener acts on it.
                if (okListener != null) {
                    okListener.onClick(dialog);
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes back so the dialog never closes on it; since the key
                // action is not checked, the key listener is called for both the press and the
                // release.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyListener != null) {
                        keyListener.onKey(dialog, keyCode, event);
                    }

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.force_update_dialog;
    }
}
