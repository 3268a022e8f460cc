/*
 * Adapts android.widget.Scroller to ScrollerCompat by forwarding each call to one Scroller created
 * in the constructor.
 */
package antivirus.power.security.booster.applock.widget.photoview.scroller;

import android.content.Context;
import android.widget.Scroller;

public class BasicScroller extends ScrollerCompat {

    private final Scroller scroller;

    public BasicScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }


    @Override
    public void forceFinished(boolean finish) {
        scroller.forceFinished(finish);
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
        // Scroller.fling takes no overscroll distances, so overX and overY are dropped and the
        // fling stops at the min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }
}
