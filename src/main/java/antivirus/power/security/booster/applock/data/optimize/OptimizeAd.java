/*
 * Ad row model whose constructor fixes view type 3; its four package-private string fields are set
 * from within this package and appear in the toString output.
 */
package antivirus.power.security.booster.applock.data.optimize;

/**
 * Optimize ad model
 */
public class OptimizeAd extends AdBase {
    String backgroundUrl;
    String iconUrl;
    String title;
    String description;

    public OptimizeAd() {
        setViewType(3);
    }

    @Override
    public String toString() {
        return "OptimizeAdModel{" +
                "bgUrl='" + backgroundUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + description + '\'' +
                '}';
    }
}
