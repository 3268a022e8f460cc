/*
 * Contract for three persisted on/off flags (share clicked, feedback clicked and paid), each with
 * a setter and a getter.
 */
package antivirus.power.security.booster.applock.data.settings;

public interface ToggleSettings {
    void setShareClicked(boolean result);
    boolean isShareClicked();

    void setFeedbackClicked(boolean result);
    boolean isFeedbackClicked();

    void setPaid(boolean result);
    boolean isPaid();
}
