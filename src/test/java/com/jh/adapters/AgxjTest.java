package com.jh.adapters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AgxjTest {

    @Test
    public void keepsAdsByPlatIdAndIgnoresEmptyIdsAndNullAds() {
        KbZk_2 first = new KbZk_2();
        KbZk_2 second = new KbZk_2();
        agxj_2.putMaxAds("101", first);
        agxj_2.putMaxAds("101", second);
        agxj_2.putMaxAds("", first);
        agxj_2.putMaxAds("102", null);
        assertSame(second, agxj_2.getMaxAds("101"));
        assertNull(agxj_2.getMaxAds("102"));
        assertNull(agxj_2.getMaxAds(""));

        agxj_2.removeMaxAds("101");
        assertNull(agxj_2.getMaxAds("101"));
    }
}
