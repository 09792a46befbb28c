// Stand-in for the IronSource SDK: callback for each shown impression. Not the real SDK.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
