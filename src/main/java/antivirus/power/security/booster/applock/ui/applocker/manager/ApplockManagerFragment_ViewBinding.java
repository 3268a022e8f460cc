/*
 * Binds the fragment's RecyclerView and loading spinner from the inflated view by id. It throws if
 * either view is missing or of the wrong type, and clears both fields on unbind. unbind works once
 * per binding: a second call finds target null and throws IllegalStateException.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ApplockManagerFragment_ViewBinding<T extends ApplockManagerFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which also marks this binding as spent.
   */
  protected T target;

  public ApplockManagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.applock_container_recyvew, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoadAppPb = null;

    this.target = null;
  }
}
