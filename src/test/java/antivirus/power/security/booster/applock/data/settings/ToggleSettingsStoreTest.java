package antivirus.power.security.booster.applock.data.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleSettingsStoreTest {
    @Test
    public void flagWrittenByOneStoreIsReadByANewOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(new ToggleSettingsStore(context).isShareClicked());

        new ToggleSettingsStore(context).setShareClicked(true);

        ToggleSettingsStore later = new ToggleSettingsStore(context);
        assertTrue(later.isShareClicked());
        assertFalse(later.isFeedbackClicked());
    }
}
