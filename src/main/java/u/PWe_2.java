package u;

/**
 * The listener of a banner adapter.
 */
public interface PWe_2 extends BaseListener {
}
