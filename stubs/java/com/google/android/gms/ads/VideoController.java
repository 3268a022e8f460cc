// Stand-in for Google Mobile Ads (ad service, not rebuilt): the video controller of a native ad.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract boolean hasVideoContent();
}
