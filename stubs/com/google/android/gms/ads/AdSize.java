package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (ads can't be had here): a banner's size in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Width and height are not kept.
     */
    public AdSize(int width, int height) {
    }
}
