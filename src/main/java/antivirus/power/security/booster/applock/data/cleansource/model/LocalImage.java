/*
 * Describes one local image (title, path, date added, orientation, thumbnail path, position and
 * two selection flags) and lets it travel through a Parcel. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package antivirus.power.security.booster.applock.data.cleansource.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地图像
 */
public class LocalImage implements Parcelable{

    private String title;
    private String path;
    private long dateAdded;
    private boolean selected;
    private boolean checked;
    private int orientation;
    private String thumbnailPath;
    /**
     * Package-private, unlike the other fields, so same-package code can set it directly.
     */
    int position;

    public LocalImage() {
    }

    /**
     * The read order differs from the field declaration order: position comes right after path.
     * Reordering one side only would put values into the wrong fields.
     */
    protected LocalImage(Parcel in) {
        title = in.readString();
        path = in.readString();
        position = in.readInt();
        dateAdded = in.readLong();
        // Booleans travel as single bytes; any nonzero byte reads back as true.
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
        thumbnailPath = in.readString();
        orientation = in.readInt();
    }

    public static final Creator<LocalImage> CREATOR = new Creator<LocalImage>() {
        @Override
        public LocalImage createFromParcel(Parcel in) {
            return new LocalImage(in);
        }

        @Override
        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeInt(position);
        dest.writeLong(dateAdded);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(thumbnailPath);
        dest.writeInt(orientation);
    }
}
