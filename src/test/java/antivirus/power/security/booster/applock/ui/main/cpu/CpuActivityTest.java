package antivirus.power.security.booster.applock.ui.main.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.cpu.prefs.CpuPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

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
public class CpuActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scanShowsTheTemperatureOfTheThermalFile() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // a thermal zone file in thousandths of a degree, as the kernel writes it
        File thermal = folder.newFile("temp");
        try (FileWriter writer = new FileWriter(thermal)) {
            writer.write("47500\n");
        }
        CpuPreferences.getInstance().setCpuTempPath(thermal.getAbsolutePath());

        // started the way the Tools tab starts it
        CpuActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CpuActivity activity = Robolectric.buildActivity(CpuActivity.class, intent).setup().get();

        TextView temp = activity.findViewById(R.id.cpu_temp_txt);
        for (int i = 0; i < 100 && temp.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(temp.getText().toString().startsWith("47"));
        assertEquals(app.getString(R.string.common_unit_celsius), temp.getText().toString().substring(2));
    }
}
