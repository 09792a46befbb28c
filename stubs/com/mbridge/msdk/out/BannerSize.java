// Stand-in for the Mintegral SDK: the size type and pixel size of a banner. Not the real SDK.
package com.mbridge.msdk.out;

/** Banner size: a size type plus width and height. */
public class BannerSize {
    private final int sizeType;
    private final int width;
    private final int height;

    public BannerSize(int sizeType, int width, int height) {
        this.sizeType = sizeType;
        this.width = width;
        this.height = height;
    }
}
