/*
 * Fills the fragment's annotated view fields and wires its click handler on creation, then clears
 * them in unbind. Each required view is looked up by id and type-checked, and the clean button
 * gets a debouncing listener that calls clickScanClean. unbind may run only once; a second call
 * throws.
 */
package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeepScanResultFragment_ViewBinding<T extends DeepScanResultFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the fragment field is nulled.
   */
  private View cleanButtonView;

  public DeepScanResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mScanResultBar = Utils.findRequiredViewAsType(source, R.id.scan_result_bar_layout, "field 'mScanResultBar'", CollapsingToolbarLayout.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // handler.
    View view = Utils.findRequiredView(source, R.id.scan_result_clean_btn, "field 'mCleanButton' and method 'clickScanClean'");
    target.mCleanButton = Utils.castView(view, R.id.scan_result_clean_btn, "field 'mCleanButton'", Button.class);
    cleanButtonView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before it re-enables
    // itself, so a double tap does not call clickScanClean twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScanClean();
      }
    });
    target.mResultAllText = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_text, "field 'mResultAllText'", TextView.class);
    target.mGetResultAllContent = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_content, "field 'mGetResultAllContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mScanResultBar = null;
    target.mCleanButton = null;
    target.mResultAllText = null;
    target.mGetResultAllContent = null;

    // Detaching the listener stops a late click from calling into the fragment after unbind.
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;

    this.target = null;
  }
}
