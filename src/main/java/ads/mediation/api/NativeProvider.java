/*
 * Contract for a native ad whose load takes the AdConfig used to render it.
 */
package ads.mediation.api;

import android.view.ViewGroup;

public interface NativeProvider {

    void load(AdConfig config);

    void showIn(ViewGroup group);

    void setListener(AdCallback listener);

    void destroy();


}
