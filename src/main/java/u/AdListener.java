package u;

/**
 * The listener of a banner adapter.
 */
public interface AdListener extends BaseListener {
}
