package antivirus.power.security.booster.applock.data.language;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.data.option.OptionItem;

import com.solvaria.screen.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageRepositoryTest {

    @Test
    public void chosenLanguageShowsInTheSafeContextAndReachesTheLockScreen() {
        Context app = FreeSecurityApplication.getAppContext();
        LanguageRepository repository = new LanguageRepository(app);
        OptionItem german = repository.getLanguages().get(2);

        repository.onLanguageSelected(german, 2);

        Context safe = FreeSecurityApplication.getSafeContext();
        assertEquals("de", safe.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", PrefsUtil.getString2(app, "language_code", ""));
    }
}
