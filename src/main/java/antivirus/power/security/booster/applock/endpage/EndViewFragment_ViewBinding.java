/*
 * Connects EndViewFragment's annotated fields to views in the inflated layout and wires its back
 * button. The constructor looks each id up as a required view of the expected type, and the back
 * image also gets a debouncing click listener that calls onClickEndViewBack. unbind reverses this:
 * it nulls every field, removes the listener and drops the target, so a second call throws.
 */
package antivirus.power.security.booster.applock.endpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.endpage.widget.ResultGuideView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EndViewFragment_ViewBinding<T extends EndViewFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back-button listener.
   */
  private View backClickView;

  public EndViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemTittle = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_tv, "field 'mItemTittle'", TextView.class);
    target.mItemTittleTo = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_to_tv, "field 'mItemTittleTo'", TextView.class);
    target.mItemInfo = Utils.findRequiredViewAsType(source, R.id.end_page_info_tv, "field 'mItemInfo'", TextView.class);
    target.mItemInfoTo = Utils.findRequiredViewAsType(source, R.id.end_page_info_to_tv, "field 'mItemInfoTo'", TextView.class);
    // Looked up once and used both as the mItemBack field and as the click source.
    View view = Utils.findRequiredView(source, R.id.end_page_back_img, "field 'mItemBack' and method 'onClickEndViewBack'");
    target.mItemBack = Utils.castView(view, R.id.end_page_back_img, "field 'mItemBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores taps in quick succession, so a rapid double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndViewBack();
      }
    });
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.end_page_icon_img, "field 'mItemIcon'", ImageView.class);
    target.mGuideView = Utils.findRequiredViewAsType(source, R.id.common_result_page_guide_view, "field 'mGuideView'", ResultGuideView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemTittle = null;
    target.mItemTittleTo = null;
    target.mItemInfo = null;
    target.mItemInfoTo = null;
    target.mItemBack = null;
    target.mItemIcon = null;
    target.mGuideView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
