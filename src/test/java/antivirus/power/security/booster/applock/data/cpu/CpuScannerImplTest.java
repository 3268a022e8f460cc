package antivirus.power.security.booster.applock.data.cpu;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.cpu.prefs.CpuPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class CpuScannerImplTest {

    @Test
    public void sensorReadingInDegreesLessTheStoredOffsetWhileCooling() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A thermal sensor file in thousandths of a degree.
        File sensor = new File(context.getCacheDir(), "temp");
        FileWriter writer = new FileWriter(sensor);
        writer.write("48000\n");
        writer.close();
        CpuPreferences.getInstance().setCpuTempPath(sensor.getPath());
        // the preferences are a process-wide singleton: no cooling left from an earlier test
        CpuPreferences.getInstance().setCoolLastTime(0);

        CpuScannerImpl scanner = new CpuScannerImpl(context);
        assertEquals(48.0, scanner.getCpuUsage(), 0.001);

        // Just cooled: the stored offset is taken off until the ten minutes are over.
        scanner.markScanTime();
        scanner.setScanStatus(5);
        assertEquals(43.0, scanner.getCpuUsage(), 0.001);
        assertEquals("109°F", scanner.formatScoreText(
                context.getString(R.string.common_unit_fahrenheit), scanner.getCpuUsage()));
    }
}
