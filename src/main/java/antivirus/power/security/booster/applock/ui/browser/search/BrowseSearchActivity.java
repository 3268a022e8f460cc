/*
 * Hosts the search fragment and the history-clean fragment, and decides what to load from how the
 * activity was opened. Launch settings come from the launcher, content and password-verification
 * extras. A data URI overrides them: it is wrapped in a SearchSuggestion and loaded with launcher
 * mode and verification turned off. initFragments handles the first launch, and onNewIntent
 * repeats the same choices for a running instance, loading straight into the existing fragment. A
 * ConnectionFlags event from BrowserEventHub saves the presenter state, shows a toast and marks a
 * clean as pending, which the next onResume passes to the fragment.
 */
package antivirus.power.security.booster.applock.ui.browser.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.model.ConnectionFlags;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.receiver.BrowserEventHub;
import antivirus.power.security.booster.applock.ui.browser.historyCleanAnimation.HistoryCleanFragment;
import antivirus.power.security.booster.applock.ui.browser.historyCleanAnimation.circleAnimation.CircleRevealAnimator;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.util.CustomToast;
import antivirus.power.security.booster.applock.util.FragmentUtils;
import antivirus.power.security.booster.applock.util.NetworkUtil;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.github.backpress.helper.BackInterceptHelper;

import java.util.Observable;
import java.util.Observer;

public class BrowseSearchActivity extends BaseActivity implements CircleRevealAnimator.AnimationListener, Observer {
    private BrowseSearchViewImpl presenter;
    /**
     * Starts true and is also the default when the extra is absent, so an intent without extras,
     * such as the one from createIntent, counts as a launcher start.
     */
    private boolean launcherMode = true;
    private boolean verifyPassword;
    /**
     * Set by onNewIntent and never cleared; finish and initFragments use it to tell a reuse of
     * this instance from a fresh start.
     */
    private boolean newIntentReceived;
    /**
     * Set when a ConnectionFlags event arrives and cleared in onResume. While it is set, further
     * events are ignored, so several events before the next resume cause one save and one toast.
     */
    private boolean cleanPending;
    private BrowseSearchFragment browseSearchFragment;
    private SearchSuggestion searchContent;
    private HistoryCleanFragment historyCleanFragment;

    /**
     * The extra keys written here must match those read in initFragments and onNewIntent.
     */
    public static void startSearch(Context context, SearchSuggestion searchContent, boolean launcher, boolean verifyPassword) {
        Intent intent = new Intent(context, BrowseSearchActivity.class);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_LAUNCHER", launcher);
        intent.putExtra("SEARCH_CONTENT", searchContent);
        intent.putExtra("EXTRA_IS_VERIFY_PASSWORD", verifyPassword);
        context.startActivity(intent);
    }

    public static void startSearchWithoutVerify(Context context, final SearchSuggestion searchContent, boolean launcher) {
        startSearch(context, searchContent, launcher, false);
    }

    /**
     * Carries ACTION_MAIN and no extras or data, so initFragments treats it as a launcher start
     * and forwards to BrowserSafeActivity unless a new intent was already received.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, BrowseSearchActivity.class);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntentReceived = true;
        // Every extra is re-read, so values from the previous intent are replaced; absent extras
        // fall back to launcher mode on and verification off.
        launcherMode = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
        verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);
        searchContent = (SearchSuggestion) intent.getSerializableExtra("SEARCH_CONTENT");
        final Uri data = intent.getData();
        // Nothing is loaded if the search fragment has not been created yet.
        if (browseSearchFragment != null) {
            if (data != null) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    // The Google home page and ad redirect links are handed to an external viewer
                    if (data.toString().equals("https://www.google.com/") || data.toString().contains("https://www.googleadservices.com/")) {
                        // Failures, such as no app being able to view the link, are ignored, and
                        // the activity still records the event and finishes.
                        try {
                            Intent protectIntent = new Intent(Intent.ACTION_VIEW, data);
                            protectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(protectIntent);
                        } catch (Exception e) {
                        }
                        AnalyticsTracker.umeng().trackEvent("default_browser_success");
                        finish();
                    } else {
                        // The URI string serves as both title and URL, and the entry is marked as
                        // not a hot word.
                        SearchSuggestion historyModel = new SearchSuggestion();
                        historyModel.setTitle(data.toString());
                        historyModel.setUrl(data.toString());
                        historyModel.setHotWord(false);
                        searchContent = historyModel;
                        launcherMode = false;
                        verifyPassword = false;
                        browseSearchFragment.loadSearchContent(searchContent);
                    }
                } else {
                    SearchSuggestion historyModel = new SearchSuggestion();
                    historyModel.setTitle(data.toString());
                    historyModel.setUrl(data.toString());
                    historyModel.setHotWord(false);
                    searchContent = historyModel;
                    launcherMode = false;
                    verifyPassword = false;
                    browseSearchFragment.loadSearchContent(searchContent);
                }
            } else if (!launcherMode) {
                browseSearchFragment.loadSearchContent(searchContent);
            }
        }
    }

    @Override
    protected void initFragments() {
        // Hardware acceleration is requested only on API 11 and later, where the flag exists; any
        // failure while setting it is ignored.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        // Registered here and removed in onDestroy, so update runs only while the activity exists.
        BrowserEventHub.getInstance(this).addObserver(this);
        Intent intent = getIntent();
        if (intent != null) {
            searchContent = (SearchSuggestion) intent.getSerializableExtra("SEARCH_CONTENT");
            launcherMode = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
            verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);
            final Uri data = intent.getData();
            if (data != null) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    // Offline, these two addresses end the activity after recording the event,
                    // without starting a viewer as onNewIntent does for the same case.
                    if (data.toString().equals("https://www.google.com/") || data.toString().contains("https://www.googleadservices.com/")) {
                        AnalyticsTracker.umeng().trackEvent("default_browser_success");
                        finish();
                    } else {
                        SearchSuggestion historyModel = new SearchSuggestion();
                        historyModel.setTitle(data.toString());
                        historyModel.setUrl(data.toString());
                        historyModel.setHotWord(false);
                        searchContent = historyModel;
                        launcherMode = false;
                        verifyPassword = false;
                    }
                } else {
                    SearchSuggestion historyModel = new SearchSuggestion();
                    historyModel.setTitle(data.toString());
                    historyModel.setUrl(data.toString());
                    historyModel.setHotWord(false);
                    searchContent = historyModel;
                    launcherMode = false;
                    verifyPassword = false;
                }
            } else if (launcherMode && !newIntentReceived) {
                BrowserSafeActivity.start(this, true, false);
                finish();
            }
            final SearchRepositoryImpl searchRepository = new SearchRepositoryImpl(this);
            final RemoteConfigSource configSource = new RemoteConfigSource(this);
            // Each fragment is looked up in its container first, so after recreation the existing
            // instances are reused instead of being added twice.
            historyCleanFragment = ((HistoryCleanFragment) getSupportFragmentManager().findFragmentById(R.id.fm_history_clean));
            if (historyCleanFragment == null) {
                historyCleanFragment = new HistoryCleanFragment();
                FragmentUtils.addFragment(getSupportFragmentManager(), historyCleanFragment, R.id.fm_history_clean);
            }
            browseSearchFragment = (BrowseSearchFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fm_browse_search);
            if (browseSearchFragment == null) {
                // The fragment receives searchContent and verifyPassword as resolved above, so a
                // URI from the intent is what it shows first.
                browseSearchFragment = BrowseSearchFragment.newInstance(searchContent, verifyPassword);
                FragmentUtils.addFragment(getSupportFragmentManager(), browseSearchFragment, R.id.fm_browse_search);
            }
            // A new presenter is built on each call and attached to the fragment, whether the
            // fragment is new or reused.
            presenter = new BrowseSearchViewImpl(searchRepository, configSource, new LockSettingsStore(this), browseSearchFragment);
            browseSearchFragment.setPresenter(presenter);
        } else {
            finish();
        }
    }


    @Override
    public void finish() {
        // Opens BottomMainActivity before closing when the activity is in launcher mode and was
        // reached through onNewIntent.
        if (launcherMode && newIntentReceived) {
            BottomMainActivity.start(this);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes a clean requested by update to the fragment, then clears the flag so a later
        // event can trigger another one.
        if (cleanPending) {
            browseSearchFragment.onSessionExpired();
        }
        cleanPending = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_search_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrowserEventHub.getInstance(this).deleteObserver(this);
    }

    @Override
    protected void initToolbar() {

    }

    public void startCircleAnimation() {
        CircleRevealAnimator animator = new CircleRevealAnimator();
        // The reveal runs from the search container to the history-clean container.
        animator.with((Activity) this).setSourceView(findViewById(R.id.fm_browse_search)).setTargetView(findViewById(R.id.fm_history_clean)).start();
        animator.setAnimationListener((CircleRevealAnimator.AnimationListener) this);
    }

    @Override
    public void onCircleAnimationEnd() {
        // isDestroyed exists only from API 17, so older versions fall back to isFinishing; either
        // way the clean animation is skipped once the activity is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        if (historyCleanFragment != null) {
            historyCleanFragment.startCleanAnimation();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only ConnectionFlags payloads act here; other notifications from the hub are ignored.
        if (arg instanceof ConnectionFlags && !cleanPending) {
            cleanPending = true;
            presenter.saveState();
            CustomToast.create().showText(getString(R.string.browse_clean_data_one_minue));
            AnalyticsTracker.umeng().trackEvent("safe_browser_quit");
        }
    }

    @Override
    public void onBackPressed() {
        // BackInterceptHelper gets the first chance at the back press, and default handling runs
        // only when it returns false.
        if (!BackInterceptHelper.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
