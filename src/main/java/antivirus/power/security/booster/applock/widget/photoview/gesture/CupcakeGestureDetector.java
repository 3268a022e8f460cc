/*
 * Turns a one-pointer MotionEvent stream into drag and fling callbacks. DOWN obtains a
 * VelocityTracker and records the start point. MOVE measures the offset from the last recorded
 * point, and once a gesture has moved at least touchSlop it reports every offset to onDrag and
 * advances that point. UP on a drag computes velocity and calls onFling when it reaches
 * minimumFlingVelocity, and UP and CANCEL recycle the tracker. Subclasses choose the pointer
 * through getActiveX and getActiveY, and the listener is called without a null check.
 */
package antivirus.power.security.booster.applock.widget.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import antivirus.power.security.booster.applock.widget.photoview.log.LoggerHolder;

public class CupcakeGestureDetector implements GestureDetector {

    private VelocityTracker velocityTracker;
    private boolean dragging;

    /**
     * Last point a drag was reported from; package-private so the multi-pointer subclass can move
     * it onto another finger.
     */
    float lastX;
    float lastY;

    final float touchSlop;
    final float minimumFlingVelocity;

    protected OnGestureListener listener;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Compared unmasked, so only these four plain codes match; pointer-down and pointer-up
        // actions fall through untouched.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    LoggerHolder.getLogger().info("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                // Until the slop is crossed the offset is measured from the DOWN point, so small
                // moves add up: with touchSlop 16, moves to +10 then +20 px in x give 10 (no drag)
                // then 20, and onDrag gets (20, 0).
                final float dx = x - lastX, dy = y - lastY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // Moves made before the slop is crossed are not fed to the tracker.
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }  
                break;
            }

            case MotionEvent.ACTION_UP: {

                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);
                        // Velocity Measure input to be in Pixels Per Second
                        velocityTracker.addMovement(ev);
                        // 1000 yields pixels per second, the unit minimumFlingVelocity is scaled
                        // in.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // Either axis is enough: vX -120 and vY 30 against a minimum of 50 pass,
                        // and onFling receives (120, -30) with both signs flipped.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX,
                                    -vY);
                        }
                    }
                }

                // Recycled after every UP, drag or not, and nulled so the null checks skip it
                // until the next DOWN.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        return true;
    }

}
