package antivirus.power.security.booster.applock.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import antivirus.power.security.booster.applock.util.bus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentBusTest {

    /** A screen fragment with no layout that records the string events BaseFragment subscribes to. */
    public static class RecordingFragment extends BaseFragment {
        final List<String> events = new ArrayList<>();

        @Override
        protected int getLayoutResId() {
            return 0;
        }

        @Override
        protected void initViews(View rootView) {
        }

        @Override
        public void onEvent(String type) {
            events.add(type);
        }
    }

    @Test
    public void postedStringReachesFragmentUntilItIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecordingFragment fragment = new RecordingFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "recording").commitNow();

        EventBus.getInstance().post("refresh_memory_notice");
        controller.pause().stop().destroy();
        EventBus.getInstance().post("MAIN_STATUS_OPTIMIZED");

        assertEquals(Collections.singletonList("refresh_memory_notice"), fragment.events);
    }
}
