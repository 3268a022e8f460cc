/*
 * Shows a junk-clean prompt whose message embeds a size string passed in as tag, with that size
 * highlighted. The two buttons are forwarded to cancelListener and okListener. Neither button
 * closes the dialog itself, so closing is left to the listeners.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.SpanUtils;

public class JunkCleanDialog extends BaseDialogConfig {
    @Override
    public void bindView(View view, final Dialog dialog) {
        TextView contentView = view.findViewById(R.id.main_exit_junk_clean_dialog_content);
        View cancelBtn = view.findViewById(R.id.main_exit_junk_clean_dialog_cancel_btn);
        View okBtn = view.findViewById(R.id.main_exit_junk_clean_dialog_ok_btn);

        // tag must be a String, because it is both the format argument of R.string.clean_junks and
        // the substring that SpanUtils.highlightText looks for, so the two always match.
        String size = (String) tag;
        String highlightContent = FreeSecurityApplication.getSafeContext().getString(R.string.clean_junks, size);
        // The highlight size is 16dp converted to pixels for the current display, applied together
        // with a fixed colour.
        CharSequence spanned = SpanUtils.highlightText(highlightContent, size, DisplayUtil.dpToPx(FreeSecurityApplication.getAppContext(), 16.0F), Color.parseColor("#ff4343"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentView.setText(spanned);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are called without a null check, so both must be set before the
                // dialog is shown.
                cancelListener.onClick(dialog);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onClick(dialog);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_exit_junk_clean_dialog;
    }
}
