/*
 * Adds one call to the base set; like the base calls, it takes the adapter itself, here as a
 * BaseSplashAdapter.
 */
package u;

import com.jh.adapters.BaseSplashAdapter;

/**
 * The listener of a splash adapter; onFinish tells that the splash is over.
 */
public interface SplashListener extends BaseListener {
    void onFinish(BaseSplashAdapter adapter);
}
