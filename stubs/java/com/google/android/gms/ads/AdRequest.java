// Stand-in for Google Mobile Ads (ad service, not rebuilt): an ad request; every load made with it ends
// as "no fill".
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
