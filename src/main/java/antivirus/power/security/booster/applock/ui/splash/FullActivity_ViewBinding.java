/*
 * Connects the close image and open button of FullActivity's layout to its clickClose and
 * clickOpen handlers with Butter Knife's debouncing click listeners. It keeps both views so unbind
 * can detach the listeners again.
 */
package antivirus.power.security.booster.applock.ui.splash;

import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FullActivity_ViewBinding implements Unbinder {
  private FullActivity target;

  private View closeView;

  private View openView;

  public FullActivity_ViewBinding(final FullActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain both
    // views.
    view = Utils.findRequiredView(source, R.id.full_close_img, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_open_btn, "method 'clickOpen'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOpen();
      }
    });
  }

  @Override
  public void unbind() {
    FullActivity target = this.target;
    // A second unbind call throws immediately instead of touching listeners that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
