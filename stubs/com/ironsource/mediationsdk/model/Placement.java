// Stand-in for the IronSource SDK: a named placement passed with reward and click callbacks. Not the real SDK.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
