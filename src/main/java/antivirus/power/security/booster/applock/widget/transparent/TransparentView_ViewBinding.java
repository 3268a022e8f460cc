/*
 * Binds and clears TransparentView's recycler field in ButterKnife form. The constructor looks up
 * the required view by id and stores it in the target; unbind nulls the field and the target, and
 * a second unbind throws.
 */
package antivirus.power.security.booster.applock.widget.transparent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransparentView_ViewBinding<T extends TransparentView> implements Unbinder {
  protected T target;

  public TransparentView_ViewBinding(T target, View source) {
    this.target = target;

    target.mNativeAdRecycler = Utils.findRequiredViewAsType(source, R.id.transparent_item_recycler, "field 'mNativeAdRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNativeAdRecycler = null;

    this.target = null;
  }
}
