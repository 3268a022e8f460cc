/*
 * Holds the data for one item: title, content, a resource id, image and tag arrays, three flags,
 * an int type, a HotWord list and an action string. As a Parcelable it moves between Android
 * components: writeToParcel and the Parcel constructor handle the same eleven fields in one fixed
 * order, and CREATOR rebuilds instances. Title, content and resId have private setters, so apart
 * from the parcel path they are set only through the nested Builder.
 */
package antivirus.power.security.booster.applock.data.endviewsource.model;

import android.os.Parcel;
import android.os.Parcelable;

import antivirus.power.security.booster.applock.data.hotword.HotWord;

import java.util.ArrayList;
import java.util.List;

public class EndViewModel implements Parcelable {
    private String title;
    private String content;
    private int resId;
    private String[] images;
    private String[] tags;
    private boolean visible;
    private boolean pinned;
    private boolean checked;
    private int type;
    private List<HotWord> items;
    private String action;

    public EndViewModel() {
    }

    /**
     * CREATOR calls this constructor. It reads the fields back in the exact order writeToParcel
     * wrote them (resId, title, content, images, tags, visible, type, items, action, pinned,
     * checked). Parcel keeps no field names, so changing the order on one side alone shifts every
     * later read.
     */
    protected EndViewModel(Parcel in) {
        resId = in.readInt();
        title = in.readString();
        content = in.readString();
        images = in.createStringArray();
        tags = in.createStringArray();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        visible = in.readByte() != 0;
        type = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is made first. HotWord's
        // class loader is passed so the list elements can be rebuilt.
        items = new ArrayList<>();
        in.readList(items, HotWord.class.getClassLoader());
        action = in.readString();
        pinned = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Private, so title, content and resId are set only by Builder.build or the Parcel
     * constructor.
     */
    private void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    private void setContent(String content) {
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    private void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<HotWord> getItems() {
        return items;
    }

    public void setItems(List<HotWord> items) {
        this.items = items;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        // Shows only resId, title, content and type; the arrays, flags, items and action are left
        // out.
        return "EndViewModel{" +
                "resId=" + resId +
                ", tittle='" + title + '\'' +
                ", contain='" + content + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in the Parcel constructor. A new field must go at the
        // same position in both.
        dest.writeInt(resId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringArray(images);
        dest.writeStringArray(tags);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(type);
        dest.writeList(items);
        dest.writeString(action);
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Lets Android rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<EndViewModel> CREATOR = new Creator<EndViewModel>() {
        @Override
        public EndViewModel createFromParcel(Parcel in) {
            return new EndViewModel(in);
        }

        @Override
        public EndViewModel[] newArray(int size) {
            return new EndViewModel[size];
        }
    };

    /**
     * Collects values through chained setters that each return this, and build copies them into a
     * new model. Fields never set keep Java defaults: null, 0 or false.
     */
    public static class Builder {
        private String title;
        private String content;
        private String[] images;
        private String[] tags;
        private int resId;
        private boolean visible;
        private boolean pinned;
        private boolean checked;
        private int type;
        private List<HotWord> items;
        private String action;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String contain) {
            this.content = contain;
            return this;
        }

        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        /**
         * The array reference is stored as given, not copied, so the built model shares it with
         * the caller.
         */
        public Builder setImages(String[] images) {
            this.images = images;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setPinned(boolean pinned) {
            this.pinned = pinned;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setItems(List<HotWord> items) {
            this.items = items;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        /**
         * Each call makes a fresh model, but every model built from the same Builder shares its
         * items list and arrays.
         */
        public EndViewModel build() {
            EndViewModel model = new EndViewModel();
            model.setResId(resId);
            model.setTitle(title);
            model.setContent(content);
            model.setImages(images);
            model.setVisible(visible);
            model.setType(type);
            model.setItems(items);
            model.setAction(action);
            model.setTags(tags);
            model.setPinned(pinned);
            model.setChecked(checked);
            return model;
        }
    }
}
