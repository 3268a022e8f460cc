/*
 * Binds CPUScanView's three child views by id from the source view into its fields. It fails if a
 * required view is missing or has the wrong type. unbind nulls those fields and the stored target,
 * and a second call throws IllegalStateException.
 */
package antivirus.power.security.booster.applock.widget.cpu;

import android.view.View;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CPUScanView_ViewBinding<T extends CPUScanView> implements Unbinder {
  protected T target;

  public CPUScanView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message.
    target.mAboveView = Utils.findRequiredViewAsType(source, R.id.cpu_scan_above_view, "field 'mAboveView'", CropImageView.class);
    target.mBelowView = Utils.findRequiredView(source, R.id.cpu_scan_below_view, "field 'mBelowView'");
    target.mLine = Utils.findRequiredViewAsType(source, R.id.cpu_scan_line, "field 'mLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAboveView = null;
    target.mBelowView = null;
    target.mLine = null;

    this.target = null;
  }
}
