package antivirus.power.security.booster.applock.ui.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import antivirus.power.security.booster.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class StationActivityTest {

    @Test
    public void rewardListShowsAndAPurchaseAnswersUnpaid() {
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        StationActivity.start(before);
        StationActivity activity = Robolectric.buildActivity(StationActivity.class,
                shadowOf(before).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.station_recycler);
        assertEquals(4, list.getChildCount());
        RadioButton first = (RadioButton) list.getChildAt(0).findViewById(R.id.google_pay_developer_rb);
        RadioButton third = (RadioButton) list.getChildAt(2).findViewById(R.id.google_pay_developer_rb);
        assertEquals("A coffee", first.getText().toString());
        assertTrue(first.isChecked());

        // Choosing another reward moves the check; the store answers the purchase as not paid.
        third.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        third = (RadioButton) list.getChildAt(2).findViewById(R.id.google_pay_developer_rb);
        assertTrue(third.isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.google_pay_developer_rb)).isChecked());
        activity.findViewById(R.id.station_purchase_btn).performClick();
        assertEquals(activity.getString(R.string.station_purchase_unpaid), ShadowToast.getTextOfLatestToast());
    }
}
