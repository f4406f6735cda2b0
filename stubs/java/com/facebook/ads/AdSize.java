// Stand-in for Facebook Audience Network's AdSize: the banner sizes, in dp.
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    /**
     * The width is kept, but there is no getWidth, unlike the real AdSize.
     */
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
