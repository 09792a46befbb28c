/*
 * Adds three playback calls to the base set, each passing the RewardedAdapterBase so a reward or
 * completion can be matched to its adapter. RewardedAdapterBase sends them from its notifyVideo
 * methods.
 */
package u;

import com.jh.adapters.RewardedAdapterBase;

/**
 * The listener of a rewarded video adapter.
 */
public interface VideoListener extends BaseListener {
    void onVideoStarted(RewardedAdapterBase adapter);

    void onVideoRewarded(RewardedAdapterBase adapter, String reward);

    void onVideoCompleted(RewardedAdapterBase adapter);
}
