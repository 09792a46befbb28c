package s;

/**
 * A server-to-server bid request; the caller sends these fields to the bidder.
 */
public class DFZR_2 {
    public String appId;
    public String placementId;
    public String platId;
    public String adzTag;
    public int instl;
    public String token;
    public String sdkVer;
    public String zKey;
    public int adzType;

    public DFZR_2 setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public DFZR_2 setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public DFZR_2 setPlatId(String platId) {
        this.platId = platId;
        return this;
    }

    public DFZR_2 setAdzTag(String adzTag) {
        this.adzTag = adzTag;
        return this;
    }

    public DFZR_2 setInstl(int instl) {
        this.instl = instl;
        return this;
    }

    public DFZR_2 setToken(String token) {
        this.token = token;
        return this;
    }

    public DFZR_2 setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
        return this;
    }

    public DFZR_2 setzKey(String zKey) {
        this.zKey = zKey;
        return this;
    }

    public DFZR_2 setAdzType(int adzType) {
        this.adzType = adzType;
        return this;
    }
}
