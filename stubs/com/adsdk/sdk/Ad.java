// Stand-in for the com.adsdk ad SDK (not served here): an ad, as the listener methods name it.
package com.adsdk.sdk;

public class Ad {
}
