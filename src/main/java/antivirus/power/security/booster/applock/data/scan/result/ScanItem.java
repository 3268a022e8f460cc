/*
 * Mutable holder for one entry of a scan result: text fields for label, summary, description,
 * path, name and package name, plus an int size, an int count and a selected flag. Every field is
 * read and written through plain accessors, with nothing derived, checked or defaulted beyond
 * Java's null, 0 and false. The selected flag has a setter but no getter in this class.
 */
package antivirus.power.security.booster.applock.data.scan.result;

public class ScanItem {

    private String label;

    private String summary;

    private String description;

    private String path;

    private String name;

    /**
     * Held as a plain int, with no unit or range check in this class.
     */
    private int size;

    /**
     * Set and read as given; nothing here keeps it in step with any list or with size.
     */
    private int count;

    private String packageName;

    private boolean selected;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
