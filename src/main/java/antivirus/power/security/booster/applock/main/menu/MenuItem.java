/*
 * Holds one menu entry. Each setter returns the same instance so calls can be chained. Unset ints
 * read 0, and an unset enabled reads false.
 */
package antivirus.power.security.booster.applock.main.menu;

public class MenuItem {
    /**
     * Resource ids for the icon and title. A type-1 entry leaves both at 0.
     */
    private int iconRes;
    private int titleRes;
    /**
     * The index among type-0 entries of one list, not the index in the list itself.
     */
    private int position;
    private int viewType;
    private boolean enabled;

    public int getViewType() {
        return this.viewType;
    }

    public MenuItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public int getPosition() {
        return this.position;
    }

    public MenuItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public MenuItem setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public MenuItem setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
