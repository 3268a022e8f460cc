/*
 * ScrollerCompat backed by an OverScroller, so fling passes the overscroll distances overX and
 * overY through.
 */
package antivirus.power.security.booster.applock.widget.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class GingerbreadScroller extends ScrollerCompat {

    /**
     * When true, the next computeScrollOffset advances the scroller once and discards that result
     * before the call whose result is returned, then clears the flag.
     */
    private boolean pendingRestart = false;

    /**
     * Protected so HoneycombScroller can call the OverScroller directly.
     */
    protected final OverScroller scroller;

    public GingerbreadScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        if (pendingRestart) {
            scroller.computeScrollOffset();
            pendingRestart = false;
        }

        return scroller.computeScrollOffset();
    }



    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY,
                overX, overY);
    }
}
