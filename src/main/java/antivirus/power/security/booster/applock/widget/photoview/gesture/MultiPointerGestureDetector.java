/*
 * Extends the single-pointer detector so drags follow one chosen pointer among several. Before
 * delegating each event it updates activePointerId from the masked action and converts it to an
 * index, which the overridden getActiveX and getActiveY then use when the parent reads
 * coordinates.
 */
package antivirus.power.security.booster.applock.widget.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import antivirus.power.security.booster.applock.widget.photoview.PointerCompat;

@TargetApi(5)
public class MultiPointerGestureDetector extends CupcakeGestureDetector {

    // -1 表示当前没有活动触点
    private int activePointerId = -1;
    /**
     * Index of activePointerId within the current event, recomputed on every event because indices
     * shift as fingers come and go.
     */
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            // If the index is rejected, for example -1 from findPointerIndex, the first pointer's
            // x is used instead.
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            // 非主触点抬起
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerCompat.getPointerIndex(ev
                        .getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                // 保证手势活动的pointerID
                if (pointerId == activePointerId) {
                    // With two pointers, lifting index 0 hands control to index 1 and lifting any
                    // other hands it to index 0; lastX and lastY jump to that finger so the next
                    // MOVE offset excludes the gap between fingers.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, id 0 is looked up; findPointerIndex gives -1 when that id is
        // absent.
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId
                : 0);
        return super.onTouchEvent(ev);
    }
}
