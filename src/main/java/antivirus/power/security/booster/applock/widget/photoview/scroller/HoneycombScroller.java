/*
 * GingerbreadScroller variant whose computeScrollOffset goes straight to the OverScroller without
 * the pendingRestart step.
 */
package antivirus.power.security.booster.applock.widget.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class HoneycombScroller extends GingerbreadScroller {

    public HoneycombScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
