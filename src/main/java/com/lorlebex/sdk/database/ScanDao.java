package com.lorlebex.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.ScanResult;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the SDK's two tables. Values always go in as parameters.
 */
public class ScanDao {

    private final DbHelper helper;

    ScanDao(DbHelper helper) {
        this.helper = helper;
    }

    /**
     * Inserts the results, replacing any stored result with the same md5.
     */
    public void saveScanResults(List<ScanResult> results) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ScanResult result : results) {
                db.insertWithOnConflict(DbHelper.TABLE_SCAN_RESULT, null, toValues(result), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites the stored results with the same md5; results not stored are left out.
     */
    public void updateResults(List<ScanResult> results) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ScanResult result : results) {
                db.update(DbHelper.TABLE_SCAN_RESULT, toValues(result), "md5 = ?", new String[]{result.getMd5()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored results whose sample the server still wants (missing = 1).
     */
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = new ArrayList<ScanResult>();
        Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE_SCAN_RESULT, null, "missing = ?",
                new String[]{"1"}, null, null, null);
        try {
            while (c.moveToNext()) {
                results.add(toScanResult(c));
            }
        } finally {
            c.close();
        }
        return results;
    }

    /**
     * The md5 of the stored APK at this path, or null when that path was never hashed.
     */
    public String findPath(String path) {
        Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE_APP_INFO, new String[]{"md5"}, "path = ?",
                new String[]{path}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public AppInfo findAppInfo(String md5) {
        return queryAppInfo("md5 = ?", md5);
    }

    public AppInfo getAppInfo(String packageName) {
        return queryAppInfo("package_name = ?", packageName);
    }

    /**
     * Inserts the app, replacing the stored record of the same package.
     */
    public void saveAppInfo(AppInfo appInfo) {
        helper.getWritableDatabase().insertWithOnConflict(DbHelper.TABLE_APP_INFO, null, toValues(appInfo),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateAppInfo(AppInfo appInfo) {
        helper.getWritableDatabase().update(DbHelper.TABLE_APP_INFO, toValues(appInfo), "package_name = ?",
                new String[]{appInfo.getPackageName()});
    }

    /**
     * Drops the stored app and its results, so nothing of an old version outlives it.
     */
    public void deleteByPackage(String packageName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(DbHelper.TABLE_APP_INFO, "package_name = ?", new String[]{packageName});
        db.delete(DbHelper.TABLE_SCAN_RESULT, "package_name = ?", new String[]{packageName});
    }

    private AppInfo queryAppInfo(String selection, String arg) {
        Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE_APP_INFO, null, selection,
                new String[]{arg}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            AppInfo appInfo = new AppInfo(c.getString(c.getColumnIndexOrThrow("package_name")));
            appInfo.setMd5(c.getString(c.getColumnIndexOrThrow("md5")));
            appInfo.setPath(c.getString(c.getColumnIndexOrThrow("path")));
            appInfo.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
            appInfo.setSystemApp(c.getInt(c.getColumnIndexOrThrow("system_app")) == 1);
            appInfo.setVersionCode(c.getInt(c.getColumnIndexOrThrow("version_code")));
            appInfo.setVersionName(c.getString(c.getColumnIndexOrThrow("version_name")));
            appInfo.setVector(c.getString(c.getColumnIndexOrThrow("vector")));
            appInfo.setInstaller(c.getString(c.getColumnIndexOrThrow("installer")));
            String sha1s = c.getString(c.getColumnIndexOrThrow("cert_sha1"));
            if (sha1s != null && sha1s.length() > 0) {
                for (String sha1 : sha1s.split(",")) {
                    appInfo.addCertSha1(sha1);
                }
            }
            return appInfo;
        } finally {
            c.close();
        }
    }

    private static ContentValues toValues(AppInfo appInfo) {
        ContentValues values = new ContentValues();
        values.put("package_name", appInfo.getPackageName());
        values.put("md5", appInfo.getMd5());
        values.put("path", appInfo.getPath());
        values.put("size", appInfo.getSize());
        values.put("system_app", appInfo.isSystemApp() ? 1 : 0);
        values.put("version_code", appInfo.getVersionCode());
        values.put("version_name", appInfo.getVersion());
        values.put("vector", appInfo.getVector());
        values.put("installer", appInfo.getInstaller());
        StringBuilder sha1s = new StringBuilder();
        for (String sha1 : appInfo.getCertSha1s()) {
            if (sha1s.length() > 0) {
                sha1s.append(",");
            }
            sha1s.append(sha1);
        }
        values.put("cert_sha1", sha1s.toString());
        return values;
    }

    private static ContentValues toValues(ScanResult result) {
        ContentValues values = new ContentValues();
        values.put("md5", result.getMd5());
        values.put("package_name", result.getPackageName());
        values.put("app_name", result.getAppName());
        values.put("size", result.getSize());
        values.put("path", result.getPath());
        values.put("system_app", result.isSystemApp() ? 1 : 0);
        values.put("version", result.getVersion());
        values.put("score", result.getScore());
        values.put("virus_name", result.getVirusName());
        JSONArray summary = new JSONArray();
        for (String line : result.getSummary()) {
            summary.put(line);
        }
        values.put("summary", summary.toString());
        values.put("missing", result.getMissing());
        values.put("deep_scan", result.needsDeepScan());
        return values;
    }

    private static ScanResult toScanResult(Cursor c) {
        ScanResult result = new ScanResult(c.getString(c.getColumnIndexOrThrow("package_name")),
                c.getString(c.getColumnIndexOrThrow("md5")));
        result.setAppName(c.getString(c.getColumnIndexOrThrow("app_name")));
        result.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
        result.setPath(c.getString(c.getColumnIndexOrThrow("path")));
        result.setSystemApp(c.getInt(c.getColumnIndexOrThrow("system_app")) == 1);
        result.setVersion(c.getString(c.getColumnIndexOrThrow("version")));
        result.setScore(c.getInt(c.getColumnIndexOrThrow("score")));
        result.setVirusName(c.getString(c.getColumnIndexOrThrow("virus_name")));
        try {
            JSONArray summary = new JSONArray(c.getString(c.getColumnIndexOrThrow("summary")));
            String[] lines = new String[summary.length()];
            for (int i = 0; i < lines.length; i++) {
                lines[i] = summary.getString(i);
            }
            result.setSummary(lines);
        } catch (JSONException e) {
            // a summary that can't be read stays empty
        }
        result.setMissing(c.getInt(c.getColumnIndexOrThrow("missing")));
        result.setDeepScan(c.getInt(c.getColumnIndexOrThrow("deep_scan")));
        return result;
    }
}
