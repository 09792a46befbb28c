// Stand-in for the Mintegral SDK: the size type and pixel size of a banner. Not the real SDK.
package com.mbridge.msdk.out;

/** Banner size: a size type plus width and height (not read by the stand-in). */
public class BannerSize {
    public BannerSize(int sizeType, int width, int height) {
    }
}
