// Stand-in for the Vungle SDK: the callbacks of an interstitial. Not the real SDK.
package com.vungle.ads;

import androidx.annotation.NonNull;

public interface InterstitialAdListener {
    void onAdLoaded(@NonNull BaseAd baseAd);

    void onAdStart(@NonNull BaseAd baseAd);

    void onAdImpression(@NonNull BaseAd baseAd);

    void onAdEnd(@NonNull BaseAd baseAd);

    void onAdClicked(@NonNull BaseAd baseAd);

    void onAdLeftApplication(@NonNull BaseAd baseAd);

    void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError);

    void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError);
}
