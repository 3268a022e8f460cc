/*
 * Connects four annotated fields of ApplockDefaultLockAppFragment to views found by id in the
 * inflated layout. Protect-button clicks go through a debouncing listener to clickProtectAppBtn.
 * If a required view is missing from the layout, binding fails at once and names the field. unbind
 * reverses this by nulling the fields and detaching the click listener.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ApplockDefaultLockAppFragment_ViewBinding<T extends ApplockDefaultLockAppFragment> implements Unbinder {
  protected T target;

  private View protectBtnView;

  public ApplockDefaultLockAppFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.applock_protect_app_btn, "field 'mProtectBtn' and method 'clickProtectAppBtn'");
    target.mProtectBtn = Utils.castView(view, R.id.applock_protect_app_btn, "field 'mProtectBtn'", Button.class);
    // The button is kept so that unbind can remove its click listener.
    protectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProtectAppBtn();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.applock_container_recyvew, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
    target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was cleared, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProtectBtn = null;
    target.mRecyclerView = null;
    target.mCommonHeadImg = null;
    target.mLoadAppPb = null;

    protectBtnView.setOnClickListener(null);
    protectBtnView = null;

    this.target = null;
  }
}
