package antivirus.power.security.booster.applock.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoManager;
import antivirus.power.security.booster.applock.data.privatephotosource.PrivatePhotoManagerImpl;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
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
    public void galleryShowsEmptyStateThenTheHiddenPhoto() throws Exception {
        // An empty vault shows the empty state.
        PrivateGalleryActivity activity = startAsMoreTabDoes();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.private_gallery_recycler);
        View empty = activity.findViewById(R.id.private_gallery_empty_layout);
        waitFor(grid, empty, 0, View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // A photo of the device's storage, listed in the media store, is hidden through the data
        // source: it leaves its folder and the media store.
        File photo = hidePhotos("holiday.jpg").get(0);
        assertFalse(photo.exists());
        Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();

        // Opened again, the vault's grid holds the hidden photo and the empty state is gone.
        activity = startAsMoreTabDoes();
        grid = (RecyclerView) activity.findViewById(R.id.private_gallery_recycler);
        empty = activity.findViewById(R.id.private_gallery_empty_layout);
        waitFor(grid, empty, 1, View.GONE);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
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
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        album.mkdirs();
        ArrayList<File> photos = new ArrayList<>();
        ArrayList<CategoryFile> files = new ArrayList<>();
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
            CategoryFile file = new CategoryFile();
            file.setPath(photo.getAbsolutePath());
            file.setName(photo.getName());
            files.add(file);
            photos.add(photo);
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

    /** The More tab, with the vault lock off, calls PrivateGalleryActivity.start(context). */
    private PrivateGalleryActivity startAsMoreTabDoes() {
        PrivateGalleryActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivateGalleryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PrivateGalleryActivity.class, started).setup().get();
    }

    /** The files are listed on an io thread and delivered on the main looper. */
    private static void waitFor(RecyclerView grid, View empty, int count, int emptyVisibility)
            throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (grid.getAdapter().getItemCount() == count && empty.getVisibility() == emptyVisibility) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
