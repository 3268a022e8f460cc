package com.lorlebex.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's SQLite store: the APKs it has hashed (app_info) and the cloud verdicts on them
 * (scan_result). One instance per process; the queries are in ScanDao.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "lorlebex_sdk.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_APP_INFO = "app_info";
    static final String TABLE_SCAN_RESULT = "scan_result";

    private static DbHelper instance;

    private final ScanDao dao;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        dao = new ScanDao(this);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    public ScanDao getDao() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_APP_INFO + " ("
                + "package_name TEXT PRIMARY KEY, md5 TEXT, path TEXT, size INTEGER, system_app INTEGER, "
                + "version_code INTEGER, version_name TEXT, vector TEXT, installer TEXT, cert_sha1 TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SCAN_RESULT + " ("
                + "md5 TEXT PRIMARY KEY, package_name TEXT, app_name TEXT, size INTEGER, path TEXT, "
                + "system_app INTEGER, version TEXT, score INTEGER, virus_name TEXT, summary TEXT, "
                + "missing INTEGER, deep_scan INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
