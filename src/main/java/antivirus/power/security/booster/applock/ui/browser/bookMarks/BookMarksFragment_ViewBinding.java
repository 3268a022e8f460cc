/*
 * Connects BookMarksFragment's annotated fields to views in its root view and routes clicks on the
 * cancel and delete containers to clickCancle and clickDelete. The constructor throws if a view is
 * missing or of the wrong type. unbind nulls every field, detaches both listeners and throws if
 * called twice.
 */
package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookMarksFragment_ViewBinding<T extends BookMarksFragment> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept, because only they need their listeners removed in
   * unbind.
   */
  private View view2131296426;

  private View view2131296428;

  public BookMarksFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_recyview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView' and method 'clickCancle'");
    target.mCancleLlytView = Utils.castView(view, R.id.bookmarks_cancle_llyt, "field 'mCancleLlytView'", LinearLayout.class);
    view2131296426 = view;
    // Rapid repeat clicks are collapsed into one call, so a single tap on delete sends a single
    // delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView' and method 'clickDelete'");
    target.mDeleteLlytView = Utils.castView(view, R.id.bookmarks_delete_llyt, "field 'mDeleteLlytView'", LinearLayout.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // The remaining views are plain lookups with no listener attached.
    target.mContainerLlytView = Utils.findRequiredViewAsType(source, R.id.bookmarks_container_llyt, "field 'mContainerLlytView'", LinearLayout.class);
    target.mBookMarksNoItemTextView = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_no_item_textview, "field 'mBookMarksNoItemTextView'", TextView.class);
    target.mBookMarksRlyt = Utils.findRequiredViewAsType(source, R.id.browser_bookmarks_rlyt, "field 'mBookMarksRlyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCancleLlytView = null;
    target.mDeleteLlytView = null;
    target.mContainerLlytView = null;
    target.mBookMarksNoItemTextView = null;
    target.mBookMarksRlyt = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the fragment.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;

    this.target = null;
  }
}
