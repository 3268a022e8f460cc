// Stand-in for Google Mobile Ads (ad service, not rebuilt): the view that shows a native ad's video.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
