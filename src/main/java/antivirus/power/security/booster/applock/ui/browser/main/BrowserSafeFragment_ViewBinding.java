/*
 * Binds BrowserSafeFragment's views the ButterKnife way. The constructor finds each required view
 * by id, casts it, assigns it to the fragment's field, and wires debounced clicks on the search
 * field and the more layout to clickSearch and clickMore. unbind clears those fields, detaches
 * both listeners, and drops the target, so binding and unbinding must happen once each, in that
 * order.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.bgabanner.BGABanner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrowserSafeFragment_ViewBinding<T extends BrowserSafeFragment> implements Unbinder {
    protected T target;

    /**
     * Stores the clickable view itself, not a listener, so that unbind can detach its click
     * handler later.
     */
    private View searchTvClickListener;
    private View moreClickListener;

    public BrowserSafeFragment_ViewBinding (final T target, final View source) {
        this.target = target;

        target.mTransitionsContainer = Utils.findRequiredViewAsType (source, R.id.browser_safe_layout, "field 'mTransitionsContainer'", ViewGroup.class);
        target.mHeaderBanner = Utils.findRequiredViewAsType (source, R.id.browser_safe_header_banner, "field 'mHeaderBanner'", BGABanner.class);
        target.mContentLayout = Utils.findRequiredViewAsType (source, R.id.common_content, "field 'mContentLayout'", LinearLayout.class);
        target.mContentBanner = Utils.findRequiredViewAsType (source, R.id.browser_safe_content_banner, "field 'mContentBanner'", BGABanner.class);
        target.mStickyLayout = Utils.findRequiredViewAsType (source, R.id.browser_safe_sticky_layout, "field 'mStickyLayout'", StickyLayout.class);
        // A single lookup serves both the field and the click binding. ButterKnife throws with
        // this description when the id is missing from the layout.
        View view = Utils.findRequiredView (source, R.id.browser_safe_search_tv, "field 'mSearchTv' and method 'clickSearch'");
        target.mSearchTv = Utils.castView (view, R.id.browser_safe_search_tv, "field 'mSearchTv'", TextView.class);
        searchTvClickListener = view;
        // The debouncing listener ignores taps that come too quickly after the previous one.
        view.setOnClickListener (new DebouncingOnClickListener() {
            @Override public void doClick (final View p0) {
                target.clickSearch();
            }
        });
        target.mSearchLayout = Utils.findRequiredViewAsType (source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
        target.mMoreView = Utils.findRequiredView (source, R.id.browser_safe_more_hot_view, "field 'mMoreView'");
        view = Utils.findRequiredView (source, R.id.browser_safe_more_layout, "method 'clickMore'");
        moreClickListener = view;
        view.setOnClickListener (new DebouncingOnClickListener() {
            @Override public void doClick (final View p0) {
                target.clickMore();
            }
        });
    }

    @Override public void unbind() {
        final T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException ("Bindings already cleared.");
        }
        target.mTransitionsContainer = null;
        target.mHeaderBanner = null;
        target.mContentLayout = null;
        target.mContentBanner = null;
        target.mStickyLayout = null;
        target.mSearchTv = null;
        target.mSearchLayout = null;
        target.mMoreView = null;
        // Detaching the listeners stops clicks on leftover views from reaching the fragment after
        // unbinding.
        searchTvClickListener.setOnClickListener (null);
        searchTvClickListener = null;
        moreClickListener.setOnClickListener (null);
        moreClickListener = null;
        this.target = null;
    }
}
