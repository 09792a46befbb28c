/*
 * Checks that MaxAdsManager's static methods keep one MaxAds per platform id. A second put for the
 * same id replaces the first, and an empty id or a null ad is never stored. Removing the id clears
 * the entry, so "101" does not stay behind for other tests.
 */
package com.jh.adapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MaxAdsManagerTest {

    @Test
    public void keepsAdsByPlatIdAndIgnoresEmptyIdsAndNullAds() {
        MaxAds first = new MaxAds();
        MaxAds second = new MaxAds();
        MaxAdsManager.putMaxAds("101", first);
        MaxAdsManager.putMaxAds("101", second);
        MaxAdsManager.putMaxAds("", first);
        MaxAdsManager.putMaxAds("102", null);
        assertSame(second, MaxAdsManager.getMaxAds("101"));
        assertNull(MaxAdsManager.getMaxAds("102"));
        assertNull(MaxAdsManager.getMaxAds(""));

        MaxAdsManager.removeMaxAds("101");
        assertNull(MaxAdsManager.getMaxAds("101"));
    }
}
