/*
 * Insets each grid cell so that every gap between columns and between rows equals spacing, with
 * optional spacing at the outer edges as well. It splits each column gap between the right side of
 * one cell and the left side of the next, in proportion to the column index.
 */
package antivirus.power.security.booster.applock.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    private int     spanCount;
    private int     spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount;
        if (includeEdge)
        {
            // With 3 columns and spacing 30, the columns get left/right 30/10, 20/20 and 10/30, so
            // the outer edges are 30 and each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top inset while every row gets a bottom one, which gives
            // spacing above, between and below the rows.
            if (pos < spanCount)
            {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
        else
        {
            // The same 3 columns and spacing 30 give 0/20, 10/10 and 20/0, with no outer edge and
            // inner gaps of 30. Integer division can round each share down by a pixel.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (pos >= spanCount)
            {
                outRect.top = spacing;
            }
        }
    }
}
