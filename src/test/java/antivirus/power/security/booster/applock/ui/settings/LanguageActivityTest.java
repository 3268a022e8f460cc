package antivirus.power.security.booster.applock.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.language.LanguageRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class LanguageActivityTest {

    @Test
    public void choosingALanguageStoresItAndTheAppTextsFollowIt() {
        // As the settings page does: LanguageActivity.start from an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, started).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.language_list_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();

        // Row 0 is "auto" and checked by default; row 2 is German.
        assertTrue(list.getAdapter().getItemCount() > 2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Sprache ändern", toolbar.getTitle().toString());
        assertTrue(new LanguageRepository(activity).getLanguages().get(2).isChecked());
        assertEquals("de", FreeSecurityApplication.getSafeContext().getResources().getConfiguration()
                .getLocales().get(0).getLanguage());
        assertEquals("de", com.solvaria.screen.PrefsUtil.getString(activity, "language_code", ""));
    }
}
