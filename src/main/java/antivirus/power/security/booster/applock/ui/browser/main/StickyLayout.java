package antivirus.power.security.booster.applock.ui.browser.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that shrinks while the user drags up and grows
 * back on a drag down once the listener gives the touch up (its content is at the top). Each
 * change reports the header's visible fraction, 1.0 meaning fully open. Without content nothing is
 * collapsed.
 */
public class StickyLayout extends LinearLayout {

    private OnGiveUpTouchEventListener mGiveUpTouchEventListener;
    private View mHeader;
    private int mOriginalHeaderHeight;
    private int mHeaderHeight;
    private boolean mHasContent = true;
    private final int mTouchSlop;
    private float mLastY;
    private float mDownY;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
        mGiveUpTouchEventListener = listener;
    }

    /**
     * With no content there is nothing to scroll to, so the header is opened again and stays.
     */
    public void setHasContent(boolean hasContent) {
        mHasContent = hasContent;
        if (!hasContent && mOriginalHeaderHeight > 0) {
            setHeaderHeight(mOriginalHeaderHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeader == null && getChildCount() > 0) {
            mHeader = getChildAt(0);
            mOriginalHeaderHeight = mHeader.getMeasuredHeight();
            mHeaderHeight = mOriginalHeaderHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mHasContent || mHeader == null || mOriginalHeaderHeight <= 0) {
            return false;
        }
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = y - mDownY;
                if (Math.abs(deltaY) <= mTouchSlop) {
                    break;
                }
                // Dragging up takes the touch while the header can still shrink; dragging down
                // only once the content has given the touch up.
                if (deltaY < 0 && mHeaderHeight > 0) {
                    mLastY = y;
                    return true;
                }
                if (deltaY > 0 && mHeaderHeight < mOriginalHeaderHeight && mGiveUpTouchEventListener != null
                        && mGiveUpTouchEventListener.giveUpTouchEvent(ev)) {
                    mLastY = y;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHasContent && ev.getAction() == MotionEvent.ACTION_MOVE) {
            float y = ev.getY();
            setHeaderHeight(mHeaderHeight + (int) (y - mLastY));
            mLastY = y;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        height = Math.max(0, Math.min(mOriginalHeaderHeight, height));
        if (mHeader == null || height == mHeaderHeight && mHeader.getLayoutParams().height == height) {
            return;
        }
        mHeaderHeight = height;
        mHeader.getLayoutParams().height = height;
        mHeader.requestLayout();
        if (mGiveUpTouchEventListener != null) {
            mGiveUpTouchEventListener.onStickyScroll((float) height / mOriginalHeaderHeight);
        }
    }

    public interface OnGiveUpTouchEventListener {
        boolean giveUpTouchEvent(MotionEvent event);

        void onStickyScroll(float progress);
    }
}
