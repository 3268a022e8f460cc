package antivirus.power.security.booster.applock.widget.main.zonex;

import android.support.percent.PercentFrameLayout;

/**
 * Children can size themselves as percentages of this layout.
 */
public class PerformanceHeaderView extends PercentFrameLayout {

    protected PerformanceHeaderView() {
        super(null);
    }
}
