/*
 * Immutable set of resource ids that NativeAd uses to inflate and fill its native ad layout,
 * filled through the nested Builder. NativeAd inflates the value of build() as the layout
 * resource. It reads getLayoutId() as the headline text, getTitleId() as the media container and
 * getMediaId() as the fallback image. The other getters map to the icon, body and call to action.
 */
package ads.mediation.api;

public class AdConfig {

    /**
     * This value is returned by build(), not by a getter with a matching name, and NativeAd passes
     * it to LayoutInflater.inflate.
     */
    private int adType;

    private int layoutId;
    private int iconId;
    private int titleId;
    private int bodyId;
    private int callToActionId;
    private int mediaId;

    /**
     * Copies every field from the builder, so later builder changes do not alter this config.
     */
    public AdConfig(Builder builder) {
        adType = builder.adType;
        layoutId = builder.layoutId;
        iconId = builder.iconId;
        titleId = builder.titleId;
        bodyId = builder.bodyId;
        callToActionId = builder.callToActionId;
        mediaId = builder.mediaId;
    }


    public int build() {
        return adType;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getBodyId() {
        return bodyId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public static class Builder {
        /**
         * Any field left unset keeps the int default of 0, and NativeAd still passes it on as a
         * resource id.
         */
        private int adType;

        private int layoutId;
        private int iconId;
        private int titleId;
        private int bodyId;
        private int callToActionId;
        private int mediaId;


        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        public Builder setCallToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }

    }

}
