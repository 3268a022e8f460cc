/*
 * Binds StarsLayout's icon and five star containers by resource id. The constructor looks each one
 * up in the source view, requires it to exist with the declared type, and stores it in the
 * target's field. unbind nulls those fields and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package antivirus.power.security.booster.applock.endpage.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StarsLayout_ViewBinding<T extends StarsLayout> implements Unbinder {
  protected T target;

  public StarsLayout_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has another type.
    target.mAppIconImg = Utils.findRequiredViewAsType(source, R.id.rate_app_icon_img, "field 'mAppIconImg'", ImageView.class);
    target.mStarOneLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_one_layout, "field 'mStarOneLayout'", RelativeLayout.class);
    target.mStarTwoLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_two_layout, "field 'mStarTwoLayout'", RelativeLayout.class);
    target.mStarThreeLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_three_layout, "field 'mStarThreeLayout'", RelativeLayout.class);
    target.mStarFourLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_four_layout, "field 'mStarFourLayout'", RelativeLayout.class);
    target.mStarFiveLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_star_five_layout, "field 'mStarFiveLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppIconImg = null;
    target.mStarOneLayout = null;
    target.mStarTwoLayout = null;
    target.mStarThreeLayout = null;
    target.mStarFourLayout = null;
    target.mStarFiveLayout = null;

    this.target = null;
  }
}
