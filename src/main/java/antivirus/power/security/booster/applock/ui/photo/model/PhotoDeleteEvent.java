/*
 * A mutable event posted on EventBus by PrivatePhotoService. With selected false it carries one
 * file, its position and a count. With selected true only that flag is set, so getFile returns
 * null.
 */
package antivirus.power.security.booster.applock.ui.photo.model;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;

public class PhotoDeleteEvent {

    private CategoryFile file;
    /**
     * Stays 0 in the whole-selection form, because the service sets no position then.
     */
    private int position;
    private int count;
    private boolean selected;

    public CategoryFile getFile() {
        return file;
    }

    public void setFile(CategoryFile file) {
        this.file = file;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
