package antivirus.power.security.booster.applock.ui.photo;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Assigns the viewer's pager, bars and the move-back and delete clicks. findRequiredView throws
 * if an id is missing from the inflated layout.
 */
public class PrivatePhotoDetailsFragment_ViewBinding<T extends PrivatePhotoDetailsFragment> implements Unbinder {
    protected T target;

    private View viewMoveBack;
    private View viewDelete;

    public PrivatePhotoDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.private_photo_details_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mToolbarLayout = Utils.findRequiredView(source, R.id.private_photo_details_toolbar_layout, "field 'mToolbarLayout'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.private_photo_details_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBootomView = Utils.findRequiredView(source, R.id.app_lock_intruders_details_bottom_layout, "field 'mBootomView'");
        View view;
        view = Utils.findRequiredView(source, R.id.private_photo_details_move_back_view, "method 'clickMoveBack'");
        viewMoveBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoveBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.private_photo_details_delete_view, "method 'clickDelete'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mToolbarLayout = null;
        target.mToolbar = null;
        target.mBootomView = null;

        viewMoveBack.setOnClickListener(null);
        viewMoveBack = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;

        this.target = null;
    }
}
