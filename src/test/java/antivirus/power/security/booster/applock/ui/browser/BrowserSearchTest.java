package antivirus.power.security.booster.applock.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.ui.browser.X5utils.X5WebView;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;
import antivirus.power.security.booster.applock.ui.browser.search.BrowseSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser shortcut opens the browser home; a query submitted in its search box opens the
 * page for the chosen engine's URL with the query in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class)
public class BrowserSearchTest {

    @Test
    public void shortcutSearchOpensEnginePageWithQuery() {
        Context context = RuntimeEnvironment.getApplication();
        BrowseSearchActivity shortcut = Robolectric
                .buildActivity(BrowseSearchActivity.class, BrowseSearchActivity.createIntent(context)).setup().get();
        Intent homeIntent = shadowOf(shortcut).getNextStartedActivity();
        assertEquals(BrowserSafeActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertTrue(shortcut.isFinishing());

        BrowserSafeActivity home = Robolectric.buildActivity(BrowserSafeActivity.class, homeIntent).setup().get();
        home.findViewById(R.id.browser_safe_search_tv).performClick();
        EditText searchBox = (EditText) home.findViewById(R.id.browser_safe_search_etv);
        searchBox.setText("robolectric");
        searchBox.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent pageIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowseSearchActivity.class.getName(), pageIntent.getComponent().getClassName());

        BrowseSearchActivity page = Robolectric.buildActivity(BrowseSearchActivity.class, pageIntent).setup().get();
        X5WebView webView = (X5WebView) page.findViewById(R.id.browse_webview);
        assertEquals("https://www.google.com/search?q=robolectric", webView.getUrl());
        assertEquals("robolectric", ((TextView) page.findViewById(R.id.browser_url_editView)).getText().toString());
    }
}
