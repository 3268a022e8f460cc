/*
 * Wraps a dialog that shows clipboard text with clean and ignore buttons. The constructor inflates
 * the layout and builds the dialog at once, so the setters and show can be called right after
 * construction.
 */
package antivirus.power.security.booster.applock.widget.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DialogUtil;

public class ClipboardDialog {
  public ClipboardDialog(Context context) {
    this.context = context;
    init();
  }

  TextView clipboardText;
  TextView cleanButton;
  TextView ignoreButton;
  Dialog dialog;
  Context context;

  public void init() {
    View layout = LayoutInflater.from(context).inflate(R.layout.scan_complete_clip_dialog, null);
    dialog = DialogUtil.createDialog(context, layout);
    clipboardText = (TextView) layout.findViewById(R.id.clipboard_text_textview);
    cleanButton = (TextView) layout.findViewById(R.id.clip_clean_textview);
    ignoreButton = (TextView) layout.findViewById(R.id.clip_ignore_textview);
  }

  /**
   * Empty text and null listeners are ignored, which keeps whatever the layout or an earlier call
   * set. The listeners do not close the dialog themselves.
   */
  public void setClipboardText(String text) {
    if (!TextUtils.isEmpty(text)) {
      clipboardText.setText(text);
    }
  }

  public void setCleanListener(View.OnClickListener listener) {
    if (listener != null) {
      cleanButton.setOnClickListener(listener);
    }
  }

  public void setIgnoreListener(View.OnClickListener listener) {
    if (listener != null) {
      ignoreButton.setOnClickListener(listener);
    }
  }

  public void dismiss() {
    // When DialogUtil reports that the context is no longer alive, dismiss and show both return
    // without touching the dialog.
    if(!DialogUtil.isContextAlive(context)) {
      return;
    }
    dialog.dismiss();
  }

  public void show() {
    if(!DialogUtil.isContextAlive(context)) {
      return;
    }

    dialog.show();
  }
}
