package antivirus.power.security.booster.applock.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.widget.photoview.gesture.GestureDetector;
import antivirus.power.security.booster.applock.widget.photoview.gesture.GestureDetectorFactory;
import antivirus.power.security.booster.applock.widget.photoview.gesture.OnGestureListener;
import antivirus.power.security.booster.applock.widget.photoview.scroller.ScrollerCompat;

/**
 * An image that fits the view and can be pinched (1x to 3x), dragged and flung while zoomed; a
 * double tap toggles 1x and 2x, a single tap goes to the tap listener. At 1x, or when dragged to
 * an edge, the touch is left to the parent so a pager can turn the page.
 */
public class PhotoView extends ImageView implements OnGestureListener {

    private static final float MIN_SCALE = 1.0F;
    private static final float MID_SCALE = 2.0F;
    private static final float MAX_SCALE = 3.0F;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF displayRect = new RectF();
    private GestureDetector dragDetector;
    private android.view.GestureDetector tapDetector;
    private FlingRunnable currentFling;
    private OnPhotoTapListener tapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        dragDetector = GestureDetectorFactory.create(context, this);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onPhotoTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndApplyMatrix();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Fits the drawable in the view, centred, and drops any zoom.
     */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        if (baseMatrix == null || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        baseMatrix.reset();
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        checkAndApplyMatrix();
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getDrawable() == null) {
            return false;
        }
        ViewParent parent = getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelFling();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            }
        }
        dragDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (dragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        boolean atEdge = checkAndApplyMatrix();
        ViewParent parent = getParent();
        if (parent != null && (atEdge || getScale() <= MIN_SCALE)) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null || getScale() <= MIN_SCALE) {
            return;
        }
        currentFling = new FlingRunnable(getContext());
        currentFling.fling(rect, getWidth(), getHeight(), (int) velocityX, (int) velocityY);
        post(currentFling);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        if ((scale < MAX_SCALE || scaleFactor < 1F) && (scale > MIN_SCALE || scaleFactor > 1F)) {
            float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
            float factor = next / scale;
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndApplyMatrix();
        }
    }

    private void cancelFling() {
        if (currentFling != null) {
            currentFling.cancel();
            currentFling = null;
        }
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image over the view (centred on an axis where it is smaller) and draws it.
     * Returns true when a horizontal drag was stopped at an edge.
     */
    private boolean checkAndApplyMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        float deltaX = 0, deltaY = 0;
        int viewWidth = getWidth(), viewHeight = getHeight();
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        boolean atEdge = false;
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            atEdge = true;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            atEdge = true;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            atEdge = true;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
        return atEdge;
    }

    private class FlingRunnable implements Runnable {

        private final ScrollerCompat scroller;
        private int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = ScrollerCompat.getScroller(context);
        }

        void fling(RectF rect, int viewWidth, int viewHeight, int velocityX, int velocityY) {
            final int startX = Math.round(-rect.left);
            final int startY = Math.round(-rect.top);
            int minX = 0, maxX = 0, minY = 0, maxY = 0;
            if (viewWidth < rect.width()) {
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            if (viewHeight < rect.height()) {
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                final int newX = scroller.getCurrX();
                final int newY = scroller.getCurrY();
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndApplyMatrix();
                currentX = newX;
                currentY = newY;
                postOnAnimation(this);
            }
        }
    }

    public interface OnPhotoTapListener {
        void onPhotoTap();
    }
}
