/*
 * Holds, in one eagerly built instance, the VirIds lists registered per IronSource instance id. It
 * answers two lookups: which placement id a fill's bidding report uses, and which registered
 * VirIds matches a child placement. setIrsVirIds must run for an instance before
 * getIrsVirIdsByUnitid can find anything for it.
 */
package com.jh.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import gson.config.bean.local.VirIds;

/**
 * Maps an IronSource fill to the placement that served it: the instance's own id for an
 * "ironsource" fill, else the sub-network's instance id, and that placement to the VirIds that the
 * platform's config lists for it.
 */
public class IronSourceReportHelper {

    private static final IronSourceReportHelper instance = new IronSourceReportHelper();

    private final HashMap<String, List<VirIds>> irsVirIds = new HashMap<>();

    public static IronSourceReportHelper getInstance() {
        return instance;
    }

    /**
     * Keeps the virtual ids that the platform's config lists for its IronSource instance.
     */
    public void setIrsVirIds(String instanceId, List<VirIds> virIds) {
        // A second call for the same instance id replaces the earlier list.
        irsVirIds.put(instanceId, virIds);
    }

    public String getIrsBiddingReportPid(String adNetwork, String fillInstanceId, t.AdParams adzConfig, String instanceId) {
        // Network "ironsource" with instance "inst_7" gives "inst_7"; network "admob" with fill
        // "admob_9" gives "admob_9".
        if (TextUtils.equals(adNetwork, "ironsource")) {
            return instanceId;
        }
        return fillInstanceId;
    }

    public VirIds getIrsVirIdsByUnitid(String childPlacementId, String instanceId) {
        // An unregistered instance id and a list with no matching virId both give null. If virIds
        // repeat, the first match in the list wins.
        List<VirIds> virIds = irsVirIds.get(instanceId);
        if (virIds == null) {
            return null;
        }
        for (VirIds virId : virIds) {
            if (TextUtils.equals(virId.getVirId(), childPlacementId)) {
                return virId;
            }
        }
        return null;
    }
}
