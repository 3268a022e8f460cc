package com.lorlebex.sdk.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import antivirus.power.security.booster.applock.TestFreeSecurityApplication;

import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.Region;
import com.lorlebex.sdk.data.ScanResult;
import com.lorlebex.sdk.network.ScanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class)
public class DbHelperTest {

    @Test
    public void keepsScanResultsUntilUploadedOrRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanDao dao = DbHelper.getInstance(context).getDao();
        for (ScanResult left : dao.getScanResults()) {
            dao.deleteByPackage(left.getPackageName()); // the store outlives a test: start empty
        }

        // the APK is hashed once; the next build of the same path comes from the store
        File apk = new File(context.getCacheDir(), "sample.apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write("not really an apk".getBytes("UTF-8"));
        out.close();
        ScanManager manager = new ScanManager.Builder(context).setRegion(Region.INTL).build();
        AppInfo built = manager.buildPackageInfo("com.example.sample", apk.getPath(), false);
        assertEquals(32, built.getMd5().length());
        assertEquals(built.getMd5(), dao.findPath(apk.getPath()));
        assertEquals(apk.length(), manager.buildPackageInfo("com.example.sample", apk.getPath(), false).getSize());

        // a verdict whose sample the server wants is kept for the upload service
        ScanResult result = new ScanResult("com.example.sample", built.getMd5());
        result.setScore(9);
        result.setVirusName("Trojan.Test");
        result.setSummary(new String[]{"Sends SMS", "Reads contacts"});
        result.setMissing(1);
        dao.saveScanResults(Collections.singletonList(result));

        List<ScanResult> pending = dao.getScanResults();
        assertEquals(1, pending.size());
        ScanResult read = pending.get(0);
        assertEquals("com.example.sample", read.getPackageName());
        assertEquals(9, read.getScore());
        assertEquals("Trojan.Test", read.getVirusName());
        assertArrayEquals(new String[]{"Sends SMS", "Reads contacts"}, read.getSummary());

        // uploadMissing clears the flag and writes the list back
        read.setMissing(0);
        dao.updateResults(pending);
        assertTrue(dao.getScanResults().isEmpty());

        // removing the package drops its app record and its results
        dao.saveScanResults(Collections.singletonList(result));
        dao.deleteByPackage("com.example.sample");
        assertTrue(dao.getScanResults().isEmpty());
        assertNull(dao.getAppInfo("com.example.sample"));
        assertNull(dao.findPath(apk.getPath()));
    }
}
