package antivirus.power.security.booster.applock.widget.main.zonex;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import antivirus.power.security.booster.applock.R;

@RunWith(RobolectricTestRunner.class)
// The view needs only a Context, so a plain Application stands in for the app's own.
@Config(application = Application.class)
public class PerformanceFunctionItemTest {
    @Test
    public void seventyPercentSwitchesToHighColourAndBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built as a layout tag would build it; each card inflates performance_function_item_view.
        ViewGroup item = (ViewGroup) LayoutInflater.from(app).createView(PerformanceFunctionItem.class.getName(),
                null, Robolectric.buildAttributeSet().build());
        PerformanceFunctionItem performance = (PerformanceFunctionItem) item;

        performance.setMemoryPercent(70);
        performance.setStoragePercent(69);

        View memory = item.getChildAt(0), storage = item.getChildAt(1);
        TextView memoryPercent = (TextView) memory.findViewById(R.id.performance_function_percent_txt);
        TextView storagePercent = (TextView) storage.findViewById(R.id.performance_function_percent_txt);
        assertEquals("70%", memoryPercent.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.common_txt_high_color), memoryPercent.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.common_txt_normal_color), storagePercent.getCurrentTextColor());
        assertEquals(solid(app, R.drawable.performance_function_optimize_high_bg),
                solid(memory.findViewById(R.id.performance_function_optimize_txt)));
        assertEquals(solid(app, R.drawable.performance_function_optimize_normal_bg),
                solid(storage.findViewById(R.id.performance_function_optimize_txt)));
    }

    private static int solid(Application app, int drawableRes) {
        return ((GradientDrawable) ContextCompat.getDrawable(app, drawableRes)).getColor().getDefaultColor();
    }

    private static int solid(View view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }
}
