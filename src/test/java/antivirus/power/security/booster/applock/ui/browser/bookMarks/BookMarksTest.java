package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.idle;
import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.next;
import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.VerifyPasswordFragment;
import antivirus.power.security.booster.applock.ui.browser.BrowserSteps;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.ui.browser.search.BrowseSearchActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Bookmarks: added from the page, listed, opened, edited and deleted, behind the app-lock password once set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class, qualifiers = "w360dp-h1600dp")
public class BookMarksTest {

    private static final List<Integer> PATTERN = Arrays.asList(0, 1, 2, 5);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
        new LockSettingsStore(app).setMemoAnswer("");
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static View bookmarksTile(BrowserSafeActivity home) {
        return views(home.findViewById(R.id.browser_safe_header_banner), R.id.browser_safe_grid_icon_layout).get(0);
    }

    private void setPassword() {
        GestureKeys.saveGesture(app, PATTERN);
        LockSettingsStore store = new LockSettingsStore(app);
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");
        store.setMemoPosition(1);
    }

    private static <T> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return screen.cast(Robolectric.buildActivity((Class) screen, intent).setup().get());
    }

    private static void addPage(BrowserSafeActivity home, String query) {
        home.findViewById(R.id.browser_safe_search_tv).performClick();
        BrowseSearchActivity page = open(BrowseSearchActivity.class, BrowserSteps.submit(home, query));
        page.findViewById(R.id.browse_add_bookmarks_llyt).performClick();
        idle();
    }

    @Test
    public void addedPagesAreListedEditedDeletedAndOpenedBehindThePassword() {
        BrowserSafeActivity home = BrowserSteps.openHome().get();
        addPage(home, "first");
        addPage(home, "second");
        List<SearchSuggestion> stored = new SearchRepositoryImpl(app).getBookmarkList();
        assertEquals(2, stored.size());
        assertEquals("first", stored.get(0).getTitle());
        assertEquals("https://www.google.com/search?q=first", stored.get(0).getUrl());

        // No password yet: the tile asks to set one up first.
        bookmarksTile(home).performClick();
        assertEquals(ApplockManagerActivity.class.getName(), next(home).getComponent().getClassName());
        setPassword();
        bookmarksTile(home).performClick();
        BookMarksVerifyPasswordActivity verify = open(BookMarksVerifyPasswordActivity.class, next(home));
        VerifyPasswordFragment lock = (VerifyPasswordFragment) verify.getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        assertTrue(lock.onPatternComplete(PATTERN));
        BookMarksActivity list = open(BookMarksActivity.class, next(verify));
        // Unlocked now: the tile opens the list straight away.
        bookmarksTile(home).performClick();
        assertEquals(BookMarksActivity.class.getName(), next(home).getComponent().getClassName());

        idle();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.browser_bookmarks_recyview);
        assertEquals(2, rows.getAdapter().getItemCount());
        list.findViewById(R.id.bookmarks_edit_img).performClick();
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.bookmarks_container_llyt).getVisibility());
        rows.getChildAt(0).performClick();
        list.findViewById(R.id.bookmarks_delete_llyt).performClick();
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("second", new SearchRepositoryImpl(app).getBookmarkList().get(0).getTitle());

        list.onBackPressed();
        idle();
        rows.getChildAt(0).performClick();
        SearchSuggestion opened = (SearchSuggestion) next(list).getSerializableExtra("SEARCH_CONTENT");
        assertEquals("https://www.google.com/search?q=second", opened.getUrl());
        assertTrue(list.isFinishing());
    }

    @Test
    public void leavingThePasswordScreenWithoutThePasswordKeepsBookmarksLocked() {
        setPassword();
        BrowserSafeActivity home = BrowserSteps.openHome().get();
        bookmarksTile(home).performClick();
        BookMarksVerifyPasswordActivity verify = open(BookMarksVerifyPasswordActivity.class, next(home));
        verify.onBackPressed();
        idle();
        assertTrue(verify.isFinishing());

        bookmarksTile(home).performClick();
        assertEquals(BookMarksVerifyPasswordActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
