/*
 * Models one junk category: a BaseJunkType whose children are BaseJunk items, with a tri-state
 * checked flag, a scan-finished flag and Parcel support. getCheckState derives the group's checked
 * state from its children and caches it in checked, while setChildrenChecked pushes one value down
 * to every child. Both first replace a null children list with an empty one, so they change the
 * object even when only reading.
 */
package antivirus.power.security.booster.applock.data.cleansource.model;

import android.os.Parcel;
import android.os.Parcelable;

import antivirus.power.security.booster.applock.R;

import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import java.util.ArrayList;

/**
 * 垃圾分类数据model
 */
public class JunkType extends BaseJunkType implements Parcelable {
    /**
     * A Boolean rather than a boolean so it can hold a third, mixed state (null), which
     * getCheckState sets.
     */
    private Boolean checked;                              //是否勾选
    private boolean selected;                             //是否选中

    /**
     * Both arrays hold six resource ids, so any index from 0 to 5 is valid for either.
     */
    public final static int[] iconResIds =
            {R.mipmap.clean_system_temp_files,
                    R.mipmap.clean_cache_junk,
                    R.mipmap.clean_residual_files,
                    R.mipmap.clean_memory_junk,
                    R.mipmap.clean_obsolete_apks,
                    R.mipmap.clean_ad_junk
            };


    public final static int[] titleResIds =
            {R.string.clean_system_cache,
                    R.string.clean_cache_junk,
                    R.string.clean_residual_files,
                    R.string.clean_memory_junk,
                    R.string.clean_obsolete_apks,
                    R.string.clean_temp_junk};


    public JunkType() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes; readValue restores a null checked as null,
     * which keeps the mixed state. type, size and children are inherited fields.
     */
    protected JunkType(Parcel in) {
        checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        selected = in.readByte() != 0;
        type = in.readInt();
        size = in.readLong();
        children = in.createTypedArrayList(BaseJunk.CREATOR);
    }

    public static final Creator<JunkType> CREATOR = new Creator<JunkType>() {
        @Override
        public JunkType createFromParcel(Parcel in) {
            return new JunkType(in);
        }

        @Override
        public JunkType[] newArray(int size) {
            return new JunkType[size];
        }
    };

    // true when all children are checked, false when none are, null otherwise
    public Boolean getCheckState() {
        if (null == children) children = new ArrayList<>();
        // Both start true and are only ever cleared, so an empty child list counts as all checked
        // and returns true.
        Boolean all = true;
        Boolean none = true;
        for (BaseJunk junk : children) {
            all = all && junk.isChecked();
            none = none && !junk.isChecked();
        }
        // Example: one checked child and one unchecked child clear both all and none, so the
        // method falls through to null.
        if (all) {
            checked = true;
            return true;
        }

        if (none) {
            checked = false;
            return false;
        }

        checked = null;
        return null;
    }

    public void setChildrenChecked(Boolean isChecked) {
        if (null == children) children = new ArrayList<>();
        for (BaseJunk junk : children) {
            junk.setChecked(isChecked);
        }
    }

    /**
     * True once the group's scan result has arrived (set by setSelected).
     */
    public boolean isScanFinished() {
        return selected;
    }

    public void setSelected(boolean check) {
        this.selected = check;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeByte, can carry null.
        dest.writeValue(checked);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(type);
        dest.writeLong(size);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
