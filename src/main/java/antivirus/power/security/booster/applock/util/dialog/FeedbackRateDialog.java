/*
 * Binds a feedback or rating prompt with a background image, title, content and two buttons. Both
 * buttons cancel the dialog first and then notify their listener, so listeners do not need to
 * close it themselves.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class FeedbackRateDialog extends BaseDialogConfig {
    public void bindView(final View view, final Dialog dialog) {

        ImageView iconImg = view.findViewById(R.id.common_feedback_and_rate_bg_img);
        iconImg.setImageResource(this.iconRes);

        TextView title = view.findViewById(R.id.common_feedback_and_rate_title_txt);
        title.setText(this.title);

        TextView content = view.findViewById(R.id.common_feedback_and_rate_content_txt);
        content.setText(this.content);
        // The content text is forced visible while the stars text and stars image below are
        // hidden, so only plain content shows, even though the stars text also receives the
        // content.
        content.setVisibility(View.VISIBLE);

        TextView starsTxt = view.findViewById(R.id.common_feedback_and_rate_stars_img_txt);
        starsTxt.setText(this.content);
        starsTxt.setVisibility(View.GONE);

        ImageView starsImg = view.findViewById(R.id.common_feedback_and_rate_stars_img);
        starsImg.setVisibility(View.GONE);


        // The click is bound to the surrounding layout rather than the label, so the whole button
        // area responds.
        RelativeLayout cancel = view.findViewById(R.id.common_feedback_and_rate_cancel_btn);
        TextView cancelTxt = view.findViewById(R.id.common_feedback_and_rate_cancel_btn_text);
        cancelTxt.setText(this.cancelText);

        cancel.setOnClickListener(v -> {
            FeedbackRateDialog.this.onCancelClicked(dialog, v);
        });


        RelativeLayout ok = view.findViewById(R.id.common_feedback_and_rate_ok_btn);
        TextView okTxt = view.findViewById(R.id.common_feedback_and_rate_ok_btn_text);
        okTxt.setText(this.okText);

        ok.setOnClickListener(v -> {
            FeedbackRateDialog.this.onOkClicked(dialog, v);
        });
    }

    private void onCancelClicked(Dialog dialog, View v) {
        // cancel rather than dismiss also triggers any cancel listener set on the Dialog itself;
        // the config listener runs after the close has been requested.
        dialog.cancel();

        if (cancelListener != null) {
            cancelListener.onClick(dialog);
        }
    }

    private void onOkClicked(Dialog dialog, View v) {
        dialog.cancel();

        if (okListener != null) {
            okListener.onClick(dialog);
        }
    }

    public int getLayoutId() {
        return R.layout.common_feedback_and_rate_dialog;
    }
}
