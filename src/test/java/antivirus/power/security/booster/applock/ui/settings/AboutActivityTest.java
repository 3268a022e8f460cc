package antivirus.power.security.booster.applock.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.browser.BrowserActivity;
import antivirus.power.security.booster.applock.util.PackageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensThePrivacyPolicyPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, started).setup().get();

        TextView version = (TextView) activity.findViewById(R.id.txt_version);
        assertEquals(activity.getString(R.string.activity_about_version, PackageHelper.getVersionName(activity)),
                version.getText().toString());

        activity.findViewById(R.id.ly_about_privacy).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife's click debounce resets on the looper
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(activity.getString(R.string.url_privacy), browser.getStringExtra("EXTRA_URL"));
    }
}
