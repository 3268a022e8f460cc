package antivirus.power.security.booster.applock.widget.photoview;

import android.view.MotionEvent;

/**
 * Reads which pointer a multi-touch action refers to.
 */
public final class PointerCompat {

    private PointerCompat() {
    }

    /**
     * The pointer index packed into a masked action such as ACTION_POINTER_UP.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
