/*
 * Contract for a banner: load it, show it in a container, set its listener and destroy it.
 */
package ads.mediation.api;

import android.view.ViewGroup;

public interface BannerProvider {

    void load();

    void showIn(ViewGroup group);

    void setListener(AdCallback listener);

    void destroy();

}
