package antivirus.power.security.booster.applock.ui.browser.search;

import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.engine;
import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.idle;
import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.ui.browser.BrowserSteps;
import antivirus.power.security.booster.applock.ui.browser.X5utils.X5WebView;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The browser page opened by a search on the browser home: its toolbar, clean and SSL-error dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class, qualifiers = "w360dp-h1600dp")
public class BrowseSearchPageTest {

    private static final String FIRST = "https://www.google.com/search?q=first";
    private static final String SECOND = "https://www.google.com/search?q=second";

    private static BrowseSearchActivity openPage(String query) {
        BrowserSafeActivity home = BrowserSteps.openHome().get();
        home.findViewById(R.id.browser_safe_search_tv).performClick();
        return Robolectric.buildActivity(BrowseSearchActivity.class, BrowserSteps.submit(home, query)).setup().get();
    }

    private static WebView view(BrowseSearchActivity page) {
        return (WebView) ((X5WebView) page.findViewById(R.id.browse_webview)).getView();
    }

    /** The engine starts showing url (a new history entry when asked) and, if finish, ends loading it. */
    private static void load(BrowseSearchActivity page, String url, boolean newEntry, boolean finish) {
        ShadowWebView engine = engine(page);
        if (newEntry) {
            engine.pushEntryToHistory(url);
        }
        engine.getWebViewClient().onPageStarted(view(page), url, null);
        if (finish) {
            // The looper runs only once the load ends: the scan line repeats while it lasts.
            engine.getWebViewClient().onPageFinished(view(page), url);
            idle();
        }
    }

    private static void click(BrowseSearchActivity page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    @Test
    public void pageLoadsGoesBackForwardRefreshesStopsAndGoesHome() {
        BrowseSearchActivity page = openPage("first");
        ShadowWebView engine = engine(page);
        assertEquals(FIRST, engine.getLastLoadedUrl());
        load(page, FIRST, true, true);
        // A second search from the page's URL bar loads in the same view.
        click(page, R.id.browser_url_editView);
        BrowserSteps.submit(page, "second");
        assertEquals(SECOND, engine.getLastLoadedUrl());
        load(page, SECOND, true, false);
        // While loading, stop shows in place of refresh; stopping is up to the engine.
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_search_close_img).getVisibility());
        page.findViewById(R.id.browser_search_close_img).performClick();
        engine.getWebViewClient().onPageFinished(view(page), SECOND);
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_search_refresh_img).getVisibility());

        X5WebView webView = (X5WebView) page.findViewById(R.id.browse_webview);
        click(page, R.id.browse_back_llyt);
        assertEquals(FIRST, webView.getUrl());
        load(page, FIRST, false, true);
        click(page, R.id.browser_search_refresh_img);
        assertEquals(FIRST, engine.getLastLoadedUrl());
        click(page, R.id.browse_forward_llyt);
        assertEquals(SECOND, webView.getUrl());

        click(page, R.id.browse_home_llyt);
        assertEquals(BrowserSafeActivity.class.getName(), next(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cleanClearsCookiesCacheAndHistoryThenClosesThePage() {
        BrowseSearchActivity page = openPage("first");
        load(page, FIRST, true, true);
        com.tencent.smtt.sdk.CookieManager.getInstance().setCookie(FIRST, "session=1");
        assertTrue(com.tencent.smtt.sdk.CookieManager.getInstance().hasCookies());

        click(page, R.id.browse_clean_llyt);
        assertFalse(com.tencent.smtt.sdk.CookieManager.getInstance().hasCookies());
        assertTrue(engine(page).wasClearCacheCalled());
        assertTrue(engine(page).wasClearHistoryCalled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(page.isFinishing());
    }

    @Test
    public void sslErrorAsksGoBackWhichCancelsOrGoOnWhichProceeds() {
        BrowseSearchActivity page = openPage("first");
        final List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void cancel() {
                answers.add("cancel");
            }

            @Override public void proceed() {
                answers.add("proceed");
            }
        };
        int[] buttons = {R.id.common_master_ok_tv, R.id.common_master_cancel_tv};
        for (int button : buttons) {
            load(page, FIRST, false, false);
            engine(page).getWebViewClient().onReceivedSslError(view(page), handler,
                    new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, FIRST));
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(page.getString(R.string.common_go_back),
                    ((TextView) dialog.findViewById(R.id.common_master_ok_tv)).getText().toString());
            assertEquals(page.getString(R.string.common_go_on),
                    ((TextView) dialog.findViewById(R.id.common_master_cancel_tv)).getText().toString());
            dialog.findViewById(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("cancel", "proceed"), answers);
    }
}
