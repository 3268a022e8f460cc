/*
 * A Scroller that runs every scroll for the duration given at construction, whichever startScroll
 * overload is called.
 */
package antivirus.power.security.booster.applock.widget.bgabanner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定滚动时长的 Scroller，忽略调用方传入的时长
 */
public class DurationScroller extends Scroller {

    /**
     * 滚动时长（毫秒）
     */
    private int scrollDuration = 1 * 1000;

    /**
     * The 1000 ms field default is replaced here, so the value passed in is the one every scroll
     * uses.
     */
    public DurationScroller(Context context, int scrollDuration) {
        super(context);
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped: a caller asking for 250 ms still gets scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
