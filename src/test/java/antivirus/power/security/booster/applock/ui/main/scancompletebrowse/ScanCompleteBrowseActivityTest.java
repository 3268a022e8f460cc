package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.endpage.EndViewFragment;
import antivirus.power.security.booster.applock.ui.main.scancomplete.ScanCompleteActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** History detail: the result screen's browser or search card opens it; clean or ignore hands the card back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        qualifiers = "w360dp-h2400dp")
public class ScanCompleteBrowseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cleanBrowserHistoryAndIgnoreSearchesRemoveTheirCardsThenTheEndPageShows() throws Exception {
        ScanResult2 result = new ScanResult2.ScanResultBuilder()
                .withInternetHistories(new ArrayList<>(Arrays.asList(history("News"), history("Mail"))))
                .withSearchHistories(new ArrayList<>(Collections.singletonList(history("weather"))))
                .withRealTime(true).withNetWork(true).build();
        // The scan hands its result to the result screen as OneKeyActivity.onSourceUpdate does.
        OneKeyActivity scan = Robolectric.buildActivity(OneKeyActivity.class).create().get();
        scan.onSourceUpdate(result);
        ScanCompleteActivity screen = Robolectric.buildActivity(ScanCompleteActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ScanCompleteBrowseActivity browser = openDetail(screen, R.string.scan_result_type_browser, 1);
        assertEquals(2, ((RecyclerView) browser.findViewById(R.id.recycler_network)).getAdapter().getItemCount());
        browser.findViewById(R.id.rl_clean).performClick();
        for (int i = 0; i < 200 && !browser.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(browser.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(hasCard(screen, R.string.scan_result_type_browser));
        assertTrue(result.getInternetHistories().isEmpty());

        ScanCompleteBrowseActivity searches = openDetail(screen, R.string.scan_result_type_search, 0);
        searches.findViewById(R.id.rl_ignor).performClick();
        assertTrue(searches.isFinishing());
        for (int i = 0; i < 100 && screen.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(hasCard(screen, R.string.scan_result_type_search));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) instanceof EndViewFragment);
    }

    private ScanCompleteBrowseActivity openDetail(ScanCompleteActivity screen, int card, int type) {
        card(screen, card).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScanCompleteBrowseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("mType", -1));
        return Robolectric.buildActivity(ScanCompleteBrowseActivity.class, intent).setup().get();
    }

    private static Security history(String title) {
        Security item = new Security();
        item.setTitle(title);
        item.setUrl("https://example.com/" + title);
        return item;
    }

    private View card(ScanCompleteActivity screen, int name) {
        RecyclerView list = screen.findViewById(R.id.scan_result_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_tittle_type);
            if (title != null && app.getString(name).equals(((android.widget.TextView) title).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private boolean hasCard(ScanCompleteActivity screen, int name) {
        return card(screen, name) != null;
    }
}
