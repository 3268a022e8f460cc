/*
 * Holds one selectable option: a name, a value and a title fixed at construction, plus a checked
 * flag that starts false and is the only field that can change.
 */
package antivirus.power.security.booster.applock.data.option;

public class OptionItem {
    private String name;
    private String value;
    private boolean checked = false;
    /**
     * The constructor always overwrites this default, even with null.
     */
    private String title = "Change language";

    public OptionItem(String name, String value,String title) {
        this.name = name;
        this.value = value;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }
}
