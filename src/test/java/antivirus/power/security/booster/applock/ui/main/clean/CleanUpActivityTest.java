package antivirus.power.security.booster.applock.ui.main.clean;

import static antivirus.power.security.booster.applock.memory.BoostActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.cleansource.CleanStoreImpl;
import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;
import antivirus.power.security.booster.applock.memory.BoostActivityTest;
import antivirus.power.security.booster.applock.memory.ProcessMemoryShadow;
import antivirus.power.security.booster.applock.ui.main.MainScanActivity;
import antivirus.power.security.booster.applock.ui.main.clean.adapter.CleanExpandableAdapter;
import antivirus.power.security.booster.applock.ui.main.clean.junk.JunkTypeCache;
import antivirus.power.security.booster.applock.widget.cpu.checkbox.IndeterminateCheckBox;

import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        shadows = ProcessMemoryShadow.class, qualifiers = "w360dp-h1600dp")
public class CleanUpActivityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private Application app;
    private CleanService service;

    /** Two apps running (1 KB each) and the clean screen opened from Home, scanned. */
    private CleanUpActivity scan() {
        app = RuntimeEnvironment.getApplication();
        JunkTypeCache.getInstance().clearJunkTypes();
        ProcessMemoryShadow.KILLED.clear();
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        long now = System.currentTimeMillis();
        BoostActivityTest.install(app, "com.example.junky", "Junky", now - 60 * 1000);
        BoostActivityTest.install(app, "com.example.music", "Music", now - 60 * 1000);
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.junky", 5151, new String[]{"com.example.junky"}),
                new ActivityManager.RunningAppProcessInfo("com.example.music", 5152, new String[]{"com.example.music"})));
        ProcessMemoryShadow.setPss(5151, 1);
        ProcessMemoryShadow.setPss(5152, 1);
        // Robolectric binds a service only to a binder the test names
        service = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class), service.onBind(null));

        // started the way the Home tab's clean shortcut starts it (with the storage permission)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = BoostActivityTest.openFromMain(m -> m.findViewById(R.id.bottom_main_home_clean_layout), CleanUpActivity.class);
        CleanUpActivity activity = Robolectric.buildActivity(CleanUpActivity.class, intent).setup().get();
        BoostActivityTest.waitFor(() -> activity.findViewById(R.id.clean_scan_clean_btn_wrapper).getVisibility() == View.VISIBLE);
        return activity;
    }

    @After
    public void stopService() {
        service.onDestroy();
    }

    @Test
    public void scanFillsTheGroupsSelectChangesTheTotalCleanDeletesThenOptimal() throws Exception {
        File root = storage.getRoot();
        // an installed app's cache, a removed app's folder, an APK and a temp file
        File cache = write(new File(root, "Android/data/com.example.junky/cache/a.bin"), 1000);
        File leftover = write(new File(root, "Android/data/com.gone.app/files/x.dat"), 500).getParentFile().getParentFile();
        File apk = write(new File(root, "Download/old.apk"), 300);
        File temp = write(new File(root, "notes/b.tmp"), 200);
        CleanUpActivity activity = scan();
        Intent intent = activity.getIntent();

        ExpandableListView list = activity.findViewById(R.id.clean_scan_recycler);
        CleanExpandableAdapter adapter = (CleanExpandableAdapter) list.getExpandableListAdapter();
        long[] sizes = {0, 1000, 500, 2048, 300, 200};
        for (int i = 1; i < 6; i++) {
            assertEquals(sizes[i], ((JunkType) adapter.getGroup(i)).getSize());
            assertEquals(i == 3 ? 2 : 1, adapter.getChildrenCount(i));
        }
        assertEquals("Selected: 4.0 KB", text(activity, R.id.clean_scanning_collapsing_selected_size_textview));
        View clean = activity.findViewById(R.id.clean_scan_clean_btn);
        assertTrue(clean.isEnabled());

        // select: the temp file off, then every group off (Clean is off at 0), then all on again
        adapter.getChildView(5, 0, true, null, list).findViewById(R.id.clean_second_item_layout).performClick();
        assertEquals("Selected: 3.8 KB", text(activity, R.id.clean_scanning_collapsing_selected_size_textview));
        for (int i = 1; i < 5; i++) {
            adapter.getGroupView(i, true, null, list).findViewById(R.id.clean_first_item_checkbox).performClick();
        }
        assertEquals("Selected: 0 B", text(activity, R.id.clean_scanning_collapsing_selected_size_textview));
        assertFalse(clean.isEnabled());
        for (int i = 1; i < 6; i++) {
            adapter.getGroupView(i, true, null, list).findViewById(R.id.clean_first_item_checkbox).performClick();
        }
        assertTrue(clean.isEnabled());

        // clean: the files go, the running app is stopped, the end page tells the freed size
        clean.performClick();
        BoostActivityTest.waitFor(() -> activity.findViewById(R.id.end_page_info_tv) != null);
        assertEquals("Freed 4.0 KB", text(activity, R.id.end_page_info_tv));
        BoostActivityTest.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(cache.exists() || leftover.exists() || apk.exists() || temp.exists());
        assertTrue(ProcessMemoryShadow.KILLED.containsAll(Arrays.asList("com.example.junky", "com.example.music")));

        // a second clean within the five minutes ends on the "optimal" page
        CleanUpActivity again = Robolectric.buildActivity(CleanUpActivity.class, intent).setup().get();
        BoostActivityTest.waitFor(() -> again.findViewById(R.id.end_page_info_tv) != null);
        assertEquals(app.getString(R.string.clean_reached_optimal_status), text(again, R.id.end_page_info_tv));
    }

    @Test
    public void uncheckedRunningAppAndFileAreKeptAndTheScanScreenOffersToCleanThem() throws Exception {
        File cache = write(new File(storage.getRoot(), "Android/data/com.example.junky/cache/a.bin"), 1000);
        File temp = write(new File(storage.getRoot(), "notes/b.tmp"), 200);
        CleanUpActivity activity = scan();
        ExpandableListView list = activity.findViewById(R.id.clean_scan_recycler);
        CleanExpandableAdapter adapter = (CleanExpandableAdapter) list.getExpandableListAdapter();
        assertEquals(2, adapter.getChildrenCount(3));
        for (int i = 0; i < 2; i++) {
            if ("com.example.music".equals(((BaseJunk) adapter.getChild(3, i)).getPackageName())) {
                adapter.getChildView(3, i, false, null, list).findViewById(R.id.clean_second_item_layout).performClick();
            }
        }
        // one of the group's two apps unchecked: the group's box shows the mixed state
        assertNull(((IndeterminateCheckBox) adapter.getGroupView(3, true, null, list)
                .findViewById(R.id.clean_first_item_checkbox)).getState());
        adapter.getChildView(5, 0, true, null, list).findViewById(R.id.clean_second_item_layout).performClick();

        activity.findViewById(R.id.clean_scan_clean_btn).performClick();
        BoostActivityTest.waitFor(() -> activity.findViewById(R.id.end_page_info_tv) != null);
        assertEquals("Freed 2.0 KB", text(activity, R.id.end_page_info_tv));
        // the service stops itself once the clean is done
        BoostActivityTest.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(cache.exists());
        assertEquals(Collections.singletonList("com.example.junky"), ProcessMemoryShadow.KILLED);
        assertTrue(temp.exists());
        // not everything was cleaned: the clean time is not recorded, the next open scans again
        assertTrue(new CleanStoreImpl(app).isCleanDue());

        // the clean's start had the junk measured; the scan screen's exit dialog offers what is left
        Intent measure = shadowOf(app).getNextStartedService();
        while (!measure.getBooleanExtra(CleanService.KEY_CLEAN_LIBRARY_GET_SIZE, false)) {
            measure = shadowOf(app).getNextStartedService();
        }
        service.onStartCommand(measure, 0, 2);
        BoostActivityTest.waitFor(() -> new CleanStoreImpl(app).getStoredJunkSize() == 200);
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        MainScanActivity.start(before);
        MainScanActivity scanScreen = Robolectric.buildActivity(MainScanActivity.class,
                shadowOf(before).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the first back offers the float ball (once); the next one the junk clean
        scanScreen.onBackPressed();
        ShadowDialog.getLatestDialog().dismiss();
        scanScreen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clean_junks, "200 B"), ((TextView) exit.findViewById(
                R.id.main_exit_junk_clean_dialog_content)).getText().toString());
        exit.findViewById(R.id.main_exit_junk_clean_dialog_ok_btn).performClick();
        assertFalse(exit.isShowing());
        assertEquals(CleanUpActivity.class.getName(),
                shadowOf(scanScreen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(scanScreen.isFinishing());
    }

    private static File write(File file, int length) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }
}
