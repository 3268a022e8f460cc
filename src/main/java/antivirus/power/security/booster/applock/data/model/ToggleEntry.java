/*
 * Couples a text label with an on/off state, both changed through plain accessors; a new entry
 * starts with a null label and inactive.
 */
package antivirus.power.security.booster.applock.data.model;

public class ToggleEntry {

    private String label;
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
