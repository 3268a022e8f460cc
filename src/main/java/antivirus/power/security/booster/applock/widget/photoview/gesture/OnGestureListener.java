/*
 * Callbacks a detector fires: drag offsets, fling start with velocity, scale about a focus point.
 */
package antivirus.power.security.booster.applock.widget.photoview.gesture;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
