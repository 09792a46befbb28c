// Stand-in for the Vungle SDK: the listener that VungleAds.init answers. Not the real SDK.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
