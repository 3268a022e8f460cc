/*
 * Connects an EndNativeFragment to its inflated layout. The constructor looks up each view by id,
 * casts it and stores it in the matching fragment field. It also gives the back image a debouncing
 * click listener that calls onClickEndViewBack. unbind reverses this by clearing every field and
 * that click listener.
 */
package antivirus.power.security.booster.applock.endpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EndNativeFragment_ViewBinding<T extends EndNativeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the back image.
     */
    private View backView;

    public EndNativeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mItemTittle = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_tv, "field 'mItemTittle'", TextView.class);
        target.mItemTittleTo = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_to_tv, "field 'mItemTittleTo'", TextView.class);
        target.mItemInfo = Utils.findRequiredViewAsType(source, R.id.end_page_info_tv, "field 'mItemInfo'", TextView.class);
        target.mItemInfoTo = Utils.findRequiredViewAsType(source, R.id.end_page_info_to_tv, "field 'mItemInfoTo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.end_page_back_img, "field 'mItemBack' and method 'onClickEndViewBack'");
        target.mItemBack = Utils.castView(view, R.id.end_page_back_img, "field 'mItemBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndViewBack();
            }
        });
        target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.end_page_icon_img, "field 'mItemIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first call clears target at its end, so a second unbind finds it null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;
        target.mItemTittle = null;
        target.mItemTittleTo = null;
        target.mItemInfo = null;
        target.mItemInfoTo = null;
        target.mItemBack = null;
        target.mItemIcon = null;

        // Removing the listener stops the back view from holding a reference to the fragment.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
