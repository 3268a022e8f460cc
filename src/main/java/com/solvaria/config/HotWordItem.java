package com.solvaria.config;

/**
 * One hot word of the lock-screen library's hot-word grids: its title and its image.
 */
public class HotWordItem {
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
