/*
 * Contract for touch detectors: take MotionEvents, report scaling and dragging state, accept a
 * listener.
 */
package antivirus.power.security.booster.applock.widget.photoview.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

}
