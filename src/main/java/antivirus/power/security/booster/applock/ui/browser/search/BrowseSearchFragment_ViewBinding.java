/*
 * Ties a BrowseSearchFragment to its inflated layout. The constructor looks up each required view
 * by resource id, casts it to the field's type and stores it on the fragment; for ten of those
 * views it also installs a debounced click listener that calls a fragment method. unbind undoes
 * all of this by nulling every fragment field, detaching each listener and dropping the target. It
 * works once per construction, and a second call throws.
 */
package antivirus.power.security.booster.applock.ui.browser.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.browser.X5utils.X5WebView;
import antivirus.power.security.booster.applock.ui.browser.main.SearchLayout;
import antivirus.power.security.booster.applock.widget.views.HorizontalProgress;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrowseSearchFragment_ViewBinding<T extends BrowseSearchFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as proof the bindings were
     * already cleared.
     */
    protected T target;

    /**
     * This field and the nine below hold the clickable views only so unbind can later remove the
     * listeners; each is the same object stored in the matching fragment field.
     */
    private View browserIconView;

    private View browserUrlView;

    private View browseBackView;

    private View browseForwardView;

    private View browseCleanView;

    private View addBookmarksView;

    private View homeView;

    private View searchCloseView;

    private View searchRefreshView;

    private View searchSettingView;

    /**
     * source is the root searched for every id; the layout must contain all of them, because a
     * missing id makes the required lookup throw and the fragment is left partly bound.
     */
    public BrowseSearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the fragment field, kept in
        // a private field and then given its listener.
        View view;
        target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.browser_search_layout, "field 'mTransitionsContainer'", ViewGroup.class);
        target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", Toolbar.class);
        // The description names both the field and the click method, so an error message can point
        // at whichever binding failed.
        view = Utils.findRequiredView(source, R.id.browser_icon_img, "field 'mSearchIconImg' and method 'clickBrowserIcon'");
        // castView throws if the found view is not an ImageView, and the description becomes part
        // of that error.
        target.mSearchIconImg = Utils.castView(view, R.id.browser_icon_img, "field 'mSearchIconImg'", ImageView.class);
        browserIconView = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls clickBrowserIcon only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowserIcon();
            }
        });
        // Views with no click handler are found and cast in a single call and need no private
        // field.
        target.mScanLineImg = Utils.findRequiredViewAsType(source, R.id.browser_scan_line_img, "field 'mScanLineImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browser_url_editView, "field 'mSearchUrlTv' and method 'clickBrowserUrl'");
        target.mSearchUrlTv = Utils.castView(view, R.id.browser_url_editView, "field 'mSearchUrlTv'", TextView.class);
        browserUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowserUrl();
            }
        });
        // The web view is bound as the custom X5WebView type, so the layout must declare that
        // class for this id.
        target.mBrowseWebView = Utils.findRequiredViewAsType(source, R.id.browse_webview, "field 'mBrowseWebView'", X5WebView.class);
        view = Utils.findRequiredView(source, R.id.browse_back_llyt, "field 'mSearchBackLlyt' and method 'clickBrowseBack'");
        target.mSearchBackLlyt = Utils.castView(view, R.id.browse_back_llyt, "field 'mSearchBackLlyt'", LinearLayout.class);
        browseBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseBack();
            }
        });
        // Each of the remaining clickable views follows the same four steps as the back button
        // above: find, cast, remember, attach a listener.
        view = Utils.findRequiredView(source, R.id.browse_forward_llyt, "field 'mForwardLlyt' and method 'clickBrowseForward'");
        target.mForwardLlyt = Utils.castView(view, R.id.browse_forward_llyt, "field 'mForwardLlyt'", LinearLayout.class);
        browseForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseForward();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_clean_llyt, "field 'mCleanLlyt' and method 'clickBrowseClean'");
        target.mCleanLlyt = Utils.castView(view, R.id.browse_clean_llyt, "field 'mCleanLlyt'", LinearLayout.class);
        browseCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseClean();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt' and method 'clickAddBookMarks'");
        target.mAddBookMarksLlyt = Utils.castView(view, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt'", LinearLayout.class);
        addBookmarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddBookMarks();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_home_llyt, "field 'mHomeLlyt' and method 'clickBackHome'");
        target.mHomeLlyt = Utils.castView(view, R.id.browse_home_llyt, "field 'mHomeLlyt'", LinearLayout.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_close_img, "field 'mSearchCloseImg' and method 'clickSearchClose'");
        target.mSearchCloseImg = Utils.castView(view, R.id.browser_search_close_img, "field 'mSearchCloseImg'", ImageView.class);
        searchCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg' and method 'clickRefreshWebView'");
        target.mSearchRefreshImg = Utils.castView(view, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg'", ImageView.class);
        searchRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefreshWebView();
            }
        });
        // This is the tenth and last view that gets a listener; unbind detaches exactly these ten.
        view = Utils.findRequiredView(source, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt' and method 'clickSearchSetting'");
        target.mSearchSettingLlyt = Utils.castView(view, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt'", LinearLayout.class);
        searchSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchSetting();
            }
        });
        // These four views and the search layout below are bound without listeners, so clicks on
        // them reach the fragment only through other handlers.
        target.mAddBookMarksImg = Utils.findRequiredViewAsType(source, R.id.browse_add_bookmarks_img, "field 'mAddBookMarksImg'", ImageView.class);
        target.mSearchBackImg = Utils.findRequiredViewAsType(source, R.id.browse_back_img, "field 'mSearchBackImg'", ImageView.class);
        target.mSearchForwardImg = Utils.findRequiredViewAsType(source, R.id.browse_forward_img, "field 'mSearchForwardImg'", ImageView.class);
        target.mBrowserProgressBar = Utils.findRequiredViewAsType(source, R.id.browser_progress_bar, "field 'mBrowserProgressBar'", HorizontalProgress.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the fields can be cleared through it while this.target is still
        // set, and nulled only at the end.
        T target = this.target;
        // Guards against a second unbind, since the view fields below would already be null and
        // would throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the fragment's references to this layout's views; all
        // nineteen fields set in the constructor are cleared here.
        target.mTransitionsContainer = null;
        target.mCommonToolbar = null;
        target.mSearchIconImg = null;
        target.mScanLineImg = null;
        target.mSearchUrlTv = null;
        target.mBrowseWebView = null;
        target.mSearchBackLlyt = null;
        target.mForwardLlyt = null;
        target.mCleanLlyt = null;
        target.mAddBookMarksLlyt = null;
        target.mHomeLlyt = null;
        target.mSearchCloseImg = null;
        target.mSearchRefreshImg = null;
        target.mSearchSettingLlyt = null;
        target.mAddBookMarksImg = null;
        target.mSearchBackImg = null;
        target.mSearchForwardImg = null;
        target.mBrowserProgressBar = null;
        target.mSearchLayout = null;

        // Each listener holds the fragment, so it is detached before the reference goes; otherwise
        // a live view could still call into the fragment.
        browserIconView.setOnClickListener(null);
        browserIconView = null;
        browserUrlView.setOnClickListener(null);
        browserUrlView = null;
        browseBackView.setOnClickListener(null);
        browseBackView = null;
        browseForwardView.setOnClickListener(null);
        browseForwardView = null;
        browseCleanView.setOnClickListener(null);
        browseCleanView = null;
        addBookmarksView.setOnClickListener(null);
        addBookmarksView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        searchCloseView.setOnClickListener(null);
        searchCloseView = null;
        searchRefreshView.setOnClickListener(null);
        searchRefreshView = null;
        searchSettingView.setOnClickListener(null);
        searchSettingView = null;

        // Set last so that the guard at the top fires on any later call.
        this.target = null;
    }
}
