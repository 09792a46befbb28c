package u;

/**
 * The listener of an interstitial adapter.
 */
public interface dWFnY extends BaseListener {
}
