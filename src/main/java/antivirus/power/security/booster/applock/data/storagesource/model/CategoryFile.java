/*
 * Describes one file in a storage category by its name, path, size, selection state and
 * modification time. It can pass between Android components as a Parcelable, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Natural ordering goes
 * through compareByModifiedTime and puts newer files first. Equality and hashing use name and path
 * and ignore size, selection and time.
 */
package antivirus.power.security.booster.applock.data.storagesource.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CategoryFile implements Parcelable, Comparable {
    private String name;
    private String path;
    private long size;
    private boolean selected;
    private long modifiedTime;

    @Override
    public int compareTo(Object another) {
        // The cast is unchecked, so comparing with an object that is not a CategoryFile throws
        // ClassCastException.
        return compareByModifiedTime((CategoryFile)another);
    }

    public CategoryFile() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (this == object) {
            return true;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        CategoryFile that = (CategoryFile)object;
        // With a null name only paths are compared, and this.path is dereferenced in both
        // branches. A file with a null path therefore throws NullPointerException here.
        if (name == null) {
            return this.path.equals(that.getPath());
        } else {
            return this.name.equals(that.getName()) && this.path.equals(that.getPath());
        }
    }

    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The java.util.Objects.hash(Object...) was added in API level 19.
            if (name == null) {
                return Objects.hash(path);
            } else {
                return Objects.hash(path, name);
            }
        } else {
            if (name == null) {
                path.hashCode();
            }
            // Below API 19 the hash is that of path and name joined as one string, so path "/a"
            // with name "b" hashes like "/ab".
            return (path + name).hashCode();
        }
    }

    /**
     * Read order must stay path, name, size, selected byte, modifiedTime, mirroring writeToParcel.
     * Changing one side alone shifts every later field.
     */
    protected CategoryFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        selected = in.readByte() != 0;
        modifiedTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        // The flag travels as a byte, 1 or 0, and the Parcel constructor treats any nonzero byte
        // as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(modifiedTime);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CategoryFile> CREATOR = new Parcelable.Creator<CategoryFile>() {
        @Override
        public CategoryFile createFromParcel(Parcel in) {
            return new CategoryFile(in);
        }

        @Override
        public CategoryFile[] newArray(int size) {
            return new CategoryFile[size];
        }
    };

    /**
     * Returns 1 when this file is older, so an ascending sort lists newest first. For times 100
     * and 200, the 100 file compared with the 200 file gives 1, which places the 200 file ahead.
     */
    public int compareByModifiedTime(CategoryFile f) {
        if (this.getModifiedTime() < f.getModifiedTime()) {
            return 1;
        } else if (this.getModifiedTime() == f.getModifiedTime()) {
            return 0;
        }

        return -1;
    }
}
