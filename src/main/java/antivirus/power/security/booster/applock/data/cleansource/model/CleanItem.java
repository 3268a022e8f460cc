/*
 * Plain mutable holder for one cleanable entry: a name, icon, path, size, count and description,
 * each set and read through its own accessor pair with no checks and no derived values.
 */
package antivirus.power.security.booster.applock.data.cleansource.model;

import android.graphics.drawable.Drawable;

public class CleanItem {
   private String name;
   private Drawable icon;
   private String path;
    /**
     * Held as a long; it starts at 0 and the setter accepts any value, negatives included.
     */
    private long size;
   private int count;
   private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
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
}
