package com.superx.android.cleanlibrary.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One junk entry found by the scanner: an app's cache folder, a leftover folder, an APK or a temp
 * file (path and size on storage), or a running app (package and memory size). The icon is not
 * parceled.
 */
public class BaseJunk implements Parcelable {

    private String packageName;
    private String name;
    private String description;
    private String path;
    private long size;
    private boolean checked;
    private Drawable icon;

    public BaseJunk() {
    }

    protected BaseJunk(Parcel in) {
        packageName = in.readString();
        name = in.readString();
        description = in.readString();
        path = in.readString();
        size = in.readLong();
        checked = in.readByte() != 0;
    }

    public static final Creator<BaseJunk> CREATOR = new Creator<BaseJunk>() {
        @Override
        public BaseJunk createFromParcel(Parcel in) {
            return new BaseJunk(in);
        }

        @Override
        public BaseJunk[] newArray(int size) {
            return new BaseJunk[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The name shown for the entry: the app's label, or the file or folder name.
     */
    public String getName() {
        return name;
    }

    public void setAppName(String appName) {
        this.name = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * A null (the mixed state of a group check box) unchecks the entry.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked != null && checked;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
