/*
 * Carries one app entry keyed by package name, with label, process name, size, score, virus
 * description and cloud name, lock and ignore flags, and several paths and texts. It can cross
 * Android component boundaries as a Parcel or as Java-serialized data. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel stores bare values
 * with no names. Two entries count as equal when their package names match.
 */
package antivirus.power.security.booster.applock.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class Security implements Parcelable,Serializable {
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<Security> CREATOR = new Creator<Security>() {
        @Override
        public Security createFromParcel(Parcel source) {
            return new Security(source);
        }

        @Override
        public Security[] newArray(int size) {
            return new Security[size];
        }
    };
    private double mSize;
    private int mClipCount;
    private String mTitle;
    private String mUrl;


    private String mLabel;
    private String mPackageName;
    private String mProcessName;
    private int mScore;
    private String virusDes;
    private String virusNameInCloud;
    private String mClipText;
    private String mApkPath;
    private boolean isSystem;
    private boolean isIgnore;
    private boolean isLock;
    private String mPath;
    private boolean isSafety;

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings, then the double size
     * and int score, then the flag bytes interleaved with path, title, url, clip data and apk
     * path. A byte of 1 reads as true and any other value as false.
     */
    public Security(Parcel source) {

        mLabel = source.readString();
        mPackageName = source.readString();
        mProcessName = source.readString();
        mSize = source.readDouble();
        mScore = source.readInt();

        virusDes = source.readString();
        virusNameInCloud = source.readString();

        isSystem = source.readByte() == 1;
        isLock = source.readByte() == 1;
        mPath = source.readString();
        isSafety = source.readByte() == 1;


        mTitle = source.readString();
        mUrl = source.readString();
        mClipCount = source.readInt();
        mClipText = source.readString();
        isIgnore = source.readByte() == 1;
        mApkPath = source.readString();

    }

    /**
     * Leaves every string null, every number zero and every flag false; toSecurity fills in only
     * package name, label and the lock flag.
     */
    public Security() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLabel);
        dest.writeString(mPackageName);
        dest.writeString(mProcessName);
        dest.writeDouble(mSize);
        dest.writeInt(mScore);

        dest.writeString(virusDes);
        dest.writeString(virusNameInCloud);

        dest.writeByte((byte) (isSystem ? 1 : 0));
        dest.writeByte((byte) (isLock ? 1 : 0));
        dest.writeString(mPath);
        dest.writeByte((byte) (isSafety ? 1 : 0));

        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeInt(mClipCount);
        dest.writeString(mClipText);
        dest.writeByte((byte) (isIgnore ? 1 : 0));
        dest.writeString(mApkPath);
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        this.mScore = score;
    }

    public String getVirusDes() {
        return virusDes;
    }

    public void setVirusDes(String virusDes) {
        this.virusDes = virusDes;
    }

    public String getVirusNameInCloud() {
        return virusNameInCloud;
    }

    public void setVirusNameInCloud(String virusNameInCloud) {
        this.virusNameInCloud = virusNameInCloud;
    }

    public int getClipCount() {
        return mClipCount;
    }

    public void setClipCount(int clipCount) {
        mClipCount = clipCount;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public double getSize() {
        return mSize;
    }

    public void setSize(double size) {
        mSize = size;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }

    public String getClipText() {
        return mClipText;
    }

    public void setClipText(String clipText) {
        mClipText = clipText;
    }

    public String getApkPath() {
        return mApkPath;
    }

    public void setApkPath(String apkPath) {
        mApkPath = apkPath;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof Security)) return false;
        Security s = (Security) o;
        // Compares only package names, so entries differing in label, lock flag or score are
        // equal, and List.contains, remove and indexOf on Security lists match by package; two
        // null package names also compare equal under TextUtils.equals.
        return TextUtils.equals(this.mPackageName,s.mPackageName);
    }
}
