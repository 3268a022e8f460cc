/*
 * Connects BookMarksActivity's annotated fields to views in its layout and routes clicks on the
 * edit image, edit text and back container to clickEditImg, clickEditText and clickBackLayout. The
 * constructor looks up each view by id and throws if one is absent or of the wrong type. unbind
 * reverses every assignment and listener and may run only once.
 */
package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookMarksActivity_ViewBinding<T extends BookMarksActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296429;

  private View view2131296430;

  private View view2131296523;

  public BookMarksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup feeds both the field and the click listener, and the view is then stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg' and method 'clickEditImg'");
    target.mBookMarksEdtImg = Utils.castView(view, R.id.bookmarks_edit_img, "field 'mBookMarksEdtImg'", ImageView.class);
    view2131296429 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText' and method 'clickEditText'");
    target.mBookMarksEdtText = Utils.castView(view, R.id.bookmarks_edit_text, "field 'mBookMarksEdtText'", TextView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt' and method 'clickBackLayout'");
    target.mBackFlyt = Utils.castView(view, R.id.browse_toolbar_back_flyt, "field 'mBackFlyt'", FrameLayout.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackLayout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws at once rather than failing
    // later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mBookMarksEdtImg = null;
    target.mBookMarksEdtText = null;
    target.mBackFlyt = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;

    this.target = null;
  }
}
