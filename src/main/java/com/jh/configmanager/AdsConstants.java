/*
 * Holds the ad type numbers that zone configs use; 4 marks a video zone, matching
 * AdParams.adzType.
 */
package com.jh.configmanager;

/**
 * Ad types of the zone configs.
 */
public class AdsConstants {
    public static final int ADS_TYPE_VIDEO = 4;
}
