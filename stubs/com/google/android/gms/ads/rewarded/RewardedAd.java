// Stand-in for the Google Mobile Ads SDK (not served here): no ad is served, so a load answers
// onAdFailedToLoad, unless a test has called serveNextAdForTest; that one load then succeeds, and
// showing the ad counts as watched to the end and hands the listener its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private static boolean serveNext;

    /** For tests only: the next load gets an ad. */
    public static void serveNextAdForTest() {
        serveNext = true;
    }

    /**
     * Answers inside this call, unlike the SDK, which answers later.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        if (serveNext) {
            serveNext = false;
            callback.onAdLoaded(new RewardedAd());
        } else {
            callback.onAdFailedToLoad(new LoadAdError());
        }
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem());
    }
}
