package antivirus.power.security.booster.applock.data.search;

/**
 * Class describes search display options
 *
 */
public class SearchDisplayOptions {
    /**
     * Both flags start false until a setter changes them.
     */
    private boolean showHistory;
    private boolean showHotWords;

    /**
     * @return is search history on
     */
    public boolean isShowHistory() {
        return showHistory;
    }

    /**
     * @param showHistory is search history on
     * @return same search display options
     */
    public SearchDisplayOptions setShowHistory(boolean showHistory) {
        // Setters return this, so both options can be set in a single chain.
        this.showHistory = showHistory;
        return this;
    }

    /**
     * @return is hot words on
     */
    public boolean isShowHotWords() {
        return showHotWords;
    }

    /**
     * @param showHotWords is hot words on
     * @return same search display options
     */
    public SearchDisplayOptions setShowHotWords(boolean showHotWords) {
        this.showHotWords = showHotWords;
        return this;
    }
}
