/*
 * Binds the three views of a BatterySaverScanView by id and later releases them. ButterKnife.bind
 * in the view's onFinishInflate creates it, with the view as both target and source.
 */
package antivirus.power.security.booster.applock.widget.batterysaver;

import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BatterySaverScanView_ViewBinding<T extends BatterySaverScanView> implements Unbinder
{
    protected T target;

    public BatterySaverScanView_ViewBinding(T target, View source)
    {
        this.target = target;
        // findRequiredView throws when the id is missing, naming the field in its message.
        target.mLineView = Utils.findRequiredView(source, R.id.battery_saver_scan_line_view, "field 'mLineView'");
        target.mBelowView = Utils.findRequiredView(source, R.id.battery_saver_scan_below_view, "field 'mBelowView'");
        target.mAboveView = Utils.findRequiredView(source, R.id.battery_saver_scan_above_view, "field 'mAboveView'");
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind is rejected because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLineView = null;
        target.mBelowView = null;
        target.mAboveView = null;

        this.target = null;
    }
}
