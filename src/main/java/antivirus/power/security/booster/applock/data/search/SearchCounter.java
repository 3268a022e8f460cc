package antivirus.power.security.booster.applock.data.search;

/**
 * Class describes a search count
 *
 */
public class SearchCounter {
    private int count;

    /**
     * @return search count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count search count
     */
    public void setCount(int count) {
        // There is no bounds check, so negative counts are stored as given.
        this.count = count;
    }

}
