/*
 * Two callbacks, one for when a page is shown and one for when it is hidden.
 */
package antivirus.power.security.booster.applock.base;

public interface OnPageStateListener {
    void onPageShown();
    void onPageHidden();
}
