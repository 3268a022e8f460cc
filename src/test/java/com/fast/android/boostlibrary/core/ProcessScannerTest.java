package com.fast.android.boostlibrary.core;

import static antivirus.power.security.booster.applock.memory.BoostActivityTest.install;
import static antivirus.power.security.booster.applock.memory.BoostActivityTest.used;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.utils.AppListHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ProcessScannerTest {

    private final List<RunningAppInfo> scanned = new ArrayList<>();

    @Test
    public void recentlyUsedAppsAreFoundAndKilled() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        install(context, "com.example.music", "Music", now - 5 * 60 * 1000);
        install(context, "com.example.game", "Game", now - 20 * 60 * 1000);
        install(context, "com.example.old", "Old", now - 3 * 60 * 60 * 1000);
        used(context, context.getPackageName(), now - 60 * 1000);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo music = new ActivityManager.RunningAppProcessInfo(
                "com.example.music", 4242, new String[]{"com.example.music"});
        shadowOf(am).setProcesses(Collections.singletonList(music));

        assertTrue(MemoryUtils.useModernScanner());
        PackageListLoader.load(context, pkgs -> new ModernProcessScanner(context)
                .scan(scanned::addAll, pkgs, true));

        // the old app and the system packages are not running; this app itself is never boosted
        List<String> found = AppListHelper.getPackageNames(scanned);
        assertEquals(3, found.size());
        assertTrue(found.contains(context.getPackageName()));
        List<RunningAppInfo> boostable = AppListHelper.filterBoostable(scanned);
        List<String> names = AppListHelper.getPackageNames(boostable);
        assertEquals(2, names.size());
        assertTrue(names.contains("com.example.music") && names.contains("com.example.game"));
        for (RunningAppInfo app : boostable) {
            assertTrue(app.isChecked());
            assertEquals(app.getPackageName().endsWith("music") ? "Music" : "Game", app.getAppName());
        }
        assertFalse(names.contains("com.example.old"));

        for (String pkg : names) {
            ProcessKiller.kill(pkg, am);
            assertEquals(pkg, shadowOf(am).getBackgroundPackage());
        }
    }
}
