/*
 * Plain holder with public, mutable fields. adIdVals is one comma-separated string that each
 * adapter splits itself.
 */
package t;

import java.util.List;

import gson.config.bean.local.VirIds;

/**
 * A platform's config within a zone: its platId, its ids ("appId,placementId" and the like) and the
 * virtual ids of the sub-networks that it serves.
 */
public class AdPlatConfig {
    public int platId;
    public String adIdVals;
    public List<VirIds> admobPlatVirIds;
}
