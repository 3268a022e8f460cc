/*
 * Pairs a list of photos with an int position. The list is serialized under the key "photoList".
 * The position has no @SerializedName, so Gson uses the field name itself. The builder passes the
 * given list reference straight through.
 */
package antivirus.power.security.booster.applock.data.lock.photo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoDetails implements Serializable {
    @SerializedName("photoList")
    private List<Photo> detailsList = new ArrayList<>();
    /**
     * Nothing here keeps this inside the bounds of detailsList; it is stored as given, including
     * negatives.
     */
    private int position;

    public List<Photo> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<Photo> detailsList) {
        this.detailsList = detailsList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class PhotoDetailsBuilder {
        private List<Photo> detailsList = new ArrayList<>();
        private int position;

        public PhotoDetailsBuilder withDetailsList(List<Photo> detailsList) {
            this.detailsList = detailsList;
            return this;
        }

        public PhotoDetailsBuilder withPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * A position never set on the builder stays 0, and an unset list stays the builder's empty
         * list.
         */
        public PhotoDetails build() {
            PhotoDetails photoDetails = new PhotoDetails();
            photoDetails.setDetailsList(detailsList);
            photoDetails.setPosition(position);
            return photoDetails;
        }
    }
}
