/*
 * An expandable list that draws a floating group header over its top rows. setHeader supplies the
 * header view and a callback that fills it, and the list measures, lays out and draws the header
 * itself, after the rows. On each scroll, the first visible row's group and child go to the
 * adapter when it implements HeaderTypeProvider. The type returned decides whether the header is
 * hidden, pushed up by the row below, or pinned at the top. A tap on a pinned header toggles the
 * first visible group.
 */
package antivirus.power.security.booster.applock.widget.clean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class FloatTitleExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    /**
     * This is set only in updateHeader, and the draw and touch code read it. If the adapter
     * returns type 2 or 3, headerView must already have been set.
     */
    private boolean headerVisible;
    /**
     * Type 1 hides the header, type 2 lets the first row push it up, and type 3 pins it at the top
     * and makes it tappable. Any other value leaves the previous state unchanged.
     */
    private int headerType = 1;
    /**
     * These hold the position of the latest down event. On an up, it is checked so that both the
     * down and the up must fall inside the header.
     */
    private float touchDownY;
    private float touchDownX;
    private HeaderUpdater headerUpdater;

    /**
     * Called before each layout of the header, with the group being shown and whether that group
     * is expanded.
     */
    public interface HeaderUpdater {
        void updateHeaderView(View view, int i, boolean z);
    }

    /**
     * The adapter implements this. It receives the group and child positions and returns the
     * header type.
     */
    public interface HeaderTypeProvider {
        int getHeaderType(int i, int i2);
    }

    public FloatTitleExpandableListView(Context context) {
        this(context, null);
    }

    public FloatTitleExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatTitleExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list registers itself as its own scroll listener. Header tracking depends on this,
        // and another setOnScrollListener call would replace it.
        setOnScrollListener(this);
    }

    public void setHeader(View headerView, HeaderUpdater headerUpdater) {
        this.headerView = headerView;
        this.headerUpdater = headerUpdater;
    }

    /**
     * The header is not a child of the list, so it is measured here with the list's specs to find
     * its size.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.headerView != null) {
            measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
            this.headerWidth = this.headerView.getMeasuredWidth();
            this.headerHeight = this.headerView.getMeasuredHeight();
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.headerView != null) {
            // This lays the header out at the top by default. updateHeader may move it up for type
            // 2.
            this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
        }
    }

    /**
     * The header is drawn after the rows so that it overlays them.
     */
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.headerVisible) {
            drawChild(canvas, this.headerView, getDrawingTime());
        }
    }

    /**
     * firstVisibleItem is a flat position. getExpandableListPosition packs it into a group and a
     * child, where child is -1 when the row is a group row.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long flatPosition = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);
        updateHeader(groupPosition, childPosition);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private void updateHeader(int groupPosition, int childPosition) {
        if (getExpandableListAdapter() != null) {
            if (getExpandableListAdapter() instanceof HeaderTypeProvider) {
                this.headerType = ((HeaderTypeProvider) getExpandableListAdapter()).getHeaderType(groupPosition, childPosition);
                switch (this.headerType) {
                    // MotionEvent.ACTION_UP has the value 1, so this case handles header type 1.
                    case MotionEvent.ACTION_UP:
                        this.headerVisible = false;
                        return;
                    case 2:
                        if (this.headerUpdater != null) {
                            this.headerUpdater.updateHeaderView(this.headerView, groupPosition, isGroupExpanded(groupPosition));
                        }
                        // For type 2, when the first row's bottom is above the header's height,
                        // the header shifts up by the difference. For example, a 100 px header
                        // with the first row's bottom at 60 gives a top of -40. This needs at
                        // least one visible row.
                        View v = getChildAt(0);
                        int top = 0;
                        if (v.getBottom() < this.headerHeight) {
                            top = v.getBottom() - this.headerHeight;
                        }
                        // AT_MOST specs keep the refreshed header within the size found in
                        // onMeasure.
                        this.headerView.measure(MeasureSpec.makeMeasureSpec(this.headerWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.headerHeight, MeasureSpec.AT_MOST));
                        this.headerView.layout(0, top, this.headerWidth, this.headerHeight + top);
                        this.headerVisible = true;
                        return;
                    case 3:
                        if (this.headerUpdater != null) {
                            this.headerUpdater.updateHeaderView(this.headerView, groupPosition, isGroupExpanded(groupPosition));
                        }
                        this.headerView.measure(MeasureSpec.makeMeasureSpec(this.headerWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.headerHeight, MeasureSpec.AT_MOST));
                        this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
                        this.headerVisible = true;
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down inside a type-3 header is intercepted, so the rows beneath it do not receive
        // the tap.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDownY = ev.getY();
            this.touchDownX = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN && this.headerVisible) {
            Rect headerRegion = new Rect();
            this.headerView.getDrawingRect(headerRegion);
            // The drawing rect is in the header's own coordinates, starting at 0,0. It lines up
            // with list coordinates because a type-3 header is laid out at the top-left.
            if (headerRegion.contains((int) ev.getX(), (int) ev.getY()) && this.headerType == 3) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (this.headerVisible) {
            Rect headerRegion = new Rect();
            this.headerView.getDrawingRect(headerRegion);
            // Consuming the down inside the header routes the up here as well. The first visible
            // group is toggled only when both the down and the up fall inside a type-3 header.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (headerRegion.contains((int) ev.getX(), (int) ev.getY())) {
                        this.touchDownY = ev.getY();
                        this.touchDownX = ev.getX();
                        return true;
                    }
                    break;
                case 1:
                    // The toggled group is the group of the first visible row, which is the same
                    // group the header was last filled for in onScroll. Case 1 is ACTION_UP.
                    int position = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                    if (headerRegion.contains((int) ev.getX(), (int) ev.getY()) && headerRegion.contains((int) this.touchDownX, (int) this.touchDownY) && this.headerType == 3) {
                        if (isGroupExpanded(position)) {
                            collapseGroup(position);
                        } else {
                            expandGroup(position);
                        }
                        return true;
                    }
                    break;
            }
        }
        // Touches outside the header, moves, and touches made while no header is visible all fall
        // through to normal list handling.
        return super.onTouchEvent(ev);
    }
}
