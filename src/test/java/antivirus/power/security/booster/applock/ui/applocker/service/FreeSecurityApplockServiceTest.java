package antivirus.power.security.booster.applock.ui.applocker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockServiceLauncher;
import antivirus.power.security.booster.applock.ui.applocker.view.AppLockLayout;
import antivirus.power.security.booster.applock.ui.applocker.view.AppLockerViewManager;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The lock service over a locked app in the foreground, as the app-lock manager starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class FreeSecurityApplockServiceTest {

    private static final String LOCKED = "com.example.notes";
    private static final List<Integer> PATTERN = Arrays.asList(0, 1, 2, 5);
    private static final List<Integer> WRONG = Arrays.asList(0, 3, 6, 7);

    private Application app;
    private LockSettingsStore store;
    private ServiceController<FreeSecurityApplockService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Process-wide singletons holding an earlier test's app.
        ReflectionHelpers.setStaticField(ApplockServiceLauncher.class, "instance", null);
        ReflectionHelpers.setStaticField(AppLockerViewManager.class, "instance", null);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = LOCKED;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = LOCKED;
        info.applicationInfo.nonLocalizedLabel = "Notes";
        pm.installPackage(info);
        ComponentName main = new ComponentName(LOCKED, LOCKED + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A pattern password, as first setup leaves it, with the notes app locked.
        GestureKeys.saveGesture(app, PATTERN);
        store = new LockSettingsStore(app);
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");
        store.updateLockedPackage(true, LOCKED).toBlocking().first();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    /** The manager list starts the service; the notes app then comes to the foreground. */
    private View lockNotesApp() throws Exception {
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApplockManagerActivity.start(tab, 0);
        Robolectric.buildActivity(ApplockManagerActivity.class, shadowOf(tab).getNextStartedActivity()).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FreeSecurityApplockService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(FreeSecurityApplockService.class, started).create().startCommand(0, 1);

        // The home screen is in front first, then the user opens the notes app.
        toForeground("com.android.launcher3");
        idleFor(700);
        toForeground(LOCKED);
        for (int i = 0; i < 100 && overlays().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, overlays().size());
        return overlays().get(0);
    }

    private void toForeground(String pkg) {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    /** The lock overlays among the windows (the activities' own windows are there too). */
    private List<View> overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof AppLockLayout) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    private void idleFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startedForTheForegroundItPostsItsForegroundNotification() {
        // From Android 8 start() uses startForegroundService, which the service must answer.
        FreeSecurityApplockService.start(app);
        service = Robolectric.buildService(FreeSecurityApplockService.class, shadowOf(app).getNextStartedService()).create();
        assertEquals(1017, shadowOf(service.get()).getLastForegroundNotificationId());
        // The system rejects a foreground notification whose channel doesn't exist.
        String channel = shadowOf(service.get()).getLastForegroundNotification().getChannelId();
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channel));
    }

    @Test
    public void overlayShowsOverTheLockedAppAndOnlyTheRightPatternDismissesIt() throws Exception {
        View overlay = lockNotesApp();
        assertEquals("Notes", ((android.widget.TextView) overlay.findViewById(R.id.service_applock_screen_label_txt)).getText().toString());

        AppLockerViewManager lock = AppLockerViewManager.getInstance(app);
        assertFalse(lock.onPatternComplete(WRONG));
        idleFor(600);
        assertEquals(1, overlays().size());

        assertTrue(lock.onPatternComplete(PATTERN));
        assertTrue(overlays().isEmpty());
        // The app just let in is not locked again while it stays in the foreground.
        idleFor(700);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void theNthWrongPatternTakesAFrontCameraPhoto() throws Exception {
        store.setIntrudersSwitchOn(true);
        store.setIntrudersWrongNum(2);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        View overlay = lockNotesApp();
        // The window system creates the overlay's camera surface.
        SurfaceView surface = (SurfaceView) overlay.findViewById(R.id.service_app_lock_surfaceview);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The overlay opens the camera on a computation thread.
        AppLockerViewManager lock = AppLockerViewManager.getInstance(app);
        for (int i = 0; i < 150 && ReflectionHelpers.getField(lock, "lockHelper") == null; i++) {
            idleFor(20);
        }
        idleFor(200);
        File photos = new File(app.getFilesDir(), "AppLockerPhoto");

        // The first wrong pattern takes no photo; the second (the threshold) saves the front
        // camera's capture for the app. The stamped copy and its record follow once Fresco has
        // drawn the capture, which its native image pipeline never does on this host.
        assertFalse(lock.onPatternComplete(WRONG));
        assertFalse(photos.exists() && photos.list().length > 0);
        assertFalse(lock.onPatternComplete(WRONG));
        String[] saved = photos.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith(LOCKED + "_") && saved[0].endsWith("small.png"));
        assertEquals(1, overlays().size());

        // The record the overlay posts for it reaches the running service, which stores it as new.
        EventBus.getInstance().post(new Photo.PhotoBuilder().withTime(System.currentTimeMillis())
                .withLocalSmallPath(new File(photos, saved[0]).getPath()).withPkgName(LOCKED).withNew(true).build());
        assertEquals(1, store.getIntruderNewPhotoCount());
        assertEquals(LOCKED, store.loadIntruderPhotos().getDetailsList().get(0).getPkgName());
    }
}
