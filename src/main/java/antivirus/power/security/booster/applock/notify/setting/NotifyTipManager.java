package antivirus.power.security.booster.applock.notify.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import antivirus.power.security.booster.applock.R;

/**
 * The tip shown over a system permission page right after the app opens it: a long toast with a
 * title and the line telling the user to find this app there and turn it on.
 */
public class NotifyTipManager {

    @SuppressLint("StaticFieldLeak")
    private static NotifyTipManager instance;

    private final Context context;

    public static synchronized NotifyTipManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyTipManager(context.getApplicationContext());
        }
        return instance;
    }

    private NotifyTipManager(Context context) {
        this.context = context;
    }

    /**
     * The tip for the notification-access page.
     */
    public void showTip() {
        showTip(R.string.notify_tip_title);
    }

    /**
     * The tip under the given title.
     */
    public void showTip(int titleRes) {
        View view = View.inflate(context, R.layout.notify_tip_layout, null);
        ((TextView) view.findViewById(R.id.notify_tip_title_tv)).setText(titleRes);
        ((TextView) view.findViewById(R.id.notify_tip_content_tv)).setText(
                context.getString(R.string.notify_tip_content, context.getString(R.string.app_name)));
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
