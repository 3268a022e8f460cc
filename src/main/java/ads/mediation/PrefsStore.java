/*
 * Wraps one private SharedPreferences file named "mediation_type" with typed getters and setters
 * keyed by string. Every write opens its own editor and commits it at once, so each call writes
 * just one key. Reads hand the caller's default straight through, and it is returned when the key
 * is absent.
 */
package ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context){
        // Every PrefsStore built from any Context of this app opens the same file. MODE_PRIVATE
        // keeps that file to this app.
        prefs = context.getSharedPreferences("mediation_type", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit() writes synchronously, so the value is stored when the setter returns. The
        // success flag it returns is ignored here, and on the main thread this disk I/O runs
        // there.
        editor.commit();
    }

    public void putString(String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putStringSet(String key, Set<String> values){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, values);
        editor.commit();
    }

    public void putBoolean(String key, boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putLong(String key, long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue){
        int value = prefs.getInt(key,defaultValue);
        return value;
    }

    public String getString(String key, String defaultValue){
        String value = prefs.getString(key,defaultValue);
        return value;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue){
        Set<String> values = prefs.getStringSet(key,defaultValue);
        return values;
    }

    public boolean getBoolean(String key, boolean defaultValue){
        boolean value = prefs.getBoolean(key,defaultValue);
        return value;
    }

    public long getLong(String key, long defaultValue){
        long value = prefs.getLong(key,defaultValue);
        return value;
    }

    /**
     * Removal goes through the same commit path, so a later get returns the caller's default.
     */
    public void remove(String key){
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
