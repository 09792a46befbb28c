/*
 * Plain config entry with public fields. platformId, adzPlat and virId have getters, while bidding
 * is read straight from its field.
 */
package gson.config.bean.local;

/**
 * A sub-network's virtual id within a platform: its platformId, its adzPlat, its placement id
 * (virId) and whether it takes part in bidding (bidding == 1).
 */
public class VirIds {
    public int platformId;
    public int adzPlat;
    public String virId;
    public int bidding;

    public int getPlatformId() {
        return platformId;
    }

    public int getAdzPlat() {
        return adzPlat;
    }

    public String getVirId() {
        return virId;
    }
}
