package antivirus.power.security.booster.applock.data.optimize;

/**
 * Class describes native ad model
 */
public class NativeAdModel extends AdBase {
    /**
     * There are no setters, so these fields stay 0 or null unless assigned from outside normal
     * calls.
     */
    private int priority;
    private String headline;
    private String subtitle;
    private String actionText;
    private int width;
    private int height;

    /**
     * View type 0 is also the int default, so a bare AdBase reports the same type.
     */
    public NativeAdModel() {
        setViewType(0);
    }

    /**
     * An advice row of the device report: background and icon drawables, texts, and the advice
     * type (0 to 8) the fragment acts on when the row is tapped.
     */
    public NativeAdModel(int priority, int width, String headline, String subtitle, String actionText, int height) {
        setViewType(0);
        this.priority = priority;
        this.width = width;
        this.headline = headline;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.height = height;
    }

    /**
     * @return ad height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return ad width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return ad priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @return ad headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * @return ad sub title
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return ad action text
     */
    public String getActionText() {
        return actionText;
    }
}
