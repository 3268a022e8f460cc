package antivirus.power.security.booster.applock.data.search;

/**
 * UI offset helper class
 *
 */
public class SearchOffset {
    private int offset;

    /**
     * @return ui offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset ui offset
     * @return instance of this search offset
     */
    public SearchOffset setOffset(int offset) {
        // Returns this for chaining. Any int, including a negative one, is accepted.
        this.offset = offset;
        return this;
    }
}
