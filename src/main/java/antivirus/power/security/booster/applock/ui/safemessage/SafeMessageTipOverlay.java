package antivirus.power.security.booster.applock.ui.safemessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.notify.setting.NotifyTipManager;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;

/**
 * The tip laid over the system's notification-access page: scroll to this app and turn it on.
 * It is a window over other apps when that is allowed, else a long toast; the window goes away
 * by itself.
 */
public class SafeMessageTipOverlay {
  private static final long SHOW_MILLIS = 3500;

  @SuppressLint("StaticFieldLeak")
  private static SafeMessageTipOverlay instance;

  private final Context mContext;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private View mTipView;

  public static synchronized SafeMessageTipOverlay getInstance(Context context) {
    if (instance == null) {
      instance = new SafeMessageTipOverlay(context.getApplicationContext());
    }
    return instance;
  }

  private SafeMessageTipOverlay(Context context) {
    mContext = context;
  }

  public void showScrollEnableTip() {
    if (!WindowParamsUtils.canDrawOverlays(mContext)) {
      NotifyTipManager.getInstance(mContext).showTip(R.string.safe_message_scroll_tip_title);
      return;
    }
    View view = View.inflate(mContext, R.layout.notify_tip_layout, null);
    ((TextView) view.findViewById(R.id.notify_tip_title_tv)).setText(R.string.safe_message_scroll_tip_title);
    ((TextView) view.findViewById(R.id.notify_tip_content_tv)).setText(
        mContext.getString(R.string.notify_tip_content, mContext.getString(R.string.app_name)));
    dismiss();
    WindowManager.LayoutParams params = WindowParamsUtils.createOverlayParams();
    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    getWindowManager().addView(view, params);
    mTipView = view;
    mHandler.postDelayed(this::dismiss, SHOW_MILLIS);
  }

  private void dismiss() {
    mHandler.removeCallbacksAndMessages(null);
    if (mTipView != null) {
      getWindowManager().removeView(mTipView);
      mTipView = null;
    }
  }

  private WindowManager getWindowManager() {
    return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
  }
}
