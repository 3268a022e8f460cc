/*
 * Parcelable carrier of a CategoryFile list and an int position, written and read back through
 * Parcel in a fixed order. Instances come from the no-argument constructor with setters or from
 * the nested Builder, which assigns the same values through the setters.
 */
package antivirus.power.security.booster.applock.data.privatephotosource.model;

import android.os.Parcel;
import android.os.Parcelable;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoDetailsModel implements Parcelable {

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PrivatePhotoDetailsModel> CREATOR = new Creator<PrivatePhotoDetailsModel>() {

        @Override
        public PrivatePhotoDetailsModel createFromParcel(Parcel parcel) {
            return new PrivatePhotoDetailsModel(parcel);
        }

        @Override
        public PrivatePhotoDetailsModel[] newArray(int size) {
            return new PrivatePhotoDetailsModel[size];
        }
    };

    private List<CategoryFile> files = new ArrayList<>();
    private int position;

    public PrivatePhotoDetailsModel() {
    }

    protected PrivatePhotoDetailsModel(Parcel parcel) {
        // Fields must be read in the order writeToParcel writes them: typed list first, then the
        // int.
        files = parcel.createTypedArrayList(CategoryFile.CREATOR);
        position = parcel.readInt();
    }

    public List<CategoryFile> getFiles() {
        return files;
    }

    public void setFiles(List<CategoryFile> files) {
        this.files = files;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(files);
        parcel.writeInt(position);
    }

    public static class Builder {
        private List<CategoryFile> files = new ArrayList<>();
        private int position;

        public Builder() {
        }

        public Builder withFiles(List<CategoryFile> files) {
            // Keeps the caller's list reference, and build passes that same reference into the
            // model.
            this.files = files;
            return this;
        }

        public Builder withPosition(int p) {
            this.position = p;
            return this;
        }

        /**
         * Unset fields fall back to an empty list and position 0.
         */
        public PrivatePhotoDetailsModel build() {
            PrivatePhotoDetailsModel easy = new PrivatePhotoDetailsModel();
            easy.setFiles(files);
            easy.setPosition(position);
            return easy;
        }
    }
}
