// Stand-in for the Google Mobile Ads SDK (not served here): the reward handed over for a watched ad.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
