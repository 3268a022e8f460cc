package antivirus.power.security.booster.applock.device.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.data.optimize.NativeAdModel;
import antivirus.power.security.booster.applock.data.optimize.OptimizeRateItem;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class DeviceAdviceRowsTest {

    @Test
    public void adviceAndRateRowsShowAndTapReportsTheAdvice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdModel boost = new NativeAdModel(R.drawable.device_advice_bg, R.drawable.main_scan_dot,
                "Memory is 85% full", "Free memory to speed up the phone", "Boost", 3);
        List<AdBase> items = new ArrayList<>(Arrays.asList(boost, new OptimizeRateItem(5, 2, 1)));
        final List<NativeAdModel> tapped = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MultiItemTypeAdapter<>(activity, items)
                .addItemViewDelegate(new DeviceOptimizeItemDelegate(tapped::add))
                .addItemViewDelegate(new DeviceOptimizeRateItemDelegate(null)));
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Memory is 85% full",
                ((TextView) list.getChildAt(0).findViewById(R.id.device_optimize_item_title_txt)).getText().toString());
        assertEquals("Protected for 5 days",
                ((TextView) list.getChildAt(1).findViewById(R.id.device_optimize_rate_protect_txt)).getText().toString());
        assertEquals("1 problems found",
                ((TextView) list.getChildAt(1).findViewById(R.id.device_optimize_rate_problems_txt)).getText().toString());

        list.getChildAt(0).findViewById(R.id.device_optimize_item_btn).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife's click debounce resets on the looper
        assertEquals(1, tapped.size());
        assertSame(boost, tapped.get(0));
        assertEquals(3, tapped.get(0).getHeight());
    }
}
