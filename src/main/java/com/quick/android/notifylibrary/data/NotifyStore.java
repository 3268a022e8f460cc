package com.quick.android.notifylibrary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quick.android.notifylibrary.data.model.AppNotification;
import com.quick.android.notifylibrary.data.model.NotificationMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The two switches, their chosen apps and the notifications taken from the status bar, in one
 * SQLite file, so the screens and NotifyService (its own process) read the same state.
 */
public class NotifyStore extends SQLiteOpenHelper {

    /** The notification manager (NotifyStatusManager, the service's primary list). */
    public static final int TYPE_PRIMARY = 1;
    /** Safe messages (NotifyControllerImpl, the service's secondary list). */
    public static final int TYPE_SECONDARY = 2;

    private static final String DB_NAME = "notify_library.db";
    private static final int DB_VERSION = 1;

    private static NotifyStore instance;

    public static synchronized NotifyStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyStore(context.getApplicationContext());
        }
        return instance;
    }

    private NotifyStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE switches (type INTEGER PRIMARY KEY, enabled INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE packages (type INTEGER NOT NULL, package TEXT NOT NULL, PRIMARY KEY (type, package))");
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL,"
                + " package TEXT NOT NULL, title TEXT, text TEXT, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isEnabled(int type) {
        try (Cursor cursor = getReadableDatabase().query("switches", new String[]{"enabled"},
                "type = ?", new String[]{String.valueOf(type)}, null, null, null)) {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    public void setEnabled(int type, boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("enabled", enabled ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("switches", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Set<String> getPackages(int type) {
        Set<String> packages = new HashSet<>();
        try (Cursor cursor = getReadableDatabase().query("packages", new String[]{"package"},
                "type = ?", new String[]{String.valueOf(type)}, null, null, null)) {
            while (cursor.moveToNext()) {
                packages.add(cursor.getString(0));
            }
        }
        return packages;
    }

    public boolean isChosen(int type, String packageName) {
        try (Cursor cursor = getReadableDatabase().query("packages", new String[]{"package"},
                "type = ? AND package = ?", new String[]{String.valueOf(type), packageName}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public void addPackage(int type, String packageName) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("package", packageName);
        getWritableDatabase().insertWithOnConflict("packages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removePackage(int type, String packageName) {
        getWritableDatabase().delete("packages", "type = ? AND package = ?",
                new String[]{String.valueOf(type), packageName});
    }

    public void addMessage(int type, String packageName, String title, String text, long time) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("package", packageName);
        values.put("title", title);
        values.put("text", text);
        values.put("time", time);
        getWritableDatabase().insert("messages", null, values);
    }

    /** Drops one stored notification. */
    public void deleteMessage(long id) {
        getWritableDatabase().delete("messages", "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Drops the stored notifications of one app from one list. */
    public void deleteMessages(int type, String packageName) {
        getWritableDatabase().delete("messages", "type = ? AND package = ?",
                new String[]{String.valueOf(type), packageName});
    }

    /** Drops every stored notification of one list. */
    public void clearMessages(int type) {
        getWritableDatabase().delete("messages", "type = ?", new String[]{String.valueOf(type)});
    }

    /**
     * The stored notifications of one list, grouped by app; the app with the newest one first.
     */
    public List<AppNotification> getAppNotifications(int type) {
        Map<String, AppNotification> apps = new LinkedHashMap<>();
        try (Cursor cursor = getReadableDatabase().query("messages",
                new String[]{"_id", "package", "title", "text", "time"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, "time DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                String packageName = cursor.getString(1);
                AppNotification app = apps.get(packageName);
                if (app == null) {
                    app = new AppNotification(packageName);
                    apps.put(packageName, app);
                }
                app.getMessages().add(new NotificationMessage(cursor.getLong(0), packageName,
                        cursor.getString(2), cursor.getString(3), cursor.getLong(4)));
            }
        }
        return new ArrayList<>(apps.values());
    }
}
