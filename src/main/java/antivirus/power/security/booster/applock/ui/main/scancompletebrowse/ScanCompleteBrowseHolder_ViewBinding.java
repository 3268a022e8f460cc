/*
 * Fills ScanCompleteBrowseHolder's icon and text fields from the row view by id and fails at
 * construction if either view is missing. unbind nulls them again.
 */
package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanCompleteBrowseHolder_ViewBinding<T extends ScanCompleteBrowseHolder> implements Unbinder {
  protected T target;

  public ScanCompleteBrowseHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mResultImg = Utils.findRequiredViewAsType(source, R.id.img_network_icon, "field 'mResultImg'", ImageView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.tv_network_text, "field 'mResultText'", TextView.class);
  }

  /**
   * Because target is cleared at the end, a repeated unbind throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResultImg = null;
    target.mResultText = null;

    this.target = null;
  }
}
