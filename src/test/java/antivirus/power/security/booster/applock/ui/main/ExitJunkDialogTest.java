package antivirus.power.security.booster.applock.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.cleansource.CleanStoreImpl;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ExitJunkDialogTest {

    @Test
    public void leavingTheScanScreenWithJunkOffersTheCleanWhoseOkOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        // what the last junk scan stored
        new CleanStoreImpl(app).setStoredJunkSize(3 * 1024 * 1024);
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        MainScanActivity.start(before);
        MainScanActivity activity = Robolectric.buildActivity(MainScanActivity.class,
                shadowOf(before).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the first back offers the float ball (once); the next one the junk clean
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().dismiss();
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(app.getString(R.string.clean_junks, "3.0 MB"), ((TextView) exit.findViewById(
                R.id.main_exit_junk_clean_dialog_content)).getText().toString());

        exit.findViewById(R.id.main_exit_junk_clean_dialog_ok_btn).performClick();
        assertFalse(exit.isShowing());
        assertEquals(CleanUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
