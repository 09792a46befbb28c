// Stand-in for the Mintegral SDK: receives the result of SDK init. Not the real SDK.
package com.mbridge.msdk.out;

/** Init result callbacks, delivered on the main looper. */
public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMsg);
}
