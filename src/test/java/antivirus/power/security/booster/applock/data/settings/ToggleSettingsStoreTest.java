package antivirus.power.security.booster.applock.data.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The store needs only a Context, so a plain Application stands in for the app's own.
@Config(application = Application.class)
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
