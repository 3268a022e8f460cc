package antivirus.power.security.booster.applock.ui.browser;

import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.next;
import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.data.hotword.HotWordResponse;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.ui.browser.X5utils.X5WebView;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.ui.browser.search.BrowseSearchActivity;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The browser home as the Tools tab opens it: speed dial, hot words and the search box, each opening
 * the page for its URL; back leaves it with its data cleaned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class, qualifiers = "w360dp-h1600dp")
public class BrowserSearchTest {

    private static BrowseSearchActivity page(Intent intent) {
        assertEquals(BrowseSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BrowseSearchActivity.class, intent).setup().get();
    }

    private static String url(BrowseSearchActivity page) {
        return ((X5WebView) page.findViewById(R.id.browse_webview)).getUrl();
    }

    @Test
    public void toolsTabOpensHomeWithSpeedDialAndSearchBoxAndAQueryOpensTheEnginePage() {
        BrowserSafeActivity home = BrowserSteps.openHome().get();
        View header = home.findViewById(R.id.browser_safe_header_banner);
        assertEquals(home.getString(R.string.common_bookmarks),
                ((TextView) views(header, R.id.browser_safe_grid_title_tv).get(0)).getText().toString());
        assertEquals(home.getString(R.string.common_facebook),
                ((TextView) views(header, R.id.browser_safe_grid_title_tv).get(1)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.browser_safe_search_tv).getVisibility());

        // With no hot words below it, a drag up on the title bar leaves the header open.
        ViewGroup sticky = (ViewGroup) home.findViewById(R.id.browser_safe_sticky_layout);
        for (int[] event : new int[][] {{MotionEvent.ACTION_DOWN, 30}, {MotionEvent.ACTION_MOVE, 25}, {MotionEvent.ACTION_MOVE, 5}}) {
            sticky.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 100, event[1], 0));
        }
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, sticky.getChildAt(0).getLayoutParams().height);

        home.findViewById(R.id.browser_safe_search_tv).performClick();
        BrowseSearchActivity page = page(BrowserSteps.submit(home, "robolectric"));
        assertEquals("https://www.google.com/search?q=robolectric", url(page));
        assertEquals("robolectric", ((TextView) page.findViewById(R.id.browser_url_editView)).getText().toString());

        // A typed web address is opened as it is, not searched for.
        home.findViewById(R.id.browser_safe_search_tv).performClick();
        SearchSuggestion site = (SearchSuggestion) BrowserSteps.submit(home, "example.com").getSerializableExtra("SEARCH_CONTENT");
        assertEquals("http://example.com", site.getUrl());
    }

    @Test
    public void speedDialTapOpensItsSiteAndStoredHotWordsShowAndOpenTheirSearch() {
        ActivityController<BrowserSafeActivity> controller = BrowserSteps.openHome();
        BrowserSafeActivity home = controller.get();
        // No hot words stored yet: their banner is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.common_content).getVisibility());

        views(home.findViewById(R.id.browser_safe_header_banner), R.id.browser_safe_grid_icon_layout).get(1).performClick();
        assertEquals("https://www.facebook.com", url(page(next(home))));

        StringBuilder json = new StringBuilder("{\"hotwords\":[");
        for (int i = 0; i < 9; i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":\"word").append(i)
                    .append("\",\"keyword\":\"key").append(i).append("\",\"cover_image_url\":\"http://img.example/").append(i).append(".png\"}");
        }
        new SearchRepositoryImpl(FreeSecurityApplication.getAppContext())
                .saveSections(new Gson().fromJson(json.append("]}").toString(), HotWordResponse.class));
        controller.pause().resume();
        BrowserSteps.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.common_content).getVisibility());

        View word = views(home.findViewById(R.id.browser_safe_content_banner), R.id.browser_safe_hot_word_layout).get(0);
        String title = ((TextView) word.findViewById(R.id.browser_safe_hot_word_title_tv)).getText().toString();
        word.performClick();
        Intent search = next(home);
        SearchSuggestion content = (SearchSuggestion) search.getSerializableExtra("SEARCH_CONTENT");
        assertTrue(content.isHotWord());
        assertEquals("https://www.google.com/search?q=" + title, url(page(search)));
    }

    @Test
    public void backLeavesTheBrowserWithItsDataCleanedAndTellsSo() {
        ActivityController<BrowserSafeActivity> controller = BrowserSteps.openHome();
        BrowserSafeActivity home = controller.get();

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.isFinishing());
        // Opened from the Tools tab (not the launcher), so nothing is reopened behind it.
        Intent after = next(home);
        assertTrue(after == null || !BottomMainActivity.class.getName().equals(after.getComponent().getClassName()));

        controller.destroy();
        TextView notice = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_text);
        assertEquals(home.getString(R.string.browse_data_cleaned), notice.getText().toString());
    }
}
