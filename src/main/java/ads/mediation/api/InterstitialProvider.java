/*
 * Contract for a full-screen ad: load it, show it, set its listener and destroy it.
 */
package ads.mediation.api;

public interface InterstitialProvider {

    void load();

    void show();

    void setListener(AdCallback listener);

    void destroy();

}
