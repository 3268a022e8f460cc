/*
 * Binds the permission fragment's views by id, wires two of them to click handlers, and undoes
 * every binding on unbind. Each lookup fails with an error naming the field when the id is missing
 * from the layout. The two clickable views are kept so their listeners can be removed later.
 * Unbind works once; a second call throws.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.endpage.widget.NotifyLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 信息安全--权限页面
 */
public class SafeMessagePermissionFragment_ViewBinding<T extends SafeMessagePermissionFragment> implements Unbinder {
  protected T target;
  /**
   * This view and closeImgView are kept only so unbind can remove their click listeners after the
   * target's fields are cleared.
   */
  private View permissionBtnView;
  private View closeImgView;

  public SafeMessagePermissionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One view serves both the field and the click handler, so a single lookup covers both and its
    // description names both.
    view = Utils.findRequiredView(source, R.id.notify_permission_btn, "field 'mPermissionBtn' and method 'clickPermission'");
    target.mPermissionBtn = Utils.castView(view, R.id.notify_permission_btn, "field 'mPermissionBtn'", Button.class);
    permissionBtnView = view;
    // The debouncing listener ignores clicks until it re-enables itself, so a quick double tap
    // runs clickPermission only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPermission();
      }
    });
    target.mNotifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_notify_layout, "field 'mNotifyLayout'", NotifyLayout.class);
    target.mManyTv = Utils.findRequiredViewAsType(source, R.id.notify_permission_many_tv, "field 'mManyTv'", TextView.class);
    target.mManyContentTv = Utils.findRequiredViewAsType(source, R.id.notify_permission_many_content_tv, "field 'mManyContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notify_permission_close_img, "field 'mCloseImg' and method 'clickClose'");
    target.mCloseImg = Utils.castView(view, R.id.notify_permission_close_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPermissionBtn = null;
    target.mNotifyLayout = null;
    target.mManyTv = null;
    target.mManyContentTv = null;
    target.mCloseImg = null;

    // Removing the listeners stops the views from holding listeners that still reference the
    // fragment.
    permissionBtnView.setOnClickListener(null);
    permissionBtnView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;

    this.target = null;
  }
}
