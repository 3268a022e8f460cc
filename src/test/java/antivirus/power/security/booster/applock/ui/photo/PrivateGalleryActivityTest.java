package antivirus.power.security.booster.applock.ui.photo;

import static antivirus.power.security.booster.applock.ui.applocker.interloper.AppLockInterloperActivityTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoManager;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoManagerImpl;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivityTest;
import antivirus.power.security.booster.applock.main.bottom.MoreFragment;
import antivirus.power.security.booster.applock.memory.BoostActivityTest;
import antivirus.power.security.booster.applock.receiver.BrowserEventHub;
import antivirus.power.security.booster.applock.receiver.ScreenStateNotifier;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.SettingPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.password.VerifyPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingActivity;
import antivirus.power.security.booster.applock.ui.photo.service.PrivatePhotoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class PrivateGalleryActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The storage root is kept short like a device's, since the vault names each file by its
        // encrypted original path.
        Robolectric.setupContentProvider(TestMediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("sd"));
        // The vault's folder is fixed once per test run, so each test starts with it empty.
        File[] vault = new File(PrivatePhotoManagerImpl.privatePhotoDir).listFiles();
        for (int i = 0; vault != null && i < vault.length; i++) {
            vault[i].delete();
        }
    }

    @Test
    public void photosPickedFromAFolderMoveIntoTheVaultAndShowInTheGrid() throws Exception {
        ArrayList<File> photos = listPhotos("holiday.jpg", "beach.jpg");
        PrivateGalleryActivity gallery = startAsMoreTabDoes();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.private_gallery_recycler);
        View empty = gallery.findViewById(R.id.private_gallery_empty_layout);
        waitFor(grid, empty, 0, View.VISIBLE);

        // Add opens the folder list; the camera folder is picked, then its first photo, then hide.
        gallery.findViewById(R.id.private_gallery_float_action_btn).performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PrivatePhotoAddActivity.class.getName(), started.getComponent().getClassName());
        PrivatePhotoAddActivity add = Robolectric.buildActivity(PrivatePhotoAddActivity.class, started).setup().get();
        RecyclerView folders = (RecyclerView) add.findViewById(R.id.folder_list_recycler);
        waitFor(folders, 1);
        assertEquals(1, folders.getAdapter().getItemCount());
        layOut(folders).getChildAt(0).findViewById(R.id.folder_list_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView picks = (RecyclerView) add.findViewById(R.id.photo_list_recycler);
        assertEquals(2, picks.getAdapter().getItemCount());
        layOut(picks).getChildAt(0).findViewById(R.id.photo_list_root).performClick();
        add.findViewById(R.id.photo_list_hide_btn).performClick();
        assertTrue(add.isFinishing());
        runPhotoService();

        // The picked photo left its folder and the media store; the other stayed; the grid shows it.
        waitFor(grid, empty, 1, View.GONE);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, new File(PrivatePhotoManagerImpl.privatePhotoDir).listFiles().length);
        assertEquals(1, (photos.get(0).exists() ? 1 : 0) + (photos.get(1).exists() ? 1 : 0));
        Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(1, rows.getCount());
        rows.close();
    }

    @Test
    public void theAddScreenStillPicksAndHidesAfterARotationOnEachStep() throws Exception {
        listPhotos("holiday.jpg");
        PrivatePhotoAddActivity.start(app);
        ActivityController<PrivatePhotoAddActivity> add = Robolectric.buildActivity(PrivatePhotoAddActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().recreate();
        RecyclerView folders = (RecyclerView) add.get().findViewById(R.id.folder_list_recycler);
        waitFor(folders, 1);
        layOut(folders).getChildAt(0).findViewById(R.id.folder_list_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.recreate();
        layOut((RecyclerView) add.get().findViewById(R.id.photo_list_recycler)).getChildAt(0)
                .findViewById(R.id.photo_list_root).performClick();
        add.get().findViewById(R.id.photo_list_hide_btn).performClick();
        assertTrue(add.get().isFinishing());
    }

    @Test
    public void aLockedVaultOpensOnlyAfterTheRightPatternAndWithRelockStaysOpenUntilScreenOffOrUnplugging() {
        ReflectionHelpers.setStaticField(ScreenStateNotifier.class, "instance", null);
        ReflectionHelpers.setStaticField(BrowserEventHub.class, "instance", null);
        List<Integer> pattern = Arrays.asList(0, 1, 2, 5);
        GestureKeys.saveGesture(app, pattern);
        LockSettingsStore store = new LockSettingsStore(app);
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");
        store.setLockPrivatePhoto(true);
        store.setLockPrivatePhotoScreenOff(true);
        store.setUnlockPrivatePhoto(false);

        // The More tab, with the vault locked, calls PrivatePhotoVerifyPasswordActivity.start(context, 2).
        PrivatePhotoVerifyPasswordActivity.start(app, 2);
        PrivatePhotoVerifyPasswordActivity verify = Robolectric.buildActivity(PrivatePhotoVerifyPasswordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        VerifyPasswordFragment check = (VerifyPasswordFragment) verify.getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        assertFalse(check.onPatternComplete(Arrays.asList(0, 3, 6, 7)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertTrue(check.onPatternComplete(pattern));
        Intent opened = shadowOf(verify).getNextStartedActivity();
        assertEquals(PrivateGalleryActivity.class.getName(), opened.getComponent().getClassName());

        // With screen-off relock, leaving by the home key and coming back asks no password...
        ActivityController<PrivateGalleryActivity> gallery = Robolectric.buildActivity(PrivateGalleryActivity.class, opened).setup();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        gallery.pause();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        gallery.resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        // ...until the screen turns off.
        gallery.pause();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        gallery.resume();
        assertEquals(PrivatePhotoVerifyPasswordActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Still not verified again, unplugging the charger asks too.
        gallery.pause();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        gallery.resume();
        assertEquals(PrivatePhotoVerifyPasswordActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsItemSetsAPasswordTurnsTheLockOnAndThenPhotosAskForIt() {
        PrivateGalleryActivity gallery = startAsMoreTabDoes();
        // No password yet: the item offers one, set in the app lock's vault mode.
        shadowOf(gallery).clickMenuItem(R.id.private_gallery_menu_settings);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.private_photo_lock),
                ((TextView) offer.findViewById(R.id.utils_message_txt)).getText().toString());
        offer.findViewById(R.id.utils_message_ok_btn).performClick();
        Intent setup = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ApplockManagerActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(3, setup.getIntExtra("EXTRA_TYPE", -1));

        // A pattern twice, then the security answer: the vault's lock settings open with the lock on.
        ApplockManagerActivity manager = Robolectric.buildActivity(ApplockManagerActivity.class, setup).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingPasswordFragment pattern = (SettingPasswordFragment)
                manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock);
        List<Integer> cells = Arrays.asList(0, 1, 2, 5);
        assertFalse(pattern.onPatternComplete(cells));
        assertTrue(pattern.onPatternComplete(cells));
        shadowOf(Looper.getMainLooper()).idle();
        View question = manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock).getView();
        ((EditText) question.findViewById(R.id.applock_memo_result_edt)).setText("Paris");
        question.findViewById(R.id.applock_memo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(manager).getNextStartedActivity();
        assertEquals(ApplockSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(2, settings.getIntExtra("EXTRA_TYPE", -1));
        assertTrue(new LockSettingsStore(app).isLockPrivatePhoto());

        // The next More -> Private Photos asks for the password.
        BoostActivityTest.openFromMain(main -> BottomMainActivityTest.rows(main, MoreFragment.class).get(0),
                PrivatePhotoVerifyPasswordActivity.class);
    }

    @Test
    public void moveBackReturnsThePhotoToItsFolderAndDropsItFromTheGrid() throws Exception {
        File photo = hidePhotos("a.jpg", "b.jpg").get(0);
        PrivateGalleryActivity gallery = startAsMoreTabDoes();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.private_gallery_recycler);
        View empty = gallery.findViewById(R.id.private_gallery_empty_layout);
        waitFor(grid, empty, 2, View.GONE);
        layOut(grid).getChildAt(0).performClick();
        PrivatePhotoDetailsActivity viewer = Robolectric.buildActivity(PrivatePhotoDetailsActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();

        viewer.findViewById(R.id.private_photo_details_move_back_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        runPhotoService();

        waitFor(grid, empty, 1, View.GONE);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(photo.exists() || new File(photo.getParentFile(), "b.jpg").exists());
        assertEquals(1, new File(PrivatePhotoManagerImpl.privatePhotoDir).listFiles().length);
    }

    @Test
    public void selectedPhotosAreDeletedOnlyAfterTheConfirm() throws Exception {
        ArrayList<File> photos = hidePhotos("a.jpg", "b.jpg");
        PrivateGalleryActivity gallery = startAsMoreTabDoes();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.private_gallery_recycler);
        View empty = gallery.findViewById(R.id.private_gallery_empty_layout);
        waitFor(grid, empty, 2, View.GONE);
        shadowOf(gallery).clickMenuItem(R.id.private_gallery_menu_select);
        layOut(grid).getChildAt(0).performClick();

        // Cancel keeps both photos; OK deletes the selected one from the vault.
        gallery.findViewById(R.id.private_gallery_delete_llyt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, new File(PrivatePhotoManagerImpl.privatePhotoDir).listFiles().length);
        gallery.findViewById(R.id.private_gallery_delete_llyt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_master_ok_tv).performClick();
        runPhotoService();

        waitFor(grid, empty, 1, View.GONE);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, new File(PrivatePhotoManagerImpl.privatePhotoDir).listFiles().length);
        assertFalse(photos.get(0).exists() || photos.get(1).exists());
    }

    @Test
    public void photoOpensFromTheGridAndPagesToTheNext() throws Exception {
        hidePhotos("a.jpg", "b.jpg");
        PrivateGalleryActivity activity = startAsMoreTabDoes();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.private_gallery_recycler);
        waitFor(grid, activity.findViewById(R.id.private_gallery_empty_layout), 2, View.GONE);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // A tap on the first cell opens the viewer on it, with every vault photo to page through.
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivatePhotoDetailsActivity.class.getName(), started.getComponent().getClassName());
        PrivatePhotoDetailsActivity viewer = Robolectric.buildActivity(PrivatePhotoDetailsActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.private_photo_details_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /** Writes the named photos into DCIM/Camera, lists them in the media store, hides them. */
    private ArrayList<File> hidePhotos(String... names) throws Exception {
        ArrayList<File> photos = listPhotos(names);
        ArrayList<CategoryFile> files = new ArrayList<>();
        for (File photo : photos) {
            CategoryFile file = new CategoryFile();
            file.setPath(photo.getAbsolutePath());
            file.setName(photo.getName());
            files.add(file);
        }
        final CountDownLatch done = new CountDownLatch(1);
        new PrivatePhotoManagerImpl(app).hideFiles(files, new PrivatePhotoManager.HideListener() {
            @Override
            public void onHideComplete() {
                done.countDown();
            }

            @Override
            public void onHideProgress(CategoryFile f, int total, int cursor) {
            }
        });
        // The move tells the media scanner from its worker thread, which the main looper serves.
        for (int i = 0; i < 250 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, done.getCount());
        return photos;
    }

    /** Runs the vault service the screen just started, as the system would. */
    private void runPhotoService() {
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent != null && !PrivatePhotoService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        assertNotNull(intent);
        Robolectric.buildService(PrivatePhotoService.class, intent).create().startCommand(0, 1);
    }

    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Writes the named photos into DCIM/Camera and lists them in the media store. */
    private ArrayList<File> listPhotos(String... names) throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        album.mkdirs();
        ArrayList<File> photos = new ArrayList<>();
        for (String name : names) {
            File photo = new File(album, name);
            FileOutputStream out = new FileOutputStream(photo);
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
            row.put(MediaStore.Images.Media.SIZE, photo.length());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            photos.add(photo);
        }
        return photos;
    }

    /** The More tab, with the vault lock off, calls PrivateGalleryActivity.start(context). */
    private PrivateGalleryActivity startAsMoreTabDoes() {
        PrivateGalleryActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivateGalleryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PrivateGalleryActivity.class, started).setup().get();
    }

    /** The files are listed on an io thread and delivered on the main looper; a move animates first. */
    private static void waitFor(RecyclerView grid, View empty, int count, int emptyVisibility)
            throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (grid.getAdapter().getItemCount() == count && empty.getVisibility() == emptyVisibility) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
