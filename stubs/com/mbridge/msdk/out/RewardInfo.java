// Stand-in for the Mintegral SDK: the reward info passed when an ad closes. Not the real SDK.
package com.mbridge.msdk.out;

/** Empty reward info. */
public class RewardInfo {
    public RewardInfo() {
    }
}
