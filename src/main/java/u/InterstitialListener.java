package u;

/**
 * The listener of an interstitial adapter.
 */
public interface InterstitialListener extends BaseListener {
}
