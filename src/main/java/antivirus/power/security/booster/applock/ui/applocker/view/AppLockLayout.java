package antivirus.power.security.booster.applock.ui.applocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * Root view of the lock overlay. It reports the back key to a listener.
 */
public class AppLockLayout extends RelativeLayout {
    private OnBackClickListener backListener;

    public AppLockLayout(Context context) {
        this(context, null);
    }

    public AppLockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The key code and the up action are checked, so the listener runs once per back press
     * dispatched here. The event still goes on to super afterwards.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && backListener != null) {
            backListener.onBackClick();
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnClickBackListener(OnBackClickListener listener) {
        backListener = listener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
