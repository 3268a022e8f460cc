/*
 * Holds an immutable set of view resource ids that tells AdmobNativeAd which views in an inflated
 * layout receive the headline, body, icon, cover, cover image and call-to-action. Values are
 * gathered in the Builder and copied once by the private constructor. build refuses a zero layout
 * id, and any other id left unset stays 0.
 */
package com.solvaria.ads;

public class NativeAdLayout {
    private int layoutId;
    private int titleId;
    private int coverId;
    private int contentId;
    private int reservedId;
    private int actionTextId;

    private int reservedId2;
    private int reservedId3;
    private int coverImageId;
    private int iconId;

    /**
     * Copies every builder field; the builder has no setter for reservedId, reservedId4 or
     * reservedId5, so those are copied as 0.
     */
    private NativeAdLayout(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        coverId = builder.coverId;
        contentId = builder.contentId;
        reservedId = builder.reservedId;
        actionTextId = builder.actionTextId;
        reservedId2 = builder.reservedId4;
        reservedId3 = builder.reservedId5;
        coverImageId = builder.coverImageId;
        iconId = builder.iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getCoverImageId() {
        return coverImageId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getCoverId() {
        return coverId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getActionTextId() {
        return actionTextId;
    }

    /**
     * A fluent builder: each setter returns this so calls can be chained, as AdmobNativeAd.showIn
     * does.
     */
    public static class Builder {
        private int layoutId;
        private int titleId;
        private int coverId;
        private int contentId;
        private int reservedId;
        private int actionTextId;


        private int reservedId4;
        private int reservedId5;
        private int coverImageId;

        private int iconId;

        public Builder setCoverImageId(int coverImageId) {
            this.coverImageId = coverImageId;
            return this;
        }

        public Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setCoverId(int coverId) {
            this.coverId = coverId;
            return this;
        }

        public Builder setContentId(int contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setActionTextId(int actionTextId) {
            this.actionTextId = actionTextId;
            return this;
        }

        /**
         * 0 is not a valid Android resource id, so an unset layout is refused here instead of
         * failing later when the layout is inflated.
         */
        public NativeAdLayout build() {
            if (this.layoutId == 0) {
                throw new RuntimeException("layoutId must be not null");
            }

            return new NativeAdLayout(this);
        }
    }


}
