// Stand-in for the IronSource SDK: impression details built from the shown fill. Not the real SDK.
package com.ironsource.mediationsdk.impressionData;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class ImpressionData {
    private final AdInfo adInfo;

    /**
     * Here the impression is built from the shown AdInfo, whereas the real SDK builds it from its
     * own impression data.
     */
    public ImpressionData(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public Double getRevenue() {
        return adInfo.getRevenue();
    }

    public String getAdNetwork() {
        return adInfo.getAdNetwork();
    }

    public String getAdUnit() {
        return adInfo.getAdUnit();
    }

    public String getPrecision() {
        return adInfo.getPrecision();
    }

    public String getInstanceId() {
        return adInfo.getInstanceId();
    }

    @Override
    public String toString() {
        return "ImpressionData{revenue=" + getRevenue() + ", adNetwork=" + getAdNetwork()
                + ", adUnit=" + getAdUnit() + ", precision=" + getPrecision()
                + ", instanceId=" + getInstanceId() + "}";
    }
}
