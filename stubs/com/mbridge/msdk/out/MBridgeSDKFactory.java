// Stand-in for the Mintegral SDK: hands out the one shared SDK object. Not the real SDK.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

/** Gives access to the shared {@link MBridgeSDK}. */
public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
