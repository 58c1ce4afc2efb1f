// Stand-in for the com.adsdk ad SDK (not served here): only the type of fields that nothing sets.
package com.adsdk.sdk;

public class AdManager {
}
