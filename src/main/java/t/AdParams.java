/*
 * Plain holder with public, mutable fields; adzType takes the AdsConstants numbers, 4 for video.
 */
package t;

/**
 * A zone's config: its code and its ad type.
 */
public class AdParams {
    public String adzCode;
    public int adzType;
}
