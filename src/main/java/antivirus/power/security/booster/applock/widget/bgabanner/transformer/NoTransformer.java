/*
 * A transformer whose three hooks do nothing, so pages keep their current properties.
 * createTransformer returns it for Default and as the fallback.
 */
package antivirus.power.security.booster.applock.widget.bgabanner.transformer;

import android.view.View;

public class NoTransformer extends BaseTransformer {

    @Override
    public void transformLeft(View page, float position) {

    }

    @Override
    public void transformRight(View page, float position) {

    }

    @Override
    public void transformHidden(View view, float position) {

    }
}
