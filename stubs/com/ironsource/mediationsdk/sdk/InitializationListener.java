// Stand-in for the IronSource SDK: callback for the end of init. Not the real SDK.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(IronSourceError error);
}
