/*
 * Splits ViewPager's page position into hidden, left and right ranges and hands each range to a
 * subclass hook. createTransformer maps a TransformType to a concrete transformer.
 */
package antivirus.power.security.booster.applock.widget.bgabanner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Below -1 or above 1 the page is fully off screen. The exact values -1 and 0 go to
        // transformLeft, and 1 goes to transformRight.
        if (position < -1) {
            transformHidden(page, position);
        } else if (position <= 0) {
            transformLeft(page, position);
        } else if (position <= 1) {
            transformRight(page, position);
        } else {
            transformHidden(page, position);
        }
    }

    public abstract void transformHidden(View view, float position);

    public abstract void transformLeft(View page, float position);

    public abstract void transformRight(View page, float position);

    /**
     * Unlisted values fall back to NoTransformer. A null type throws NullPointerException at the
     * switch.
     */
    public static BaseTransformer createTransformer(TransformType type) {
        switch (type) {
            case Default:
                return new NoTransformer();
            case Alpha:
                return new AlphaTransformer();
            default:
                return new NoTransformer();
        }
    }
}
