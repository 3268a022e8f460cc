package antivirus.power.security.booster.applock.widget.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;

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
public class FixedAspectRatioViewTest {
    @Test
    public void inflatedRatioSetsHeightFromMeasuredWidth() throws Exception {
        // The attributes a layout gives it: app:ratioWidth="16" app:ratioHeight="9".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ratioWidth, "16")
                .addAttribute(R.attr.ratioHeight, "9")
                .build();
        // LayoutInflater builds it as it does for a tag in a layout.
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .createView(FixedAspectRatioView.class.getName(), null, attrs);

        view.measure(MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        assertEquals(1600, view.getMeasuredWidth());
        assertEquals(900, view.getMeasuredHeight());
    }
}
