/*
 * Binding that ButterKnife uses for NotifyLayout. The constructor finds each of the five
 * ImageViews by id in source and assigns it to the matching field, and unbind clears those fields
 * again. A view that is missing or of another type makes the lookup fail, and the quoted field
 * name appears in that error.
 */
package antivirus.power.security.booster.applock.endpage.widget;

import android.view.View;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotifyLayout_ViewBinding<T extends NotifyLayout> implements Unbinder {
  protected T target;

  public NotifyLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mOneImg = Utils.findRequiredViewAsType(source, R.id.notify_one_img, "field 'mOneImg'", ImageView.class);
    target.mTwoImg = Utils.findRequiredViewAsType(source, R.id.notify_two_img, "field 'mTwoImg'", ImageView.class);
    target.mThreeImg = Utils.findRequiredViewAsType(source, R.id.notify_three_img, "field 'mThreeImg'", ImageView.class);
    target.mFourImg = Utils.findRequiredViewAsType(source, R.id.notify_four_img, "field 'mFourImg'", ImageView.class);
    target.mFiveImg = Utils.findRequiredViewAsType(source, R.id.notify_five_img, "field 'mFiveImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOneImg = null;
    target.mTwoImg = null;
    target.mThreeImg = null;
    target.mFourImg = null;
    target.mFiveImg = null;

    this.target = null;
  }
}
