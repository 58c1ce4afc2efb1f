// Stand-in for the Google Mobile Ads SDK (not served here): a type that only appears in a signature.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
}
