/*
 * Serializable result record with a title, content text and a list of strings, created through the
 * nested Builder because the title and content setters are private. The Builder collects values by
 * chained calls, and build copies them into a new instance. The list reference is handed over as
 * is, so the Builder and the model share the same list.
 */
package antivirus.power.security.booster.applock.data.wifisource.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WifiResultModel implements Serializable {

    private String tittle;
    private String contain;
    /**
     * Starts as an empty list, but setWrongList, or a Builder given null, can replace it with
     * null.
     */
    private List<String> wrongList = new ArrayList<>();

    public String getTitle() {
        return tittle;
    }

    private void setTitle(String tittle) {
        this.tittle = tittle;
    }

    public String getContent() {
        return contain;
    }

    private void setContent(String contain) {
        this.contain = contain;
    }

    public List<String> getWrongList() {
        return wrongList;
    }

    public void setWrongList(List<String> wrongList) {
        this.wrongList = wrongList;
    }

    @Override
    public String toString() {
        // Only title and content are printed; the list is left out of the text.
        return "WifiResultModel{" +
                ", tittle='" + tittle + '\'' +
                ", contain='" + contain + '\'' +
                '}';
    }

    public static class Builder {
        private String title;
        private String content;
        private List<String> wrongList = new ArrayList<>();

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withWrongList(List<String> wrongList) {
            this.wrongList = wrongList;
            return this;
        }

        public WifiResultModel build() {
            WifiResultModel resultModel = new WifiResultModel();
            resultModel.setTitle(this.title);
            resultModel.setContent(this.content);
            resultModel.setWrongList(this.wrongList);
            return resultModel;
        }
    }
}
