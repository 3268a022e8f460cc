package antivirus.power.security.booster.applock.data.search;

/**
 * SearchLimit model
 *
 */
public class SearchLimit {
    private int limit;

    /**
     * @return search limit
     */
    public int getLimit() {
        return limit;
    }

    /**
     *
     * @param limit search limit
     */
    public void setLimit(int limit) {
        // Stored as given. Zero or negative limits are not rejected here.
        this.limit = limit;
    }
}
