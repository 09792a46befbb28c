package com.jh.adapters;

/**
 * An ad object that a network adapter keeps in MaxAdsManager under its platId, for a later request
 * of the same platform.
 */
public class MaxAds {
}
