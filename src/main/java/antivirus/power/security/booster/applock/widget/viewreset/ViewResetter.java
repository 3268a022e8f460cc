/*
 * Sets a view's alpha and scale to 1 and its translation and rotation to 0, centres its pivot, and
 * clears the interpolator and start delay on its ViewCompat animator.
 */
package antivirus.power.security.booster.applock.widget.viewreset;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewResetter {
    public static void resetViewProperties(View view) {
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setScaleY(view, 1.0f);
        ViewCompat.setScaleX(view, 1.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setRotation(view, 0.0f);
        ViewCompat.setRotationY(view, 0.0f);
        ViewCompat.setRotationX(view, 0.0f);
        // The pivot uses the measured size, so a view that has not been measured gets a pivot at
        // 0,0.
        ViewCompat.setPivotY(view, (float) (view.getMeasuredHeight() / 2));
        ViewCompat.setPivotX(view, (float) (view.getMeasuredWidth() / 2));
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }
}
