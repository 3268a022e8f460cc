/*
 * Connects the fragment's nine annotated fields to views looked up by id in the inflated layout,
 * then clears them on unbind. The constructor fills every field at once. unbind nulls them and can
 * succeed only once per instance.
 */
package antivirus.power.security.booster.applock.device;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeviceFragment_ViewBinding<T extends DeviceFragment> implements Unbinder {
  protected T target;

  public DeviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, or the view has the wrong type, and the quoted
    // field name appears in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mBg = Utils.findRequiredView(source, R.id.device_root, "field 'mBg'");
    target.mModelTxt = Utils.findRequiredViewAsType(source, R.id.device_title_model_txt, "field 'mModelTxt'", TextView.class);
    target.mSystemVersionTxt = Utils.findRequiredViewAsType(source, R.id.device_title_system_version_txt, "field 'mSystemVersionTxt'", TextView.class);
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.device_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomBg = Utils.findRequiredView(source, R.id.device_bottom_bg, "field 'mBottomBg'");
    target.mGuideLayout = Utils.findRequiredViewAsType(source, R.id.device_slide_guide_layout, "field 'mGuideLayout'", FrameLayout.class);
    target.mGuideImg = Utils.findRequiredViewAsType(source, R.id.device_slide_guide_img, "field 'mGuideImg'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.mBg = null;
    target.mModelTxt = null;
    target.mSystemVersionTxt = null;
    target.mFakeStatusBar = null;
    target.mToolbar = null;
    target.mBottomBg = null;
    target.mGuideLayout = null;
    target.mGuideImg = null;

    this.target = null;
  }
}
