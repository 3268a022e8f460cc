/*
 * Holds one timestamp and the photos grouped under it; the JSON keys are fixed by @SerializedName,
 * so renaming the Java fields does not change the serialized form. The nested builder collects
 * both values and hands them to a new instance through the setters, passing the list reference
 * itself rather than a copy.
 */
package antivirus.power.security.booster.applock.data.lock.photo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DatedPhotoList implements Serializable {
    @SerializedName("dateTime")
    private long dateTime;
    @SerializedName("photoList")
    private List<Photo> photoList = new ArrayList<>();

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public static class DatedPhotoListBuilder {
        private List<Photo> photoList = new ArrayList<>();
        private long dateTime;

        public DatedPhotoListBuilder withPhotoList(List<Photo> photoList) {
            this.photoList = photoList;
            return this;
        }

        public DatedPhotoListBuilder withDateTime(long dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        /**
         * A value never set on the builder keeps its default: dateTime 0 and the builder's own
         * empty list.
         */
        public DatedPhotoList build() {
            DatedPhotoList datedPhotoList = new DatedPhotoList();
            datedPhotoList.setPhotoList(photoList);
            datedPhotoList.setDateTime(dateTime);
            return datedPhotoList;
        }
    }
}
