package antivirus.power.security.booster.applock.data.search;

/**
 * HotWord model
 *
 */
public class HotWord {
    private String text;
    private boolean hot;

    /**
     * @return hot word text
     */
    public String getText() {
        // This can be null, since nothing in this class assigns text.
        return text;
    }

    /**
     * @return is it hot or not
     */
    public boolean isHot() {
        return hot;
    }
}
