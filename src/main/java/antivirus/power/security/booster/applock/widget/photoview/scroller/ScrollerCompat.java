package antivirus.power.security.booster.applock.widget.photoview.scroller;

import android.content.Context;
import android.os.Build;

/**
 * A fling scroller over Scroller or OverScroller, picked by SDK level.
 */
public abstract class ScrollerCompat {

    public static ScrollerCompat getScroller(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new BasicScroller(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new GingerbreadScroller(context);
        } else {
            return new HoneycombScroller(context);
        }
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
