// Stand-in for the Google Mobile Ads SDK (not served here): the error given when no ad loads.
package com.google.android.gms.ads;

public class LoadAdError {
}
