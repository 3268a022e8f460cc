/*
 * Connects ScanCompleteBrowseActivity to its layout. The constructor finds the toolbar, the list
 * and the two button views by id and stores them in the activity's fields. It also routes the
 * button clicks to clickIgnore and clickClean, and unbind undoes all of this. Every lookup is
 * required, so a layout missing one of these ids fails at bind time with an exception naming the
 * field.
 */
package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanCompleteBrowseActivity_ViewBinding<T extends ScanCompleteBrowseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View ignoreView;

  private View cleanView;

  public ScanCompleteBrowseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_network, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.rl_ignor, "field 'mRelativeLayoutIgnor' and method 'clickIgnore'");
    target.mRelativeLayoutIgnor = Utils.castView(view, R.id.rl_ignor, "field 'mRelativeLayoutIgnor'", RelativeLayout.class);
    ignoreView = view;
    // The debouncing listener drops further clicks in the same brief window, so one tap calls
    // clickIgnore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIgnore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean, "field 'mRelativeLayoutClean' and method 'clickClean'");
    target.mRelativeLayoutClean = Utils.castView(view, R.id.rl_clean, "field 'mRelativeLayoutClean'", RelativeLayout.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClean();
      }
    });
  }

  /**
   * May run only once: target is nulled at the end, so a second call throws. Clearing fields and
   * listeners lets the activity and its views be released.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRelativeLayoutIgnor = null;
    target.mRelativeLayoutClean = null;

    ignoreView.setOnClickListener(null);
    ignoreView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;

    this.target = null;
  }
}
