/*
 * Fades ViewPager pages by their distance from the centre. The centred page is opaque, a page one
 * width away sits at minAlpha, and pages further out are invisible.
 */
package antivirus.power.security.booster.applock.widget.bgabanner.transformer;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class AlphaTransformer extends BaseTransformer {
    private float minAlpha = 0.4f;

    @Override
    public void transformLeft(View page, float position) {
        // Here position runs from -1 to 0. At -0.5 the alpha is 0.4 + 0.5 * 0.6 = 0.7.
        ViewCompat.setAlpha(page, minAlpha + (1 + position) * (1 - minAlpha));
    }

    @Override
    public void transformRight(View page, float position) {
        // This is the mirror of transformLeft for positions 0 to 1. At 0.25 the alpha is 0.4 +
        // 0.75 * 0.6 = 0.85.
        ViewCompat.setAlpha(page, minAlpha + (1 - position) * (1 - minAlpha));
    }

    @Override
    public void transformHidden(View view, float position) {
        ViewCompat.setAlpha(view, 0);
    }
}
