/*
 * Runs one in-app browser page on an X5 web view: it loads a SearchSuggestion or a typed query,
 * shows a sweeping scan line and a result icon while each page loads, and drives a progress bar
 * and a bottom bar for back, forward, clean, bookmark, home and settings. The web view callbacks
 * move scanState between scanning, safe, dangerous and failed, and hideLoading maps that state to
 * the icon. Bookmark checks, the loading flag, privacy and history settings and the search URL all
 * come from the object given to setPresenter. That object must be set before onResume, because
 * onResume and every page callback use it. currentUrl, searchTitle and skipNextLoad pass data
 * between the page callbacks, the search overlay and the buttons.
 */
package antivirus.power.security.booster.applock.ui.browser.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.data.search.SearchOffset;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.browser.X5utils.X5WebView;
import antivirus.power.security.booster.applock.ui.browser.bookMarks.BookMarksActivity;
import antivirus.power.security.booster.applock.ui.browser.bookMarks.BookMarksVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.ui.browser.main.SearchLayout;
import antivirus.power.security.booster.applock.util.DateTimeUtils;
import antivirus.power.security.booster.applock.util.CustomToast;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.widget.views.HorizontalProgress;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.backpress.helper.BackInterceptor;
import com.google.common.base.Preconditions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the web view listener, the listener for the search overlay's close and submit actions,
 * the view side of the browse-search contract, and a back-press interceptor, all at once.
 */
public class BrowseSearchFragment extends BaseFragment implements X5WebView.X5WebViewListener,
        SearchLayout.OnCloseListener, SearchLayout.OnSearchListener, BrowseSearchContract.BrowseSearchPresenter,
        BackInterceptor
{
    private static final String TAG = "BrowseSearchFragment";
    /**
     * Text shown in the address bar, because updateUrlText shows this and not the URL; it is also
     * the bookmark title, and clickAddBookMarks fills it with a blank-title string when it is
     * empty.
     */
    private String searchTitle = "";
    /**
     * Copied from SearchSuggestion.isHotWord(). When true, onReceivedSslError returns at once: no
     * dialog is shown and the handler is left alone. It is also passed to loadSearchResult.
     */
    private boolean isBookmark;
    /**
     * True while the SSL dialog is open, so later SSL errors on the same load do not stack more
     * dialogs.
     */
    private boolean isSslDialogShown;
    /**
     * Supplied through setPresenter and checked for null there; it holds the loading state,
     * bookmarks and browser settings.
     */
    private BrowseSearchContract.BrowseSearchView presenter;
    private String currentUrl = "";
    private boolean isToolbarShown = true;
    /**
     * Set by the scan-set listeners so that the end of one sweep starts the opposite sweep only
     * once per run.
     */
    private boolean isScanForwardRunning, isScanBackRunning;
    /**
     * A one-shot flag set by the SSL go-back path and cleared by the next onPageFinished.
     */
    private boolean skipNextLoad;
    private int scanDuration = 150;
    /**
     * Last progress value taken, from 0 to 100; once it reaches 100, onProgressChanged ignores
     * further reports until onPageStarted sets it back to 0.
     */
    private int progressValue = 0;
    // 0 = scanning, 1 = safe, 2 = dangerous, 3 = failed
    private int scanState = 0;
    private float toolbarOffset = 0.0F;
    /**
     * Read from the arguments and later overwritten by SearchDisplayOptions events; when false,
     * the bookmarks entry in settings opens password verification first.
     */
    private boolean isVerifyPassword;
    private boolean isToolbarAnimating = false;
    private SearchSuggestion searchContent;
    /**
     * The two sweep directions of the scan line, built once in initViews and started by
     * showLoading.
     */
    private AnimatorSet scanForwardSet, scanBackSet;

    @BindView(R.id.browse_webview)
    X5WebView mBrowseWebView;

    @BindView(R.id.common_toolbar)
    Toolbar mCommonToolbar;

    @BindView(R.id.browse_back_llyt)
    LinearLayout mSearchBackLlyt;

    @BindView(R.id.browse_forward_llyt)
    LinearLayout mForwardLlyt;

    @BindView(R.id.browse_clean_llyt)
    LinearLayout mCleanLlyt;

    @BindView(R.id.browse_add_bookmarks_llyt)
    LinearLayout mAddBookMarksLlyt;

    @BindView(R.id.browser_safe_search_layout)
    SearchLayout mSearchLayout;

    @BindView(R.id.browse_home_llyt)
    LinearLayout mHomeLlyt;

    @BindView(R.id.browser_progress_bar)
    HorizontalProgress mBrowserProgressBar;

    @BindView(R.id.browser_search_layout)
    ViewGroup mTransitionsContainer;

    @BindView(R.id.browser_scan_line_img)
    ImageView mScanLineImg;

    @BindView(R.id.browser_url_editView)
    TextView mSearchUrlTv;

    @BindView(R.id.browse_back_img)
    ImageView mSearchBackImg;

    @BindView(R.id.browser_search_refresh_img)
    ImageView mSearchRefreshImg;

    @BindView(R.id.browser_search_close_img)
    ImageView mSearchCloseImg;

    @BindView(R.id.browse_forward_img)
    ImageView mSearchForwardImg;

    @BindView(R.id.browse_add_bookmarks_img)
    ImageView mAddBookMarksImg;

    @BindView(R.id.browser_icon_img)
    ImageView mSearchIconImg;

    @BindView(R.id.browser_search_setting_llyt)
    LinearLayout mSearchSettingLlyt;

    /**
     * Rebuilt on each hideToolbar call; onDestroy strips its listeners and stops it.
     */
    private AnimatorSet toolbarAnimatorSet;
    private AnimatorSet unusedAnimatorSet;

    private ObjectAnimator iconAnimator;
    private ObjectAnimator toolbarAnimator;
    private ObjectAnimator webViewAnimator;
    private ObjectAnimator unusedAnimator;
    private ObjectAnimator progressAnimator;

    /**
     * Stores both values in the argument bundle under the keys initViews reads back, so the
     * fragment still has them if the system recreates it. putSerializable requires
     * SearchSuggestion to be Serializable.
     */
    public static BrowseSearchFragment newInstance(final SearchSuggestion searchContent,
            boolean isVerifyPassword) {
        final BrowseSearchFragment dpFragment = new BrowseSearchFragment();
        final Bundle args = new Bundle();
        args.putSerializable("SEARCH_CONTENT", searchContent);
        args.putBoolean("EXTRA_IS_VERIFY_PASSWORD", isVerifyPassword);
        dpFragment.setArguments(args);
        return dpFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.browse_search_layout;
    }

    @Override
    protected void initViews(final View view) {
        // The scan line travels from -scanLineWidth, just off the left edge, to screenWidth minus
        // the search layout's start margin. For example, a 1080 px screen, a 138 px margin and a
        // 60 px line give a path from -60 to 942.
        final int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        final Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.browser_scan_line);
        final int scanLineWidth = drawable.getMinimumWidth();

        final int searchLayoutMarginStart =
                getContext().getResources().getDimensionPixelOffset(R.dimen.layout_dimens_46);

        // Each sweep is followed by a 100 ms Y-rotation animator on the same image, so the line is
        // turned before it travels back.
        final ObjectAnimator animatorH1 = ViewAnimations.createRotationYAnimator(mScanLineImg, -180, 0, 0, 100);
        final ObjectAnimator animatorH2 = ViewAnimations.createRotationYAnimator(mScanLineImg, 0, 180, 0, 100);

        final ObjectAnimator animatorX1 =
                ViewAnimations.createTranslationXAnimator(mScanLineImg, -scanLineWidth,
                        screenWidth - searchLayoutMarginStart, 1000);
        animatorX1.setInterpolator(new LinearInterpolator());

        final ObjectAnimator animatorX2 =
                ViewAnimations.createTranslationXAnimator(mScanLineImg,
                        screenWidth - searchLayoutMarginStart, -scanLineWidth, 1000);
        animatorX2.setInterpolator(new LinearInterpolator());

        scanForwardSet = new AnimatorSet();
        // The forward set sweeps right and then turns; the back set sweeps left and turns back.
        // showLoading chains the two into a loop.
        scanForwardSet.playSequentially(animatorX1, animatorH2);

        scanBackSet = new AnimatorSet();
        scanBackSet.playSequentially(animatorX2, animatorH1);

        // Parks the line off screen on the left, the same spot where the back sweep ends.
        mScanLineImg.setX(-scanLineWidth);

        mSearchLayout.setOnCloseClickListener(this);
        mSearchLayout.setOnEnterClickListener(this);
        // The search overlay starts hidden with a transparent background; clickBrowserUrl opens
        // it.
        mSearchLayout.setShowContentLayout(false);

        mSearchLayout.setTouchLayoutBg(R.color.common_sixty_black);
        mSearchLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        mBrowseWebView.setX5WebviewListener(this);

        Bundle arguments = getArguments();
        // With no arguments, searchContent stays null and loadSearchContent loads an empty URL
        // with an empty title.
        if (arguments != null) {
            searchContent =
                    (SearchSuggestion)arguments.getSerializable("SEARCH_CONTENT");
            isVerifyPassword = arguments.getBoolean("EXTRA_IS_VERIFY_PASSWORD");
        }
        loadSearchContent(searchContent);
    }

    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Below API 21 the older removal calls are used; from API 21 on, the callback versions are
        // called with a null callback, so no one is told when removal finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieManager.removeExpiredCookie();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.removeExpiredCookie();
        }
    }

    /**
     * A null suggestion resets the URL, title and bookmark flag to empty values before loading.
     * The address bar shows the title, and the cookie sync runs after the load is requested.
     */
    public void loadSearchContent(final SearchSuggestion searchContent) {
        if (searchContent != null) {
            currentUrl = searchContent.getUrl();
            isBookmark = searchContent.isHotWord();
            searchTitle = searchContent.getTitle();
        } else {
            currentUrl = "";
            searchTitle = "";
            isBookmark = false;
        }
        updateUrlText();
        mBrowseWebView.loadUrl(currentUrl);
        mBrowseWebView.requestFocus();
        // The sync manager instance is created first, so the getInstance call on the next line has
        // an instance to return.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Does something only when the presenter's last page id is nonzero and DateTimeUtils reports
     * it expired at a one-minute limit. It then wipes the presenter cache, cookies and web
     * storage, finishes the host activity and opens the browser start screen again.
     */
    public void onSessionExpired() {
        Long l = presenter.getLastPageId();
        if (l != 0) {
            boolean shouldExpired = DateTimeUtils.isMinutesExpired(l, 1);
            if (shouldExpired) {
                presenter.clearCache();
                clearCookies();
                WebStorage.getInstance().deleteAllData();
                // finish only schedules the activity's end, so getContext still returns the
                // activity for the start call that follows.
                getActivity().finish();
                BrowserSafeActivity.start(getContext(), false, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onPageShown();
        // Checks the bookmark state of currentUrl again on every resume, so the icon matches the
        // stored bookmarks after the fragment comes back to the front.
        setBookmarkIcon(presenter.isBookmarked(currentUrl));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @Subscribe
    public void onEvent(SearchDisplayOptions searchDisplayOptions) {
        // The history-display option from the event is stored as the password-verification flag,
        // which the settings popup reads.
        isVerifyPassword = searchDisplayOptions.isShowHistory();
    }

    @Override
    public void showProgress(final int resId) {
        mSearchLayout.setSearchIcon(resId);
    }

    @Override
    public void onSearchFinished() {
        // Marks the current page as bookmarked in the icon and shows the shortcut-created toast.
        setBookmarkIcon(true);
        CustomToast.create().showText(getString(R.string.browse_create_shortcut_successed));
    }

    @Override
    public void setPresenter(final BrowseSearchContract.BrowseSearchView presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onClose() {
        // Does nothing when the overlay is already hidden, so the back handler and performSearch
        // can call it freely.
        if (mSearchLayout.isSearchShown()) {
            mSearchLayout.setShow(false);
            mSearchLayout.animateOut(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    @Override
    public void onSearchSubmit(boolean isTrackingMode, String query) {
        performSearch(isTrackingMode, query);
    }

    /**
     * Closes the overlay first, then swaps the stop button for refresh. It asks the presenter to
     * build the URL from the tracking flag and the query, and records the query as the page title
     * shown in the address bar.
     */
    private void performSearch(boolean isTrackingMode, String query) {
        onClose();
        mSearchRefreshImg.setVisibility(View.VISIBLE);
        mSearchCloseImg.setVisibility(View.GONE);

        final String url = presenter.buildSearchUrl(isTrackingMode, query);
        currentUrl = url;
        searchTitle = query;
        mBrowseWebView.loadUrl(url);
        mSearchUrlTv.setText(query);
        // These run right after loadUrl, so back and forward reflect the history as it was before
        // the new page commits; onPageFinished updates them again.
        setBackIcon(mBrowseWebView.canGoBack());
        setForwardIcon(mBrowseWebView.canGoForward());
        setBookmarkIcon(presenter.isBookmarked(url));
    }

    @Override
    public void onHotWordClick(HotWord hotWord) {

    }

    @OnClick(R.id.browser_icon_img)
    public void clickBrowserIcon() {
        // The scan-result popup opens only for safe (1) or dangerous (2); while scanning or after
        // a failure, a tap does nothing.
        if (scanState != 0 && scanState != 3) {
            DialogUtil.showScanStatePopup((AppCompatActivity)getActivity(), R.layout.browse_search_activity,
                    scanState);
        }
    }

    @OnClick(R.id.browser_url_editView)
    public void clickBrowserUrl() {
        // Opens the overlay only when it is closed and fills it with the current address-bar text,
        // which is the page title.
        if (!mSearchLayout.isSearchShown()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText(mSearchUrlTv.getText().toString());
            mSearchLayout.animateIn(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    @OnClick(R.id.browse_back_llyt)
    public void clickBrowseBack() {
        if (mBrowseWebView != null) {
            // The button is always clickable; the history check here decides whether anything
            // happens, and the icon only shows whether it will.
            if (mBrowseWebView.canGoBack()) {
                mBrowseWebView.goBack();
            }
        }
    }

    @OnClick(R.id.browse_forward_llyt)
    public void clickBrowseForward() {
        if (mBrowseWebView != null) {
            if (mBrowseWebView.canGoForward()) {
                mBrowseWebView.goForward();
            }
        }
    }

    /**
     * Removes cookies and web storage, clears the cache including disk files, and clears history.
     * The host activity must be a BrowseSearchActivity, or the cast fails.
     */
    @OnClick(R.id.browse_clean_llyt)
    public void clickBrowseClean() {
        clearCookies();
        WebStorage.getInstance().deleteAllData();
        mBrowseWebView.clearCache(true);
        mBrowseWebView.clearHistory();
        ((BrowseSearchActivity)getActivity()).startCircleAnimation();
    }

    @OnClick(R.id.browse_add_bookmarks_llyt)
    public void clickAddBookMarks() {
        // If the page is not bookmarked, it sends an analytics event, falls back to a blank-title
        // string and hands title, URL and flag to loadSearchResult; the icon turns on later, in
        // onSearchFinished. Otherwise it turns the icon off at once and calls saveUrl with the
        // current URL.
        if (!presenter.isBookmarked(currentUrl)) {
            AnalyticsTracker.umeng().trackEvent("safe_brower_collect_click");
            if (TextUtils.isEmpty(searchTitle)) {
                searchTitle = getString(R.string.browse_bookmarks_blank_title);
            }
            presenter.loadSearchResult(searchTitle, currentUrl, isBookmark);
        } else {
            setBookmarkIcon(false);
            presenter.saveUrl(currentUrl);
        }
    }

    @OnClick(R.id.browse_home_llyt)
    public void clickBackHome() {
        // Starts the browser home screen before finishing, while the activity can still act as the
        // context.
        BrowserSafeActivity.start(getContext(), false, false);
        getActivity().finish();
    }

    @OnClick(R.id.browser_search_close_img)
    public void clickSearchClose() {
        // The close image is visible only between onPageStarted and onPageFinished, so this stops
        // the load in progress.
        mBrowseWebView.stopLoading();
    }

    @OnClick(R.id.browser_search_setting_llyt)
    public void clickSearchSetting() {
        // The popup gets the current privacy and history flags and three click handlers. The first
        // opens the applock manager when the home page is empty, or else opens bookmarks, with
        // password verification first when isVerifyPassword is false. The second turns history on.
        // The third toggles privacy mode.
        DialogUtil.showSearchSettingPopup((AppCompatActivity)getActivity(), R.layout.browse_search_activity,
                presenter.isPrivacyMode(), presenter.isHistoryEnabled(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (presenter.isHomePageEmpty()) {
                            ApplockManagerActivity.start(getContext(), 1);
                        } else {
                            if (!isVerifyPassword) {
                                BookMarksVerifyPasswordActivity.launch(getContext(), 1);
                            } else {
                                BookMarksActivity.launch(getContext());
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.setHistoryEnabled(true);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The mode is toggled and then read back, so the branch follows the new
                        // value: turning privacy on builds dialog type 10 and posts offset 6, and
                        // turning it off posts offset 7.
                        presenter.setPrivacyMode(!presenter.isPrivacyMode());
                        if (presenter.isPrivacyMode()) {
                            DialogFactory.create(10)
                            .setContext(getActivity());
                            EventBus.getInstance().post(new SearchOffset().setOffset(6));
                        } else {
                            EventBus.getInstance().post(new SearchOffset().setOffset(7));
                        }
                    }
                });
    }

    @OnClick(R.id.browser_search_refresh_img)
    public void clickRefreshWebView() {
        if (mBrowseWebView != null) {
            // Reloads currentUrl, which onPageFinished sets to the URL that finished loading, so a
            // page reached by redirect reloads at its final address.
            mBrowseWebView.loadUrl(currentUrl);
        }
    }

    @Override
    public void showLoading() {
        // hideLoading runs first, so the icon is set for the current scanState before the sweep
        // starts; the line's rotation is reset so the forward pass starts facing the right way.
        hideLoading();
        mScanLineImg.setRotationY(0);
        scanForwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isScanForwardRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The running flag is cleared before cancel, so an end callback raised during
                // cancel skips this block. The opposite sweep starts only while the presenter
                // reports loading, so the loop ends after the first pass that finishes once
                // loading has stopped.
                if (isScanForwardRunning) {
                    isScanForwardRunning = false;
                    scanForwardSet.cancel();
                    if (!isScanBackRunning && presenter.isLoading()) {
                        scanBackSet.start();
                    }
                }
            }
        });

        scanBackSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isScanBackRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isScanBackRunning) {
                    isScanBackRunning = false;
                    scanBackSet.cancel();
                    if (!isScanForwardRunning && presenter.isLoading()) {
                        scanForwardSet.start();
                    }
                }
            }
        });
        scanForwardSet.start();
    }

    /**
     * end() jumps both sets to their final values and fires their end listeners, and those restart
     * the other sweep if presenter.isLoading() is still true. The presenter should therefore
     * report not loading before this is called.
     */
    public void stopScanAnimation() {
        if (scanForwardSet != null) {
            scanForwardSet.end();
        }

        if (scanBackSet != null) {
            scanBackSet.end();
        }
    }

    private void hideToolbar() {
        // The web view's top margin runs from 0 to the 56 dimension while the toolbar's dismiss
        // animation plays, both in one set.
        float initialWeDialingMarginTop =
                getContext().getResources().getDimension(R.dimen.layout_dimens_56);
        toolbarAnimator = ViewAnimations.createDismissAnimator(getContext(), mCommonToolbar);
        webViewAnimator = ViewAnimations.createMarginTopAnimator(mBrowseWebView, 0.0F, initialWeDialingMarginTop);
        toolbarAnimatorSet = new AnimatorSet();
        toolbarAnimatorSet.playTogether(webViewAnimator, toolbarAnimator);
        toolbarAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // The toolbar is marked shown as soon as the animation starts, so onPageStarted
                // runs this only once, on a page start that finds the flag false.
                isToolbarAnimating = true;
                isToolbarShown = true;
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                isToolbarAnimating = false;
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        });
        toolbarAnimatorSet.start();
    }

    private void setIconResource(int imageResource) {
        mSearchIconImg.setImageResource(imageResource);
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler,
            SslError sslError) {
        // Pages opened as hot words skip the SSL dialog and leave the handler unanswered here.
        if (isBookmark) {
            return;
        }
        if (!isSslDialogShown) {
            // The dialog is built and then handed the activity. After that, scanState becomes
            // dangerous and loading stops, so the icon shows the danger state while the user
            // decides.
            DialogFactory.create(0)
                    .setTitle(getString(R.string.browser_scan_danger_title))
                    .setContent(getString(R.string.browser_scan_danger_content))
                    .setOkText(getString(R.string.common_go_back))
                    .setCancelText(getString(R.string.common_go_on))
                    .setOnOkListener(new DialogConfig.OkListener() {
                        @Override
                        public void onClick(final Dialog dialog) {
                            dialog.dismiss();
                            isSslDialogShown = false;

                            // Either button ends the danger state as safe and stops the scan. Go
                            // back cancels the request; continue lets the load proceed.
                            scanState = 1;
                            presenter.setLoading(true);
                            presenter.stopLoading();
                            // Makes the next onPageFinished keep the label set here instead of
                            // overwriting it.
                            skipNextLoad = true;
                            sslErrorHandler.cancel();
                            // After cancel, the web view still reports the page it was on, and the
                            // address bar is refreshed from the current title.
                            currentUrl = webView.getUrl();
                            updateUrlText();
                        }
                    })
                    .setOnCancelListener(new DialogConfig.CancelListener() {
                        @Override
                        public void onClick(final Dialog dialog) {
                            dialog.dismiss();
                            isSslDialogShown = false;

                            scanState = 1;
                            presenter.setLoading(true);
                            presenter.stopLoading();
                            sslErrorHandler.proceed();
                        }
                    })
                    .setContext(getActivity());
            scanState = 2;
            presenter.stopLoading();
            isSslDialogShown = true;
        }
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Each new page resets the scan to scanning and the progress to 0. The progress bar snaps
        // to 0 with a 1 ms animation, which also makes it visible again if the last page had
        // hidden it.
        scanState = 0;
        presenter.startLoading();
        progressValue = 0;
        animateProgress(0, 1);
        if (!isToolbarShown) {
            hideToolbar();
        }
        // Checks the bookmark state for the URL that is starting, which can differ from currentUrl
        // after a redirect or a link click.
        setBookmarkIcon(presenter.isBookmarked(url));

        mSearchRefreshImg.setVisibility(View.GONE);
        mSearchCloseImg.setVisibility(View.VISIBLE);

        AnalyticsTracker.umeng().trackEvent("safe_brower_scan");
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // Only a scan still in progress becomes safe here, so a failure (3) or danger (2) set
        // earlier on this load stays.
        if (scanState == 0) {
            scanState = 1;
            presenter.stopLoading();
        }
        // Forces progress to 100 through the normal path. For example, a last report of 80 becomes
        // 100, the bar animates to full and then hides; if 100 was already reached, the call
        // returns at once.
        onProgressChanged(view, 100);
        currentUrl = url;
        // Normally the address bar is refreshed here, but after an SSL go-back the flag keeps the
        // label set there, and the flag is cleared.
        if (!skipNextLoad) {
            updateUrlText();
        } else {
            skipNextLoad = false;
        }

        mSearchRefreshImg.setVisibility(View.VISIBLE);
        mSearchCloseImg.setVisibility(View.GONE);

        // The back and forward icons are refreshed here, after the page commits, when the web
        // view's history is up to date.
        if (view != null) {
            setBackIcon(view.canGoBack());
            setForwardIcon(view.canGoForward());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A load error marks the scan as failed; onPageFinished then leaves that state alone.
        scanState = 3;
        presenter.stopLoading();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // An HTTP error response is treated as a failed scan too, the same as onReceivedError.
        scanState = 3;
        presenter.stopLoading();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // Once progress reaches 100 later reports are ignored, until onPageStarted resets
        // progressValue to 0.
        if (progressValue >= 100) {
            return;
        }

        progressValue = newProgress;
        setProgress(progressValue);

        // Reaching 100 ends a running scan as safe, the same as onPageFinished does.
        if (progressValue == 100 && scanState == 0) {
            scanState = 1;
            presenter.stopLoading();
        }
    }

    private void setProgress(final int progress) {
        // Progress reports animate over 1000 ms; animateProgress lets the caller choose the
        // duration.
        animateProgressBar(mBrowserProgressBar, progress, 1000);
    }

    private void animateProgress(final int progress, final int duration) {
        animateProgressBar(mBrowserProgressBar, progress, duration);
    }

    private void animateProgressBar(final HorizontalProgress progressBar, final int progress,
            final int duration) {
        // The bar is shown before animating, because a finished load leaves it hidden.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Any running progress animation is cancelled first, so only one animator drives the bar
        // at a time.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Animates a float property named progress by reflection, so HorizontalProgress must
        // expose a matching setter.
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Only an animation whose target is 100 or more hides the bar when it ends.
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        });
        progressAnimator.start();
    }

    private void cancelAnimator(final Animator animator) {
        // Listeners are removed first, so the cancel and end calls that follow notify no one.
        animator.removeAllListeners();
        animator.cancel();
        animator.end();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Web storage is cleared each time the fragment is destroyed. The scan loop and every
        // created animator are stopped before the web view is torn down.
        WebStorage.getInstance().deleteAllData();
        stopScanAnimation();
        if (iconAnimator != null) {
            cancelAnimator(iconAnimator);
        }

        if (toolbarAnimator != null) {
            cancelAnimator(toolbarAnimator);
        }

        if (webViewAnimator != null) {
            cancelAnimator(webViewAnimator);
        }
        if (unusedAnimator != null) {
            cancelAnimator(unusedAnimator);
        }
        if (unusedAnimatorSet != null) {
            unusedAnimatorSet.removeAllListeners();
            unusedAnimatorSet.cancel();
            unusedAnimatorSet.end();
        }

        if (toolbarAnimatorSet != null) {
            toolbarAnimatorSet.removeAllListeners();
            toolbarAnimatorSet.cancel();
            toolbarAnimatorSet.end();
        }

        if (progressAnimator != null) {
            cancelAnimator(progressAnimator);
        }
        if (mBrowseWebView != null) {
            // The listener is detached before destroy, so no web view callback reaches this
            // finished fragment.
            mBrowseWebView.setX5WebviewListener(null);
            mBrowseWebView.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only to close an open search overlay; otherwise the host handles it.
        if (mSearchLayout.isSearchShown()) {
            onClose();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void hideLoading() {
        // Scanning (0) counts as no verdict, the same as failed (3): the icon stays unknown and a
        // scan-fail event is sent. Safe and dangerous fade from the unknown icon to their result
        // icon.
        switch (scanState) {
            case 0:
            case 3:
                setIconResource(R.mipmap.browser_scan_unkown_icon);
                AnalyticsTracker.umeng().trackEvent("safe_brower_scan_fail");
                break;
            case 1:
                setIconTransition(R.mipmap.browser_scan_unkown_icon,
                        R.mipmap.browser_scan_safe_small_icon);
                break;
            case 2:
                setIconTransition(R.mipmap.browser_scan_unkown_icon,
                        R.mipmap.browser_scan_danger_small_icon);
                AnalyticsTracker.umeng().trackEvent("safe_brower_scan_threat");
                break;
        }
    }

    private void setIconTransition(int viewFrom, int viewTo) {
        // Returns when the fragment is detached, because the drawables need a context; otherwise
        // it cross-fades over 600 ms.
        if (getContext() == null) {
            return;
        }
        final Drawable[] drawableList =
                new Drawable[] { ContextCompat.getDrawable(getContext(), viewFrom),
                        ContextCompat.getDrawable(getContext(), viewTo) };
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawableList);
        mSearchIconImg.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(600);
    }

    private void updateUrlText() {
        // Shows the page title, not the URL, in the address field.
        mSearchUrlTv.setText(searchTitle);
    }

    private void setBookmarkIcon(boolean isBookMark) {
        // The pressed image means the current URL is bookmarked; the normal image means it is not.
        mAddBookMarksImg.setImageResource(
                isBookMark ? R.mipmap.browse_search_bookmarks_press : R.mipmap.browse_search_bookmarks_normal);
    }

    private void setBackIcon(boolean isEnableClick) {
        // Only the image changes here; clickBrowseBack checks the history again before going back.
        mSearchBackImg.setImageResource(
                isEnableClick ? R.mipmap.browse_search_back_click : R.mipmap.browse_search_back_no_click);
    }

    private void setForwardIcon(boolean isEnableClick) {
        // Only the image changes here; clickBrowseForward checks the history again before going
        // forward.
        mSearchForwardImg.setImageResource(
                isEnableClick ? R.mipmap.browse_search_enter_click : R.mipmap.browse_search_enter_no_click);
    }
}
