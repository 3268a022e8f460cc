package antivirus.power.security.booster.applock.giftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ShuffleActivityTest {

    @Test
    public void animationRunsWhileAdLoadsThenNoFillShowsRetry() {
        ActivityController<ShuffleActivity> controller = Robolectric.buildActivity(ShuffleActivity.class).create().start();
        ShuffleActivity activity = controller.get();
        View retry = activity.findViewById(R.id.shuffle_anim_refresh_img);
        View shuffle = activity.findViewById(R.id.shuffle_anim_contain_Rlyt);
        TextView tip = (TextView) activity.findViewById(R.id.shuffle_anim_tip_text);

        // The ad is asked for and the circle's first rise has begun; no retry button yet.
        assertEquals(1, ShuffleFragment.sColorIndex);
        assertEquals(View.VISIBLE, shuffle.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // The ad stand-in answers no fill: the loop stops and the retry button shows.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shuffle.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(activity.getString(R.string.scan_result_cloud_retry), tip.getText().toString());

        // Retry hides the button and starts the loop again until the next no fill.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, shuffle.getVisibility());
        assertEquals(1, ShuffleFragment.sColorIndex);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(retry.getVisibility() == View.VISIBLE);
    }
}
