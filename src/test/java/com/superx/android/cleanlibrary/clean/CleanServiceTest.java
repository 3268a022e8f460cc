package com.superx.android.cleanlibrary.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import antivirus.power.security.booster.applock.data.cleansource.model.CleanResult;
import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class CleanServiceTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** Records what the scan reports, by kind. */
    private final Map<String, List<BaseJunk>> found = new HashMap<>();
    private final Map<String, Long> sizes = new HashMap<>();
    private boolean finished;

    @Test
    public void scanFindsAndSizesJunkAndTheCleanResultDeletesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = storage.getRoot();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());

        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.junky";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(context.getPackageManager()).installPackage(app);

        File cacheFile = write(new File(root, "Android/data/com.example.junky/cache/img/a.bin"), 1000);
        File leftover = new File(root, "Android/data/com.gone.app");
        write(new File(leftover, "files/x.dat"), 500);
        File apk = write(new File(root, "Download/old.apk"), 300);
        File temp = write(new File(root, "notes/b.tmp"), 200);
        File kept = write(new File(root, "notes/keep.txt"), 50);

        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        service.setOnScanFinishedListener(() -> finished = true);
        service.startScan(Collections.singletonList(context.getPackageName()), new Results(), new Sizes(),
                path -> { });
        for (int i = 0; i < 500 && !finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished);

        assertEquals(1, found.get("cache").size());
        BaseJunk cache = found.get("cache").get(0);
        assertEquals("com.example.junky", cache.getPackageName());
        assertEquals(1000L, cache.getSize());
        assertEquals(1000L, (long) sizes.get("cache"));
        assertEquals(leftover.getPath(), found.get("residual").get(0).getPath());
        assertEquals(500L, (long) sizes.get("residual"));
        assertEquals(apk.getPath(), found.get("apk").get(0).getPath());
        assertEquals(300L, (long) sizes.get("apk"));
        assertEquals(temp.getPath(), found.get("temp").get(0).getPath());
        assertEquals(200L, (long) sizes.get("temp"));

        // What the clean screen posts: the groups with their checked junk, and the running apps.
        List<BaseJunkType> groups = new ArrayList<>();
        for (String kind : new String[]{"cache", "residual", "apk", "temp"}) {
            JunkType group = new JunkType();
            group.setJunks(found.get(kind));
            groups.add(group);
        }
        RunningAppInfo running = new RunningAppInfo();
        running.setPackageName("com.example.junky");
        running.setChecked(true);
        CleanResult result = new CleanResult();
        result.setCleanItems(groups);
        result.setBoostItems(Collections.singletonList(running));
        EventBus.getInstance().post(result);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < 500 && shadowOf(am).getBackgroundPackage() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("com.example.junky", shadowOf(am).getBackgroundPackage());
        assertFalse(cacheFile.exists());
        assertFalse(leftover.exists());
        assertFalse(apk.exists());
        assertFalse(temp.exists());
        assertTrue(kept.exists());
        service.onDestroy();
    }

    private static File write(File file, int length) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }

    private class Results implements JunkScanner.ResultCallback {
        @Override public void onCacheJunksFound(List<BaseJunk> junks, long size) { found.put("cache", junks); }
        @Override public void onNoCacheJunks() { found.put("cache", new ArrayList<>()); }
        @Override public void onResidualJunksFound(List<BaseJunk> junks, long size) { found.put("residual", junks); }
        @Override public void onNoResidualJunks() { found.put("residual", new ArrayList<>()); }
        @Override public void onApkJunksFound(List<BaseJunk> junks, long size) { found.put("apk", junks); }
        @Override public void onTempJunksFound(List<BaseJunk> junks, long size) { found.put("temp", junks); }
        @Override public void onNoFileJunks() { found.put("apk", new ArrayList<>()); found.put("temp", new ArrayList<>()); }
    }

    private class Sizes implements JunkScanner.ProgressCallback {
        @Override public void onCacheJunkSize(long size) { sizes.put("cache", size); }
        @Override public void onResidualJunkSize(long size) { sizes.put("residual", size); }
        @Override public void onApkJunkSize(long size) { sizes.put("apk", size); }
        @Override public void onTempJunkSize(long size) { sizes.put("temp", size); }
    }
}
