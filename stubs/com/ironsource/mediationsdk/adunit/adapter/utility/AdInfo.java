// Stand-in for the IronSource SDK: describes one rewarded video fill. Not the real SDK.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adNetwork;
    private final String instanceId;
    private final double revenue;

    public AdInfo(String adNetwork, String instanceId, double revenue) {
        this.adNetwork = adNetwork;
        this.instanceId = instanceId;
        this.revenue = revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    // Only rewarded video exists in this stand-in.
    public String getAdUnit() {
        return "rewarded_video";
    }

    public String getInstanceName() {
        return adNetwork + "_" + instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public double getRevenue() {
        return revenue;
    }

    /**
     * Here the value comes from revenue alone (0.5 gives BID, 0 gives UNDISCLOSED), unlike the
     * real SDK, which reports a server value.
     */
    public String getPrecision() {
        return revenue > 0 ? "BID" : "UNDISCLOSED";
    }
}
