/*
 * A plain holder of a score, a label and a type. isPassed combines score and type into a pass or
 * fail result.
 */
package antivirus.power.security.booster.applock.data.endviewsource.model;

public class ResultItem {
    private int score;
    private String label;
    private int type;

    public int getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    // Each type has its own score threshold; unknown types never pass.
    public boolean isPassed() {
        switch (type) {
            case 0:
                return score >= 70;
            case 1:
                return score >= 50;
            case 2:
                // Type 2 is inverted, so a score of 30 passes and 31 fails. For type 0, 69 fails
                // and 70 passes.
                return score <= 30;
            default:
                return false;
        }
    }
}
