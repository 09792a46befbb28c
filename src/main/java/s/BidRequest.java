/*
 * Mutable holder whose setters each return the same object, so a request can be built in one
 * chain, e.g. new BidRequest().setAppId(a).setPlacementId(p).setInstl(1). Unset String fields stay
 * null and unset int fields stay 0. Every field is also public and can be read or written
 * directly.
 */
package s;

/**
 * A server-to-server bid request; the caller sends these fields to the bidder.
 */
public class BidRequest {
    public String appId;
    public String placementId;
    public String platId;
    public String adzTag;
    public int instl;
    public String token;
    public String sdkVer;
    public String zKey;
    public int adzType;

    public BidRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public BidRequest setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public BidRequest setPlatId(String platId) {
        this.platId = platId;
        return this;
    }

    public BidRequest setAdzTag(String adzTag) {
        this.adzTag = adzTag;
        return this;
    }

    public BidRequest setInstl(int instl) {
        this.instl = instl;
        return this;
    }

    public BidRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public BidRequest setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
        return this;
    }

    /**
     * The setter keeps the name setzKey, with a lower-case z, for the field zKey.
     */
    public BidRequest setzKey(String zKey) {
        this.zKey = zKey;
        return this;
    }

    public BidRequest setAdzType(int adzType) {
        this.adzType = adzType;
        return this;
    }
}
