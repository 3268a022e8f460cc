package antivirus.power.security.booster.applock.widget.scan;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ScanBottomNewSheetTest {

    @Test
    public void statusStageSwapsBoostCleanAndScanEntries() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        View screen = LayoutInflater.from(activity).inflate(R.layout.main_scan_activity, null);
        ScanBottomNewSheet sheet = (ScanBottomNewSheet) screen.findViewById(R.id.scan_pre_bottom_layout);
        View scan = screen.findViewById(R.id.bottom_sheet_left_one_key_scan_ll);
        View boost = screen.findViewById(R.id.main_scan_bottom_sheet_memory_boost);
        View deepClean = screen.findViewById(R.id.main_scan_bottom_sheet_deep_scan);
        View boostRight = screen.findViewById(R.id.main_scan_bottom_sheet_memory_boost_right);

        // Junk card (4): the sheet offers scan and boost, the main button already cleans.
        sheet.showScanStage(4);
        assertEquals(View.VISIBLE, scan.getVisibility());
        assertEquals(View.GONE, deepClean.getVisibility());
        assertEquals(View.VISIBLE, boostRight.getVisibility());

        // Boost card (3): scan and deep clean.
        sheet.showScanStage(3);
        assertEquals(View.VISIBLE, scan.getVisibility());
        assertEquals(View.GONE, boost.getVisibility());
        assertEquals(View.VISIBLE, deepClean.getVisibility());

        // Any other card: the main button scans, the sheet offers boost and deep clean.
        sheet.showScanStage(1);
        assertEquals(View.GONE, scan.getVisibility());
        assertEquals(View.VISIBLE, boost.getVisibility());
        assertEquals(View.VISIBLE, deepClean.getVisibility());
        assertEquals(View.GONE, boostRight.getVisibility());
    }
}
