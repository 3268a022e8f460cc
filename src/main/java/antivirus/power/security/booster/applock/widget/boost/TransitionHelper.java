package antivirus.power.security.booster.applock.widget.boost;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

/**
 * Runs the colour change of a view whose background is a TransitionDrawable:
 * startTransitionDelayed waits the given time and then runs the transition over that same time;
 * startTransition runs it at once over the given time.
 */
public class TransitionHelper {

    public void startTransitionDelayed(final int millis, final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                startTransition(millis, view);
            }
        }, millis);
    }

    public void startTransition(int millis, View view) {
        Drawable background = view.getBackground();
        if (background instanceof TransitionDrawable) {
            ((TransitionDrawable) background).startTransition(millis);
        }
    }
}
