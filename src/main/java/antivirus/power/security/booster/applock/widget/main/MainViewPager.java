/*
 * A ViewPager that declines to take over touches in two cases. One is a rightward drag while the
 * first page is shown; the other is any gesture while a linked drawer is even partly open. In both
 * cases the gesture is left to the child views instead of paging. setDrawerLayout links the drawer
 * and keeps its latest slide offset for onInterceptTouchEvent to check.
 */
package antivirus.power.security.booster.applock.widget.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MainViewPager extends ViewPager {
    private int touchDownX;
    private DrawerLayout drawerLayout;
    private float drawerOffset;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (getCurrentItem() == 0) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is recorded only on page 0. Example: down at x 300 and
                        // a move to 340 give disX 40, so that move is not intercepted and super is
                        // not consulted.
                        touchDownX = (int) ev.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final int disX = (int) (ev.getX() - touchDownX);
                        if (disX > 0) {
                            return false;
                        }
                        break;
                }
            }

            if(drawerLayout != null){
                // The slide offset is 0 only when the drawer is closed, so any opening at all
                // blocks paging.
                if(drawerOffset > 0){
                    return false;
                }
            }

            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    public MainViewPager(Context context) {
        this(context, null);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * layout must not be null. Each call registers one more listener, and only its onDrawerSlide
     * does any work.
     */
    public void setDrawerLayout(DrawerLayout layout){
        drawerLayout = layout;
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                drawerOffset = slideOffset;
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
}
