package antivirus.power.security.booster.applock.ui.main.clean.junk;

import android.os.Parcel;

import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;

import java.util.ArrayList;

/**
 * Keeps the junk groups of the last finished scan in memory, so the clean screen can show them
 * again without scanning.
 */
public class JunkTypeCache {

    private static final JunkTypeCache INSTANCE = new JunkTypeCache();

    private ArrayList<JunkType> junkTypes;

    public static JunkTypeCache getInstance() {
        return INSTANCE;
    }

    /**
     * Null when nothing is cached. With copy, the groups come back as parceled copies (without
     * icons), so a new screen does not change the cached ones.
     */
    public synchronized ArrayList<JunkType> getJunkTypes(boolean copy) {
        if (junkTypes == null || !copy) {
            return junkTypes;
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(junkTypes);
        parcel.setDataPosition(0);
        ArrayList<JunkType> copies = parcel.createTypedArrayList(JunkType.CREATOR);
        parcel.recycle();
        return copies;
    }

    public synchronized void setJunkTypes(ArrayList<JunkType> junkTypes) {
        this.junkTypes = junkTypes;
    }

    public synchronized void clearJunkTypes() {
        junkTypes = null;
    }
}
