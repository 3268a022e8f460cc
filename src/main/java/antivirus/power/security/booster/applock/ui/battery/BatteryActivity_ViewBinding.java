/*
 * Connects BatteryActivity's annotated view fields and its start-button click handler to the
 * inflated layout, and unbind undoes all of it. The constructor looks up each view by ID in the
 * source view and assigns it to the matching field of the target. When a required view is missing
 * or has the wrong type, the Butter Knife Utils lookups throw IllegalStateException with the field
 * named. unbind works once per instance; a second call finds target null and throws.
 */
package antivirus.power.security.booster.applock.ui.battery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.batterysaver.BatterySaverScanView;
import antivirus.power.security.booster.applock.widget.batterysaver.BlackHoleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatteryActivity_ViewBinding<T extends BatteryActivity> implements Unbinder {

    /**
     * unbind sets this to null; while it is non-null the bindings are live.
     */
    protected T target;
    /**
     * Kept so that unbind can detach the click listener set in the constructor.
     */
    private View startButtonView;

    public BatteryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mScanView = Utils.findRequiredViewAsType(source, R.id.battery_saver_scan_view, "field 'mScanView'", BatterySaverScanView.class);
        target.mLoading = Utils.findRequiredView(source, R.id.battery_saver_loading_layout, "field 'mLoading'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_txt, "field 'mTitleTxt'", TextView.class);

        // The description names both the field and the handler, so a missing-view error mentions
        // each of them.
        View startButtonView = Utils.findRequiredView(source,R.id.battery_saver_start_btn,"field 'mBatteryBtn' and method 'onHibernating'");
        target.mBatteryBtn = Utils.castView(startButtonView,R.id.battery_saver_start_btn,"field 'mBatteryBtn'",Button.class);

        this.startButtonView = startButtonView;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap calls onHibernating only once.
        startButtonView.setOnClickListener(new DebouncingOnClickListener() { @Override
            public void doClick(View view) { target.onHibernating(); }});
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.battery_saver_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.battery_saver_time_txt, "field 'mTimeTxt'", TextView.class);
        target.mUnitTxt = Utils.findRequiredViewAsType(source, R.id.battery_saver_unit_txt, "field 'mUnitTxt'", TextView.class);
        target.mHibernatingRoot = Utils.findRequiredView(source, R.id.battery_saver_hibernating_layout_root, "field 'mHibernatingRoot'");
        target.mHibernatingView = Utils.findRequiredViewAsType(source, R.id.battery_saver_hibernating_view, "field 'mHibernatingView'", BlackHoleView.class);
        target.mLockerGuide = Utils.findRequiredView(source, R.id.battery_saver_locker_card, "field 'mLockerGuide'");
        target.mLockerSwitch = Utils.findRequiredViewAsType(source, R.id.battery_saver_locker_switch, "field 'mLockerSwitch'", SwitchCompat.class); }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScanView = null;
        target.mLoading = null;
        target.mToolbar = null;
        target.mTitleTxt = null;
        target.mBatteryBtn = null;
        target.mRecyclerView = null;
        target.mTimeTxt = null;
        target.mUnitTxt = null;
        target.mHibernatingRoot = null;
        target.mHibernatingView = null;
        target.mLockerGuide = null;
        target.mLockerSwitch = null;

        // Removing the listener drops the reference to the target that the anonymous click class
        // holds.
        startButtonView.setOnClickListener(null);
        startButtonView = null;

        this.target = null; }
}
