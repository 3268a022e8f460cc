package antivirus.power.security.booster.applock.ui.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.trust.TrustListStoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WhiteListActivityTest {

    @Test
    public void showsTheTrustedPackagesAndRemovesOne() {
        TrustListStoreImpl store = new TrustListStoreImpl(RuntimeEnvironment.getApplication());
        store.addTrusted("com.example.trusted");

        // As the settings page does: WhiteListActivity.start from an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WhiteListActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        WhiteListActivity activity = Robolectric.buildActivity(WhiteListActivity.class, started).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.white_list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("com.example.trusted",
                ((TextView) row.findViewById(R.id.white_list_item_name_tv)).getText().toString());

        row.findViewById(R.id.white_list_item_remove_btn).performClick();
        assertFalse(store.isTrusted("com.example.trusted"));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.white_list_empty_tv).getVisibility() == View.VISIBLE);
    }
}
