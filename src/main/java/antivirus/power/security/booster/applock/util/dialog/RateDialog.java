/*
 * Fills a shared feedback-and-rate layout with an icon, title, button labels and listeners, in its
 * star-rating form. The content text is shown as the caption beside the star image, and the
 * layout's plain content field is hidden. Each button cancels the dialog first and only then calls
 * its listener, if one is set.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

/**
 * The cancel button goes through onCancelClicked to cancelListener. The ok button goes through
 * onOkClicked to okListener.
 */
public class RateDialog extends BaseDialogConfig {
    @Override
    public void bindView(View view, final Dialog dialog) {
        ImageView iconImg = view.findViewById(R.id.common_feedback_and_rate_bg_img);
        // iconRes is used without a zero check, so it must be a valid drawable id.
        iconImg.setImageResource(iconRes);

        TextView titleTxt = view.findViewById(R.id.common_feedback_and_rate_title_txt);
        titleTxt.setText(title);
        titleTxt.setTypeface(Typeface.DEFAULT_BOLD);

        TextView contentTxt = view.findViewById(R.id.common_feedback_and_rate_content_txt);
        contentTxt.setText(content);
        // content is written to both text fields, but this one is hidden and the star caption
        // below is shown, so only the star form is visible.
        contentTxt.setVisibility(View.GONE);

        TextView starsText = view.findViewById(R.id.common_feedback_and_rate_stars_img_txt);
        starsText.setText(content);
        starsText.setVisibility(View.VISIBLE);

        ImageView starsImg = view.findViewById(R.id.common_feedback_and_rate_stars_img);
        starsImg.setVisibility(View.VISIBLE);

        RelativeLayout cancelBtnLyt = view.findViewById(R.id.common_feedback_and_rate_cancel_btn);
        TextView cancelBtnTxt = view.findViewById(R.id.common_feedback_and_rate_cancel_btn_text);
        cancelBtnTxt.setText(cancelText);
        cancelBtnLyt.setOnClickListener(v -> onCancelClicked(dialog, v));

        RelativeLayout okBtnLyt = view.findViewById(R.id.common_feedback_and_rate_ok_btn);
        TextView okBtnTxt = view.findViewById(R.id.common_feedback_and_rate_ok_btn_text);
        okBtnTxt.setText(okText);
        okBtnLyt.setOnClickListener(v -> onOkClicked(dialog, v));
    }

    private void onCancelClicked(Dialog dialog, View view) {
        // The dialog is cancelled before cancelListener is called; when no listener is set, the
        // click just closes the dialog.
        dialog.cancel();
        if (cancelListener != null) {
            cancelListener.onClick(dialog);
        }
    }

    private void onOkClicked(Dialog dialog, View view) {
        dialog.cancel();
        if (okListener != null) {
            okListener.onClick(dialog);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_feedback_and_rate_dialog;
    }
}
