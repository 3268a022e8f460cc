package antivirus.power.security.booster.applock.ui.applocker.interloper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockServiceLauncher;
import antivirus.power.security.booster.applock.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The intruder photos as the manager's intruders header opens them: by day, then share and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class AppLockInterloperActivityTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private Application app;
    private LockSettingsStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(ApplockServiceLauncher.class, "instance", null);
        store = new LockSettingsStore(app);
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");
        store.setIntrudersSwitchOn(true);
    }

    /** A photo the lock overlay saved under files/AppLockerPhoto. */
    private Photo intruder(long time) throws Exception {
        File dir = new File(app.getFilesDir(), "AppLockerPhoto");
        dir.mkdirs();
        File file = new File(dir, "com.example.notes_" + time + ".png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[] {1, 2, 3});
        out.close();
        Photo photo = new Photo.PhotoBuilder().withTime(time).withLocalPath(file.getPath())
                .withLocalSmallPath(file.getPath()).withPkgName("com.example.notes").withNew(true).build();
        store.addIntruderPhoto(photo);
        return photo;
    }

    /** Measures and lays the list out on a 1080x1920 screen, so it binds its rows. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void intrudersShowByDayAndDetailsShareAndDeleteThem() throws Exception {
        long now = System.currentTimeMillis();
        Photo today = intruder(now);
        intruder(now - 2 * DAY);

        // The manager's intruders header, with capture on, opens the list.
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApplockManagerActivity.start(tab, 0);
        ApplockManagerActivity manager = Robolectric.buildActivity(ApplockManagerActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = layOut((RecyclerView) manager.findViewById(R.id.applock_container_recyvew));
        apps.findViewById(R.id.app_lock_header_intruders_layout).performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(AppLockInterloperActivity.class.getName(), started.getComponent().getClassName());
        AppLockInterloperActivity list = Robolectric.buildActivity(AppLockInterloperActivity.class, started).setup().get();

        // Two days, newest first.
        RecyclerView days = (RecyclerView) list.findViewById(R.id.app_lock_intruders_rv);
        waitFor(days, 2);
        assertEquals(2, days.getAdapter().getItemCount());
        layOut(days);
        assertEquals(DateUtil.formatDate(now),
                ((TextView) days.getChildAt(0).findViewById(R.id.app_lock_photo_tv)).getText().toString());

        // A tap on today's photo opens its details.
        RecyclerView todays = layOut((RecyclerView) days.getChildAt(0).findViewById(R.id.app_lock_photo_rv));
        todays.getChildAt(0).findViewById(R.id.app_lock_photo_layout).performClick();
        started = shadowOf(list).getNextStartedActivity();
        assertEquals(AppLockInterloperDetailsActivity.class.getName(), started.getComponent().getClassName());
        AppLockInterloperDetailsActivity details =
                Robolectric.buildActivity(AppLockInterloperDetailsActivity.class, started).setup().get();

        // Share hands the photo's content URI to another app.
        details.findViewById(R.id.app_lock_intruders_details_bottom_share_layout).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName(), uri.getAuthority());
        shadowOf(Looper.getMainLooper()).idle();

        // Delete, after the confirm, removes the file and the record.
        details.findViewById(R.id.app_lock_intruders_details_bottom_delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(today.getLocalPath()).exists());
        assertEquals(1, store.loadIntruderPhotos().getDetailsList().size());
        assertTrue(details.isFinishing());
    }
}
