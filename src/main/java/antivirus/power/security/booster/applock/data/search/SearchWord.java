package antivirus.power.security.booster.applock.data.search;

import com.google.gson.annotations.SerializedName;

/**
 * SearchWord model
 *
 */
public class SearchWord {
    /**
     * These annotations fix the JSON key names. Renaming a field keeps the key, but editing a
     * string breaks matching with existing JSON.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    @SerializedName("source")
    private String source;

    /**
     * This key and the two flag keys are camelCase, unlike cover_image_url, so keep each one
     * exactly as written.
     */
    @SerializedName("searchUrl")
    private String searchUrl;

    /**
     * Gson leaves this false when the key is absent from the JSON.
     */
    @SerializedName("isHotWord")
    private boolean hotWord;

    /**
     * This also defaults to false when the key is missing.
     */
    @SerializedName("isVerifyPassword")
    private boolean verifyPassword;

    /**
     * @return search word title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title search word title
     * @return search word model
     */
    public SearchWord setTitle(String title) {
        // Setters return this, so a model can be built in one chained expression.
        this.title = title;
        return this;
    }

    /**
     * @return search word keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @param keyword search word keyword
     * @return search word model
     */
    public SearchWord setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * @return search word cover image url
     */
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    /**
     * @param coverImageUrl search word cover image url
     * @return search word model
     */
    public SearchWord setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
        return this;
    }

    /**
     * @return search word source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source search word source
     * @return search word model
     */
    public SearchWord setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * @return search word search url
     */
    public String getSearchUrl() {
        return searchUrl;
    }

    /**
     * @param searchUrl search word search url
     * @return search word model
     */
    public SearchWord setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
        return this;
    }

    /**
     * @return is search word is hot word
     */
    public boolean isHotWord() {
        return hotWord;
    }

    /**
     * @param hotWord is search word is hot word
     * @return search word model
     */
    public SearchWord setHotWord(boolean hotWord) {
        this.hotWord = hotWord;
        return this;
    }

    /**
     * @return does search word need password verification
     */
    public boolean isVerifyPassword() {
        return verifyPassword;
    }

    /**
     * @param verifyPassword does search word need password verification
     * @return search word model
     */
    public SearchWord setVerifyPassword(boolean verifyPassword) {
        this.verifyPassword = verifyPassword;
        return this;
    }
}
