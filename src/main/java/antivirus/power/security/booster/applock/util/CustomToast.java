/*
 * Shows a toast built from a custom layout with an icon and one line of text. Each instance
 * inflates its view once and reuses that view and a single Toast for every show call. All show
 * methods end in display, which sets the icon, text and duration and then shows the toast.
 */
package antivirus.power.security.booster.applock.util;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;

public class CustomToast {

    private Toast toast;
    private TextView textView;
    private ImageView iconView;
    private View view;

    public static CustomToast create() {
        return new CustomToast();
    }

    private CustomToast() {
        initViews();
    }

    private void initViews() {
        toast = new Toast(FreeSecurityApplication.getAppContext());
        view = View.inflate(FreeSecurityApplication.getAppContext(), R.layout.common_toast, null);
        iconView = (ImageView) view.findViewById(R.id.common_toast_icon);
        textView = (TextView) view.findViewById(R.id.common_toast_text);
    }

    public void showText(String text) {
        display(R.mipmap.browse_toast_icon, text, Toast.LENGTH_SHORT);
    }

    public void showAtOffset(String text, int yOffsetDp) {
        // The background, black text colour, text size and top gravity set here stay on this
        // instance's view and toast, so later showText or showWithIcon calls on the same instance
        // keep this look.
        view.setBackgroundResource(R.drawable.browse_set_default_bg); //toast背景
        textView.setTextColor(ContextCompat.getColor(FreeSecurityApplication.getAppContext(),android.R.color.black));
        textView.setTextSize(FreeSecurityApplication.getAppContext().getResources().getDimension(R.dimen.layout_size_5));
        // The offset is passed unchanged as the y offset from the top edge.
        toast.setGravity(Gravity.TOP, 0, yOffsetDp);
        display(R.mipmap.browse_shortcut_icon, text, Toast.LENGTH_LONG);
    }

    public void showResource(int icon, int text) {
        // Both arguments are resource ids; the text id is resolved to a string before display.
        display(icon, FreeSecurityApplication.getSafeContext().getString(text), Toast.LENGTH_SHORT);
    }

    public void showWithIcon(int icon, String text) {
        display(icon, text, Toast.LENGTH_SHORT);
    }

    public void display(int icon, String text, int duration) {
        iconView.setImageResource(icon);
        textView.setText(text);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

}
