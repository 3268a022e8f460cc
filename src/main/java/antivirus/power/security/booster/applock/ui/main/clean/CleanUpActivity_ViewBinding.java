/*
 * Connects a CleanUpActivity to its layout. The constructor looks up each required view by id,
 * casts it, stores it in the activity's fields, and wires the clean button to onCleanClick. unbind
 * reverses this by clearing the fields and detaching the click listener, and may run only once per
 * binding.
 */
package antivirus.power.security.booster.applock.ui.main.clean;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.clean.CleanningView;
import antivirus.power.security.booster.applock.widget.clean.FloatTitleExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import antivirus.power.security.booster.applock.widget.views.HorizontalProgress;

public class CleanUpActivity_ViewBinding<T extends CleanUpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can still remove the click listener after the activity's
     * mCleanButton field has been cleared.
     */
    private View cleanButtonView;

    public CleanUpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequired helpers throw when an id is missing from the layout or the
        // view has the wrong type; the quoted field text only feeds that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.clean_scan_recycler, "field 'mRecyclerView'", FloatTitleExpandableListView.class);
        target.mScanSizeView = Utils.findRequiredViewAsType(source, R.id.common_collapsing_size_textview, "field 'mScanSizeView'", TextView.class);
        target.mScanUnitView = Utils.findRequiredViewAsType(source, R.id.common_collapsing_unit_textview, "field 'mScanUnitView'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_progressbar, "field 'mProgressbar'", HorizontalProgress.class);
        target.mScanPathView = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_path_textview, "field 'mScanPathView'", TextView.class);
        // The button is fetched untyped first so the same view can be cast into mCleanButton and
        // can also take the click listener.
        view = Utils.findRequiredView(source, R.id.clean_scan_clean_btn, "field 'mCleanButton' and method 'onCleanClick'");
        target.mCleanButton = Utils.castView(view, R.id.clean_scan_clean_btn, "field 'mCleanButton'", Button.class);
        cleanButtonView = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself after a
        // click, so a fast double tap runs onCleanClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanClick();
            }
        });
        target.mCleanBtnWrapper = Utils.findRequiredViewAsType(source, R.id.clean_scan_clean_btn_wrapper, "field 'mCleanBtnWrapper'", ViewGroup.class);
        target.mSelectedSizeView = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_selected_size_textview, "field 'mSelectedSizeView'", TextView.class);
        target.mCleanningLayout = Utils.findRequiredView(source, R.id.clean_cleanning_layout, "field 'mCleanningLayout'");
        target.mCleanningView = Utils.findRequiredViewAsType(source, R.id.clean_cleanning_view, "field 'mCleanningView'", CleanningView.class);
        target.mCleanRecyclerView = Utils.findRequiredViewAsType(source, R.id.clean_clean_recycler, "field 'mCleanRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mScanSizeView = null;
        target.mScanUnitView = null;
        target.mProgressbar = null;
        target.mScanPathView = null;
        target.mCleanButton = null;
        target.mCleanBtnWrapper = null;
        target.mSelectedSizeView = null;
        target.mCleanningLayout = null;
        target.mCleanningView = null;
        target.mCleanRecyclerView = null;

        // Detaching the listener drops the button's reference to the activity.
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;
    }
}
