/*
 * A PercentFrameLayout with no behavior of its own. Its shorter constructors chain to the
 * three-argument one.
 */
package antivirus.power.security.booster.applock.widget.main.zonex;

import android.content.Context;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;

public class PerformanceHeaderView extends PercentFrameLayout {

    public PerformanceHeaderView(Context context) {
        this(context, null);
    }

    public PerformanceHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass defStyleAttr 0, so no default style attribute is applied.
     */
    public PerformanceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
