/*
 * Groups CategoryFile entries under a category name and path. Files start as an empty list, and
 * getFiles returns that same list, so changes made through it alter the category.
 */
package antivirus.power.security.booster.applock.data.storagesource.model;

import java.util.ArrayList;
import java.util.List;

public class StorageCategory {
    private String name;
    private String path;
    private List<CategoryFile> files = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<CategoryFile> getFiles() {
        return files;
    }

    public void addFile(CategoryFile file) {
        files.add(file);
    }

    @Override
    public String toString() {
        // The path has no getter and is only visible through this text, for example "Name:Images
        // Path:/sdcard/DCIM".
        return "Name:" + name + " Path:" + path;
    }
}
