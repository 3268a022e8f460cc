/*
 * Connects the gallery fragment's layout views and clicks in ButterKnife's binding style. The
 * constructor looks up each required view under the given root, stores it in the fragment's
 * package-visible fields, and attaches debounced click listeners that call clickActionBtn,
 * clickDelete and clickCancel. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package antivirus.power.security.booster.applock.ui.photo;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.privatephoto.PrivatePhotoMoveLoading;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivateGalleryFragment_ViewBinding<T extends PrivateGalleryFragment> implements Unbinder {
    protected T target;

    /**
     * These clickable views are kept so unbind can detach their listeners.
     */
    private View viewActionBtn;
    private View viewDelete;
    private View viewCancel;

    public PrivateGalleryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the view is missing or has the wrong type; the quoted text names the field in
        // that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.private_gallery_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mMovingLoading = Utils.findRequiredViewAsType(source, R.id.private_gallery_moving_loading_view, "field 'mMovingLoading'", PrivatePhotoMoveLoading.class);
        View view;
        view = Utils.findRequiredView(source, R.id.private_gallery_float_action_btn, "field 'mFloatBtn' and method 'clickActionBtn'");
        target.mFloatBtn = Utils.castView(view, R.id.private_gallery_float_action_btn, "field 'mFloatBtn'", FloatingActionButton.class);
        viewActionBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickActionBtn();
            }
        });
        target.mBottomBtnLayout = Utils.findRequiredView(source, R.id.private_gallery_bottom_btn_layout, "field 'mBottomBtnLayout'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.private_gallery_empty_layout, "field 'mEmptyLayout'");
        // The delete view is both a field and a click target, so it is stored twice.
        view = Utils.findRequiredView(source, R.id.private_gallery_delete_llyt, "field 'mDeleteView' and method 'clickDelete'");
        target.mDeleteView = view;
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
        // The cancel view has no field on the fragment and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.private_gallery_cancle_llyt, "method 'clickCancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mMovingLoading = null;
        target.mFloatBtn = null;
        target.mBottomBtnLayout = null;
        target.mEmptyLayout = null;
        target.mDeleteView = null;

        viewActionBtn.setOnClickListener(null);
        viewActionBtn = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        this.target = null;
    }
}
