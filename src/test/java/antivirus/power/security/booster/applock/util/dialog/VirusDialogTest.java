package antivirus.power.security.booster.applock.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The virus dialog (DialogFactory type 7): the app and virus name; uninstall, ignore and trust. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class VirusDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void showsTheAppAndVirusNameAndUninstallIgnoreTrustReachTheirListeners() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.a";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.a";
        shadowOf(app.getPackageManager()).installPackage(info);
        Activity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();

        Dialog dialog = show(host);
        assertEquals("Sends premium SMS", text(dialog, R.id.virus_content_des_tv));
        assertEquals(app.getString(R.string.virus_dialog_containing, "Trojan.A"), text(dialog, R.id.virus_content_containing_tv));
        dialog.findViewById(R.id.virus_uninstall_tv).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.a", uninstall.getDataString());
        assertFalse(dialog.isShowing());

        show(host).findViewById(R.id.virus_cancel_tv).performClick();
        show(host).findViewById(R.id.virus_add_trustlist_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.scanresult_add_whitelist_rlyt).performClick();
        assertEquals("[uninstall, ignore, trust]", calls.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private Dialog show(Activity host) {
        DialogFactory.create(7).setTag("com.example.a").setTitle("Sends premium SMS").setContent("Trojan.A")
                .setOnOkListener(d -> calls.add("uninstall"))
                .setOnCancelListener(d -> calls.add("ignore"))
                .setOnExtraListener(d -> calls.add("trust"))
                .setContext(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
