/*
 * The presenter pushes data in through the show* and set*Visible methods, and user actions flow
 * back through presenter calls that build URLs or toggle settings. A speed-dial tap starts
 * BrowseSearchActivity directly, while searches and hot-word taps post a SearchWord that
 * onEvent(SearchWord) turns into the same launch. bookMarksUnlocked is filled from
 * SearchDisplayOptions events and travels along with every search. setPresenter has to run before
 * onResume, and before initViews whenever startNotify is true, because showSearch reads the
 * presenter.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.data.search.SearchOffset;
import antivirus.power.security.booster.applock.data.search.SearchWord;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.hotword.HotWordGroups;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialItem;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.browser.bookMarks.BookMarksActivity;
import antivirus.power.security.booster.applock.ui.browser.bookMarks.BookMarksVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.browser.search.BrowseSearchActivity;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;
import antivirus.power.security.booster.applock.widget.bgabanner.BGABanner;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Main safe-browser page: a speed-dial header banner, a hot-word banner and a search layout.
 * Searches and hot-word clicks are posted on the event bus and opened by onEvent(SearchWord).
 */
public class BrowserSafeFragment extends BaseFragment implements SearchLayout.OnCloseListener, SearchLayout.OnEnableListener, SearchLayout.OnSearchListener, StickyLayout.OnGiveUpTouchEventListener, SearchContract.View, com.github.backpress.helper.BackInterceptor {

    @BindView (R.id.browser_safe_layout) ViewGroup mTransitionsContainer;
    @BindView (R.id.browser_safe_header_banner) BGABanner mHeaderBanner;
    @BindView (R.id.common_content) LinearLayout mContentLayout;
    @BindView (R.id.browser_safe_content_banner) BGABanner mContentBanner;
    @BindView (R.id.browser_safe_sticky_layout) StickyLayout mStickyLayout;
    @BindView (R.id.browser_safe_search_tv) TextView mSearchTv;
    @BindView (R.id.browser_safe_search_layout) SearchLayout mSearchLayout;
    @BindView (R.id.browser_safe_more_hot_view) View mMoreView;
    /**
     * Null until setPresenter runs; it is used without null checks everywhere else.
     */
    private SearchContract.Presenter presenter;
    private boolean startNotify;
    /**
     * False until a SearchDisplayOptions event arrives. It decides between the password screen and
     * the bookmarks screen, and it is passed on as the verify-password flag of every search.
     */
    private boolean bookMarksUnlocked;

    /**
     * The flag goes through fragment arguments, so it survives when the framework recreates the
     * fragment.
     */
    public static BrowserSafeFragment newInstance (final boolean startNotify) {
        final BrowserSafeFragment fragment = new BrowserSafeFragment();
        final Bundle args = new Bundle();
        args.putBoolean ("EXTRA_START_NOTIFY", startNotify);
        fragment.setArguments (args);
        return fragment;
    }

    @Override public void onCreate (final Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            startNotify = args.getBoolean ("EXTRA_START_NOTIFY");
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.browser_safe_fragment;
    }

    @Override protected void initViews (final View rootView) {
        mSearchLayout.setOnCloseClickListener (this);
        mSearchLayout.setOnEnableClickListener (this);
        mSearchLayout.setOnEnterClickListener (this);
        mSearchLayout.setShowContentLayout (true);
        // Each header page holds one list of speed-dial items, shown as a 4-column grid. A new
        // adapter is built every time the banner fills a page.
        mHeaderBanner.setAdapter (new BGABanner.Adapter<LinearLayout, List<SpeedDialItem>>() {
            @Override public void fillBannerItem (final BGABanner banner, final LinearLayout layout, final List<SpeedDialItem> list, final int position) {
                final RecyclerView recyclerView = (RecyclerView) layout.findViewById (R.id.browser_safe_header_recycle);
                final BrowserSafeAdapter adapter = new BrowserSafeAdapter (getContext());
                adapter.setGridMode (true);
                recyclerView.setLayoutManager (new GridLayoutManager (rootView.getContext(), 4));
                recyclerView.setAdapter (adapter);
                adapter.setItems (list);
                adapter.setOnItemClickListener (new BrowserSafeAdapter.OnItemClickListener() {
                    @Override public void onItemClick (final SpeedDialItem item, final int position) {
                        //书签
                        if (item.getName().equals (getString (R.string.common_bookmarks))) {
                            // Three-way choice: with safe search enabled, the app-lock manager
                            // opens with 1. Otherwise, when bookMarksUnlocked is false, the
                            // password screen opens. Only when it is true do bookmarks open
                            // directly.
                            if (presenter.isSafeSearchEnabled()) {
                                ApplockManagerActivity.start (getContext(), 1);
                            } else if (bookMarksUnlocked == false) {
                                BookMarksVerifyPasswordActivity.launch (getContext(), 1);
                            } else {
                                BookMarksActivity.launch (getContext());
                            }
                        } else {
                            // Speed-dial links bypass the event bus and start BrowseSearchActivity
                            // here as a hot-word suggestion with the item's click URL.
                            AnalyticsTracker.umeng().trackEvent("browser_navigation_click");
                            final SearchSuggestion suggestion = new SearchSuggestion();
                            suggestion.setUrl (item.getClickUrl());
                            suggestion.setTitle (item.getName());
                            suggestion.setHotWord (true);
                            BrowseSearchActivity.startSearch (getContext(), suggestion, false, bookMarksUnlocked);
                        }
                    }
                });
            }
        });
        // Hot-word pages use a 3-column grid, again with a fresh adapter for each page fill.
        mContentBanner.setAdapter (new BGABanner.Adapter<LinearLayout, List<HotWord>>() {
            @Override public void fillBannerItem (final BGABanner banner, final LinearLayout layout, final List<HotWord> list, final int position) {
                final RecyclerView recyclerView = (RecyclerView) layout.findViewById (R.id.browser_safe_banner_recycle);
                final HotWordAdapter adapter = new HotWordAdapter (getContext());
                recyclerView.setLayoutManager (new GridLayoutManager (getContext(), 3));
                recyclerView.setAdapter (adapter);
                adapter.setItems (list);
                adapter.setOnItemClickListener (new HotWordAdapter.OnItemClickListener() {
                    @Override public void onItemClick (final HotWord item) {
                        AnalyticsTracker.umeng().trackEvent("safe_brower_trending_click");
                        AnalyticsTracker.appsFlyer().trackEvent("安全浏览器点击热词");
                        final String url = presenter.buildHotWordUrl (item);
                        // Banner taps are tagged source_browser_hot_word and, unlike
                        // onHotWordClick, leave the search layout as it is.
                        EventBus.getInstance().post (new SearchWord().setTitle (item.getTitle()).setKeyword (item.getKeyword()).setCoverImageUrl (item.getCoverImageUrl()).setSearchUrl (url).setHotWord (true).setVerifyPassword (bookMarksUnlocked).setSource ("source_browser_hot_word"));
                    }
                });
            }
        });
        mStickyLayout.setOnGiveUpTouchEventListener (this);
        // A notification launch opens search as soon as the views exist.
        if (startNotify) {
            showSearch();
        }
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onPageShown();
    }

    @Override public void onPause() {
        super.onPause();
        presenter.onPageHidden();
        // Hides the soft keyboard so it does not stay up over the next screen.
        mSearchLayout.hideKeyboard();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void setPresenter (final SearchContract.Presenter presenter) {
        // Rejects null here, so a missing presenter fails at wiring time rather than at the first
        // click.
        this.presenter = checkNotNull (presenter);
    }

    @Override public void showHotWordGroups (final List<List<SpeedDialItem>> list) {
        // The speed-dial banner never auto-plays. Once data is set, offset 9 is posted.
        mHeaderBanner.setAutoPlayAble (false);
        mHeaderBanner.setData (R.layout.browser_safe_url_banner_item, list, null);
        EventBus.getInstance().post (new SearchOffset().setOffset (9));
    }

    @Override public void showBanner (final HotWordGroups list) {
        // Auto-play turns on only for more than one page. For example, a single group gives a
        // static banner, while two groups rotate.
        mContentBanner.setAutoPlayAble (list.getHotWords().size() > 1);
        mContentBanner.setData (R.layout.browser_safe_banner_item, list.getHotWords(), null);
        // The same groups also fill the search layout's hot-word area. Offset 8 is posted after
        // that.
        mSearchLayout.setData (list);
        EventBus.getInstance().post (new SearchOffset().setOffset (8));
    }

    /**
     * Same banner update as showBanner, but it leaves the search layout alone and posts no offset.
     */
    @Override public void showHotWords (final HotWordGroups list) {
        mContentBanner.setAutoPlayAble (list.getHotWords().size() > 1);
        mContentBanner.setData (R.layout.browser_safe_banner_item, list.getHotWords(), null);
    }

    @Override public void showSearchHistory (HotWordGroups list) {
        mSearchLayout.setData (list);
    }

    /**
     * Guarded by isSearchShown, so calling it again has no effect. It clears the text and sizes
     * the search bar from the hot-word setting, then expands without a transition.
     */
    public void showSearch() {
        if (mSearchLayout.isSearchShown() == false) {
            mSearchLayout.setShow (true);
            mSearchLayout.setSearchText ("");
            setSearchBarVisible (presenter.isHotWordEnabled());
            mSearchLayout.expand();
        }
    }

    @Override public void setNotificationVisible (final boolean visible) {
        mStickyLayout.setHasContent (visible);
    }

    @Override public void setHotWordVisible (boolean visible) {
        mContentLayout.setVisibility (visible ? View.VISIBLE : View.GONE);
    }

    @Override public void setSearchContentVisible (final boolean visible) {
        mSearchLayout.setHotWordVisibility (visible);
    }

    @Override public void setSearchIcon (final int resId) {
        mSearchLayout.setSearchIcon (resId);
    }

    @Override public void setSearchBarVisible (final boolean visibility) {
        mSearchLayout.setEnableLayoutVisible (visibility);
    }

    @Override public void setEnableLayoutVisible (final boolean visibility) {
        mMoreView.setVisibility (visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * StickyLayout gives up the touch while the content banner's top edge is at or below its
     * parent's top. It never gives it up when the banner is not bound.
     */
    @Override public boolean giveUpTouchEvent (final MotionEvent event) {
        return mContentBanner != null && mContentBanner.getTop() >= 0;
    }

    @Override public void onStickyScroll (final float progress) {
        // Users can swipe the header pages only at progress exactly 1.0. Any other value locks
        // swiping.
        mHeaderBanner.setAllowUserScrollable (progress == 1.0F);
    }

    /**
     * Does the same as showSearch but animates in from the search field's vertical position; the
     * guard stops a second open while search is shown.
     */
    @OnClick (R.id.browser_safe_search_tv) public void clickSearch() {
        if (mSearchLayout.isSearchShown() == false) {
            mSearchLayout.setShow (true);
            mSearchLayout.setSearchText ("");
            setSearchBarVisible (presenter.isHotWordEnabled());
            mSearchLayout.animateIn (mTransitionsContainer, mSearchTv.getY());
        }
    }

    /**
     * Hides the more marker and tells the presenter the content is hidden before opening the menu.
     * The menu gets three listeners: bookmarks, enable, and a hot-word toggle.
     */
    @OnClick (R.id.browser_safe_more_layout) public void clickMore() {
        setEnableLayoutVisible (false);
        presenter.onContentVisibilityChanged (false);
        DialogUtil.showMoreMenu ((AppCompatActivity) getActivity(), R.layout.browser_safe_activity, presenter.isHotWordEnabled(), presenter.isSearchBarVisible(), new View.OnClickListener() {
            @Override public void onClick (final View v) {
                if (presenter.isSafeSearchEnabled()) {
                    ApplockManagerActivity.start (getContext(), 1);
                } else if (bookMarksUnlocked == false) {
                    BookMarksVerifyPasswordActivity.launch (getContext(), 1);
                } else {
                    BookMarksActivity.launch (getContext());
                }
            }
        }, new View.OnClickListener() {
            @Override public void onClick (final View v) {
                presenter.onEnableChanged (true);
            }
        }, new View.OnClickListener() {
            @Override public void onClick (final View v) {
                // Flips the hot-word setting and then reads it back. If it is now on, dialog 10 is
                // created and offset 6 is posted; if it is now off, offset 7 is posted.
                presenter.onFocusChanged (!presenter.isHotWordEnabled());
                if (presenter.isHotWordEnabled()) {
                    DialogFactory.create (10).setContext (getActivity());
                    EventBus.getInstance().post (new SearchOffset().setOffset (6));
                } else {
                    EventBus.getInstance().post (new SearchOffset().setOffset (7));
                }
            }
        });
    }

    @Override public void onSearchSubmit (boolean clicked, String url) {
        AnalyticsTracker.umeng().trackEvent("safe_brower_search");
        AnalyticsTracker.appsFlyer().trackEvent("首页点击搜索");
        // The presenter turns the typed text into the URL to load, using the clicked flag. The raw
        // text is used as both title and keyword, and there is no cover image.
        final String searchUrl = presenter.buildSearchUrl (clicked, url);
        EventBus.getInstance().post (new SearchWord().setTitle (url).setKeyword (url).setCoverImageUrl ("").setSearchUrl (searchUrl).setHotWord (false).setVerifyPassword (bookMarksUnlocked).setSource ("source_browser_search"));
        // Search closes after the post, so returning to this page shows the main content.
        onClose();
    }

    @Override public void onHotWordClick (final HotWord item) {
        AnalyticsTracker.umeng().trackEvent("safe_brower_trending_click");
        AnalyticsTracker.appsFlyer().trackEvent("安全浏览器点击热词");
        final String url = presenter.buildHotWordUrl (item);
        // Tagged source_search_browser_hot_word to set it apart from banner taps. The search
        // layout then closes.
        EventBus.getInstance().post (new SearchWord().setTitle (item.getTitle()).setKeyword (item.getKeyword()).setCoverImageUrl (item.getCoverImageUrl()).setSearchUrl (url).setHotWord (true).setVerifyPassword (bookMarksUnlocked).setSource ("source_search_browser_hot_word"));
        onClose();
    }

    @Subscribe public void onEvent (final SearchDisplayOptions optios) {
        // The only place bookMarksUnlocked changes; it copies isShowHistory from each event.
        bookMarksUnlocked = optios.isShowHistory();
    }

    @Subscribe public void onEvent (final SearchWord searchWord) {
        // The searches and hot-word taps this page posts open the page for their URL.
        final SearchSuggestion suggestion = new SearchSuggestion();
        suggestion.setTitle (searchWord.getTitle());
        suggestion.setUrl (searchWord.getSearchUrl());
        suggestion.setHotWord (searchWord.isHotWord());
        BrowseSearchActivity.startSearch (getContext(), suggestion, false, searchWord.isVerifyPassword());
    }

    /**
     * Does nothing when search is already hidden. Otherwise it animates out toward the search
     * field, which is the reverse of clickSearch.
     */
    @Override public void onClose() {
        if (mSearchLayout.isSearchShown()) {
            mSearchLayout.setShow (false);
            mSearchLayout.animateOut (mTransitionsContainer, mSearchTv.getY());
        }
    }

    /**
     * Matches the switch-on branch of the menu toggle, but always enables without reading the
     * current setting.
     */
    @Override public void onEnable() {
        presenter.onFocusChanged (true);
        DialogFactory.create (10).setContext (getActivity());
        EventBus.getInstance().post (new SearchOffset().setOffset (6));
    }

    // Back press handling: closes the search layout first if it is shown
    @Override public boolean onBackPressed() {
        if (mSearchLayout.isSearchShown()) {
            onClose();
            return true;
        }
        return false;
    }

}
