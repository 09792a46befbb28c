// Stand-in for the Vungle SDK: the options of an ad request (none are read here). Not the real SDK.
package com.vungle.ads;

public class AdConfig {
}
