/*
 * Gives every item the same fixed insets on all four sides, whatever its position. Two
 * neighbouring items are therefore separated by the sum of their facing insets, for example bottom
 * plus top in a vertical list.
 */
package antivirus.power.security.booster.applock.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    private int left, top, right, bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
