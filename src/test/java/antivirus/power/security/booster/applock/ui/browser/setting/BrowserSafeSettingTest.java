package antivirus.power.security.booster.applock.ui.browser.setting;

import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.idle;
import static antivirus.power.security.booster.applock.ui.browser.BrowserSteps.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.ui.browser.BrowserSteps;
import antivirus.power.security.booster.applock.ui.browser.main.BrowserSafeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search-engine setting, opened from the engine icon of the home's search box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class, qualifiers = "w360dp-h1600dp")
public class BrowserSafeSettingTest {

    private static String searchUrl(BrowserSafeActivity home, String query) {
        home.findViewById(R.id.browser_safe_search_tv).performClick();
        Intent page = BrowserSteps.submit(home, query);
        return ((SearchSuggestion) page.getSerializableExtra("SEARCH_CONTENT")).getUrl();
    }

    @Test
    public void choosingAnotherEngineChangesTheNextSearchUrl() {
        BrowserSafeActivity home = BrowserSteps.openHome().get();
        home.findViewById(R.id.browser_safe_search_tv).performClick();
        idle();
        home.findViewById(R.id.browser_safe_search_icon_layout).performClick();
        Intent intent = next(home);
        assertEquals(BrowserSafeSettingActivity.class.getName(), intent.getComponent().getClassName());
        BrowserSafeSettingActivity setting = Robolectric.buildActivity(BrowserSafeSettingActivity.class, intent).setup().get();
        idle();
        RecyclerView engines = (RecyclerView) setting.findViewById(R.id.browser_safe_setting_search_recycle);
        assertEquals(6, engines.getAdapter().getItemCount());
        assertEquals(setting.getString(R.string.common_bing),
                ((TextView) engines.getChildAt(3).findViewById(R.id.browser_safe_linear_title_tv)).getText().toString());

        engines.getChildAt(3).performClick();
        idle();
        assertEquals("https://www.bing.com/search?q=robolectric", searchUrl(home, "robolectric"));
        // Google again gives Google's search, not another site.
        engines.getChildAt(0).performClick();
        idle();
        assertEquals("https://www.google.com/search?q=robolectric", searchUrl(home, "robolectric"));
    }
}
