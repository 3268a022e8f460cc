package antivirus.power.security.booster.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.widget.memory.BoostWindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class)
public class FloatWindowControllerTest {

    @Test
    public void ballShowsMemoryPercentOnlyWithOverlayPermissionAndOpensBoostWindow() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4000L;
        info.availMem = 1000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        ShadowWindowManagerImpl windows =
                Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        FloatWindowController controller = FloatWindowController.getInstance(app);

        ShadowSettings.setCanDrawOverlays(false);
        controller.startIfAllowed();
        assertTrue(windows.getViews().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        controller.startIfAllowed();
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        TextView ball = (TextView) views.get(0);
        assertEquals("75%", ball.getText().toString());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) ball.getLayoutParams()).type);

        ball.performClick();
        assertEquals(2, windows.getViews().size());
        assertTrue(windows.getViews().get(1) instanceof BoostWindowView);

        controller.stop();
        assertTrue(windows.getViews().isEmpty());
    }
}
