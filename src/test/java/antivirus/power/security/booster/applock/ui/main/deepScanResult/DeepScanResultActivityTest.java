package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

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

    /** Security has no APK path setter, so the app is read from a parcel in Security's own order. */
    private static Security virusApp(String pkg, File apk) {
        Parcel p = Parcel.obtain();
        p.writeString("Trojan");
        p.writeString(pkg);
        p.writeString(null);
        p.writeDouble(0);
        p.writeInt(9);
        p.writeString("Sends premium SMS");
        p.writeString("Android.Trojan.Test");
        p.writeByte((byte) 0);
        p.writeByte((byte) 0);
        p.writeString(null);
        p.writeByte((byte) 0);
        p.writeString(null);
        p.writeString(null);
        p.writeInt(0);
        p.writeString(null);
        p.writeByte((byte) 0);
        p.writeString(apk.getAbsolutePath());
        p.setDataPosition(0);
        Security app = new Security(p);
        p.recycle();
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
}
