/*
 * Immutable once built: all four values are final, set only in the constructor, and exposed
 * through getters with no setters.
 */
package s;

/**
 * The bidder's reply to a bid request: the creative's payload, the price, and the urls to call when
 * the bid wins (nurl) or loses (lurl).
 */
public class BidResult {
    private final String payLoad;
    private final double price;
    private final String nurl;
    private final String lurl;

    public BidResult(String payLoad, double price, String nurl, String lurl) {
        this.payLoad = payLoad;
        this.price = price;
        this.nurl = nurl;
        this.lurl = lurl;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public double getPrice() {
        return price;
    }

    public String getNurl() {
        return nurl;
    }

    public String getLurl() {
        return lurl;
    }
}
