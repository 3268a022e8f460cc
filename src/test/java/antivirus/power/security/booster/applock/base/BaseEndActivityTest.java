package antivirus.power.security.booster.applock.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.endpage.EndViewFragment;
import antivirus.power.security.booster.applock.ui.wifi.boost.WifiBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A result activity that ends its job lays the end page over itself with the model it built, and
 * the end page's back button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class BaseEndActivityTest {

    @Test
    public void finishedBoostShowsTheEndPageWithItsModel() {
        WifiBoostActivity activity = Robolectric.buildActivity(WifiBoostActivity.class).setup().get();

        // What WifiBoostFragment calls on its host when the boost is done.
        activity.onEndPageClosed();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout);
        assertTrue(page instanceof EndViewFragment);
        assertEquals(activity.getString(R.string.memory_boost_result_title),
                ((TextView) page.getView().findViewById(R.id.end_page_tittle_tv)).getText().toString());
        assertEquals(activity.getString(R.string.clean_reached_optimal_status),
                ((TextView) page.getView().findViewById(R.id.end_page_info_tv)).getText().toString());

        page.getView().findViewById(R.id.end_page_back_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
