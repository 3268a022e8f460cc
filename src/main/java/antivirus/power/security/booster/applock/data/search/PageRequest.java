package antivirus.power.security.booster.applock.data.search;

/**
 * Page request model
 *
 */
public class PageRequest {
    private int page;

    /**
     * @return ui page ID
     */
    public int getPage() {
        return page;
    }

    /**
     * @param page ui page ID
     * @return instance of request
     */
    public PageRequest setPage(int page) {
        // Returns this, so the request can be built and passed in a single expression.
        this.page = page;
        return this;
    }
}
