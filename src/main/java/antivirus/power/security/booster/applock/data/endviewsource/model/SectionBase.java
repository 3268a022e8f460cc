/*
 * Base for sections with an int type set by subclass constructors: 1 results, 2 apps, 4 others.
 */
package antivirus.power.security.booster.applock.data.endviewsource.model;

public class SectionBase {
    protected int type;

    protected void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
