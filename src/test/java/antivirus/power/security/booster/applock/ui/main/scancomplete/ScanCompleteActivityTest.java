package antivirus.power.security.booster.applock.ui.main.scancomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.endpage.EndViewFragment;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The one-key scan's result screen: virus cards and the fix-all chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        qualifiers = "w360dp-h2400dp")
public class ScanCompleteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fixAllUninstallsTheVirusThenTurnsOnProtectionClearsClipboardAndJunk() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "secret"));
        Security clip = new Security();
        clip.setClipText("secret");
        Security junk = new Security();
        junk.setPackageName("com.example.clean");
        ScanResult2 result = new ScanResult2.ScanResultBuilder()
                .withVirusApps(new ArrayList<>(Collections.singletonList(virus("com.example.a", "Trojan.A"))))
                .withClipContents(new ArrayList<>(Collections.singletonList(clip)))
                .withMemoryJunks(new ArrayList<>(Collections.singletonList(junk)))
                .withRealTime(false).withNetWork(true).build();
        ScanCompleteActivity screen = open(result);
        assertTrue(texts(list(screen)).contains(app.getString(R.string.scan_result_type_clip)));

        screen.findViewById(R.id.scan_result_clean_btn).performClick();
        Intent uninstall = null;
        for (int i = 0; i < 200 && uninstall == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            uninstall = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals("package:com.example.a", uninstall.getDataString());
        shadowOf(app.getPackageManager()).deletePackage("com.example.a");
        shadowOf(screen).receiveResult(uninstall, Activity.RESULT_OK, null);

        waitForEndPage(screen);
        assertTrue(new GeneralSettingsImpl(app).isRealTimeScan());
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(result.getClipContents().isEmpty());
        assertTrue(result.getMemoryJunks().isEmpty());
        assertTrue(screen.findViewById(R.id.scan_result_clean_btn).isEnabled());
    }

    /** The scan hands its result to the screen as OneKeyActivity.onSourceUpdate does. */
    private ScanCompleteActivity open(ScanResult2 result) {
        OneKeyActivity scan = Robolectric.buildActivity(OneKeyActivity.class).create().get();
        scan.onSourceUpdate(result);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanCompleteActivity.class.getName(), intent.getComponent().getClassName());
        ScanCompleteActivity screen = Robolectric.buildActivity(ScanCompleteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private Security virus(String packageName, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        Security app = new Security();
        app.setPackageName(packageName);
        app.setVirusDes("Sends premium SMS");
        app.setVirusNameInCloud(name);
        return app;
    }

    private static void waitForEndPage(ScanCompleteActivity screen) throws InterruptedException {
        for (int i = 0; i < 300 && !(screen.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) instanceof EndViewFragment); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) instanceof EndViewFragment);
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.scan_result_recycler);
    }

    /** The texts of the view and all views under it, each followed by "|". */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
