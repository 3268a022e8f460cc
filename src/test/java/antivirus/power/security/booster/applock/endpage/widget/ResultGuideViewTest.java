package antivirus.power.security.booster.applock.endpage.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.hotword.HotWord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The end page's guide card, in the end page's own layout: the card of the model's type shows
 * with no ad at all, and its button hands the type back for its action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ResultGuideViewTest {

    private final List<Integer> actions = new ArrayList<>();

    private View showGuide(int type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = LayoutInflater.from(activity).inflate(R.layout.end_view_fragment, null);
        activity.setContentView(page);
        ResultGuideView guide = (ResultGuideView) page.findViewById(R.id.common_result_page_guide_view);
        // A first visit (not visible, not checked) with no ad loaded: no interstitial, no native ad.
        guide.setEndModel(new EndViewModel.Builder().setTitle("Done").setContent("All clean")
                .setVisible(false).setChecked(false).setType(type).build());
        guide.setOnClickListener(new ResultGuideView.OnGuideActionListener() {
            @Override
            public void onResultItemSelected(HotWord item) {
            }

            @Override
            public void onGuideActionSelected(int mode) {
                actions.add(mode);
            }
        });
        guide.setAdProviders(null, null, null, null);
        guide.refreshGuide();
        return page;
    }

    /** ButterKnife lets the next click through only once the main looper has run. */
    private static void click(View page) {
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.rl_endview_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiAutoScanGuideShowsWithoutAdAndItsButtonReportsItsType() {
        View page = showGuide(1);

        assertEquals(View.VISIBLE, page.findViewById(R.id.end_page_guide_function_layout).getVisibility());
        assertEquals("Wi-Fi auto scan", text(page, R.id.end_page_title_tv));
        assertEquals("OK", text(page, R.id.end_page_action_tv));
        assertEquals(1, ((RelativeLayout) page.findViewById(R.id.end_page_guide_layout)).getChildCount());

        click(page);
        assertEquals(1, actions.size());
        assertEquals(1, (int) actions.get(0));
    }

    @Test
    public void appLockGuideShowsItsPicture() {
        View page = showGuide(3);

        assertEquals("App lock", text(page, R.id.end_page_title_tv));
        assertEquals("Lock apps", text(page, R.id.end_page_action_tv));
        RelativeLayout pictures = (RelativeLayout) page.findViewById(R.id.end_page_guide_layout);
        assertTrue(pictures.getChildAt(0) instanceof ImageView);

        click(page);
        assertEquals(3, (int) actions.get(0));
    }

    @Test
    public void rateGuideShowsTheStars() {
        View page = showGuide(9);

        RelativeLayout pictures = (RelativeLayout) page.findViewById(R.id.end_page_guide_layout);
        assertTrue(pictures.getChildAt(0) instanceof StarsLayout);
        assertEquals(View.VISIBLE, page.findViewById(R.id.end_page_guide_function_layout).getVisibility());

        click(page);
        assertEquals(9, (int) actions.get(0));
    }
}
