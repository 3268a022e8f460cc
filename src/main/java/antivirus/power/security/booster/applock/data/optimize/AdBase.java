package antivirus.power.security.booster.applock.data.optimize;

/**
 * Base class holding the item view type
 */
public class AdBase {
    /**
     * This is 0 unless a subclass constructor or caller sets it.
     */
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
