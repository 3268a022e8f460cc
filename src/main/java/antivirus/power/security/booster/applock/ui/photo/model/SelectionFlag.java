/*
 * An immutable holder for one checked state, fixed when the object is constructed.
 */
package antivirus.power.security.booster.applock.ui.photo.model;

public class SelectionFlag {

    private boolean checked;

    public SelectionFlag(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

}
