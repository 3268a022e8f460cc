/*
 * Describes one photo tied to a package name, with a time, three path strings and a new flag, all
 * under fixed JSON keys. The builder sets every field and adds a fresh random UUID on each build.
 * Equality looks only at the package name and the local path, so two photos with different times,
 * uuids or other paths still count as the same photo.
 */
package antivirus.power.security.booster.applock.data.lock.photo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class Photo implements Serializable {
    @SerializedName("pkgName")
    private String pkgName;
    @SerializedName("time")
    private long time;
    @SerializedName("localSmallPath")
    private String localSmallPath;
    @SerializedName("localPath")
    private String localPath;
    @SerializedName("photoPath")
    private String photoPath;
    @SerializedName("isNew")
    private boolean isNew;
    /**
     * Has a setter but no getter here; the builder is the place that fills it.
     */
    @SerializedName("uuid")
    private String uuid;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocalSmallPath() {
        return localSmallPath;
    }

    public void setLocalSmallPath(String localSmallPath) {
        this.localSmallPath = localSmallPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Pairs with isNew(); both read and write the field serialized under the key "isNew".
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static class PhotoBuilder {
        private String pkgName;
        private long time;
        private String localSmallPath;
        private String localPath;
        private String photoPath;
        private boolean isNew;

        public PhotoBuilder withPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public PhotoBuilder withTime(long time) {
            this.time = time;
            return this;
        }

        public PhotoBuilder withLocalSmallPath(String localSmallPath) {
            this.localSmallPath = localSmallPath;
            return this;
        }

        public PhotoBuilder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public PhotoBuilder withPhotoPath(String photoPath) {
            this.photoPath = photoPath;
            return this;
        }

        public PhotoBuilder withNew(boolean aNew) {
            isNew = aNew;
            return this;
        }

        /**
         * Each call makes a new random UUID, so two photos built from the same builder get
         * different uuids yet are still equal under equals.
         */
        public Photo build() {
            Photo photo = new Photo();
            photo.setPkgName(pkgName);
            photo.setTime(time);
            photo.setLocalSmallPath(localSmallPath);
            photo.setLocalPath(localPath);
            photo.setPhotoPath(photoPath);
            photo.setNew(isNew);
            // UUID.randomUUID gives a version 4 random identifier, stored as its 36-character
            // string form.
            photo.setUuid(UUID.randomUUID().toString());
            return photo;
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal. For example, photos with pkgName "a" and
     * localPath null on both sides are equal, while the same pkgName with localPaths "/x" and "/y"
     * are not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Photo)) return false;
        Photo that = (Photo) obj;
        return TextUtils.equals(pkgName, that.getPkgName())
                && TextUtils.equals(localPath, that.getLocalPath());
    }
}
