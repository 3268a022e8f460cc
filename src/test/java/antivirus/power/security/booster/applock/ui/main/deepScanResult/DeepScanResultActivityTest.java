package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class DeepScanResultActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Security virusApp(String pkg, File apk) {
        Security app = new Security();
        app.setPackageName(pkg);
        app.setScore(9);
        app.setVirusDes("Sends premium SMS");
        app.setVirusNameInCloud("Android.Trojan.Test");
        app.setApkPath(apk.getAbsolutePath());
        return app;
    }

    @Test
    public void cleanAllDeletesEveryVirusApkFile() throws Exception {
        File first = tmp.newFile("first.apk");
        File second = tmp.newFile("second.apk");
        List<Security> viruses = new ArrayList<>(Arrays.asList(
                virusApp("com.example.first", first), virusApp("com.example.second", second)));
        ScanResult2 result = new ScanResult2.ScanResultBuilder()
                .withVirusApps(viruses).withNetWork(true).withRealTime(true).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepScanResultActivity.class)
                .putExtra("EXTRA_RESULT", result);
        DeepScanResultActivity activity = Robolectric.buildActivity(DeepScanResultActivity.class, intent).setup().get();

        activity.findViewById(R.id.scan_result_clean_btn).performClick();
        // The files are deleted on the io scheduler and each removal is reported on the main looper.
        for (int i = 0; i < 100 && (first.exists() || second.exists()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertFalse(activity.findViewById(R.id.scan_result_clean_btn).isEnabled());
    }

    @Test
    public void deleteRemovesTheApkOfAnAppNotInstalledAndAnInstalledOneIsUninstalled() throws Exception {
        File leftover = tmp.newFile("leftover.apk");
        File installedApk = tmp.newFile("installed.apk");
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.example.installed";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ScanResult2 result = new ScanResult2.ScanResultBuilder().withVirusApps(new ArrayList<>(Arrays.asList(
                virusApp("com.example.leftover", leftover), virusApp("com.example.installed", installedApk))))
                .withNetWork(true).withRealTime(true).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepScanResultActivity.class)
                .putExtra("EXTRA_RESULT", result);
        DeepScanResultActivity activity = Robolectric.buildActivity(DeepScanResultActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.scan_result_recycler);
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.delete_file_tv).performClick();
        assertFalse(leftover.exists());
        assertEquals(1, result.getVirusApps().size());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.delete_file_tv).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.installed", uninstall.getDataString());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.installed");
        shadowOf(activity).receiveResult(uninstall, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getVirusApps().isEmpty());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout)
                instanceof antivirus.power.security.booster.applock.endpage.EndViewFragment);
    }

    @Test
    public void withoutNetworkTheCloudFailureRowShowsItsNameAndHint() {
        ScanResult2 result = new ScanResult2.ScanResultBuilder()
                .withVirusApps(new ArrayList<>()).withNetWork(false).withRealTime(true).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepScanResultActivity.class)
                .putExtra("EXTRA_RESULT", result);
        DeepScanResultActivity activity = Robolectric.buildActivity(DeepScanResultActivity.class, intent).setup().get();

        android.view.View row = ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.scan_result_recycler)).getChildAt(0);
        assertEquals(activity.getString(R.string.scan_result_type_cloud_fail),
                ((android.widget.TextView) row.findViewById(R.id.tv_tittle_type)).getText().toString());
        assertEquals(activity.getString(R.string.scan_result_type_cloud_fail_hint),
                ((android.widget.TextView) row.findViewById(R.id.tv_tittle_content)).getText().toString());
    }
}
