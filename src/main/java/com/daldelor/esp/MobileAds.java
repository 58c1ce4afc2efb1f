/*
 * Static methods with empty bodies that take acilis or baslaa arguments. Calling any of them has
 * no effect.
 */
package com.daldelor.esp;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(acilis salla, String str) {

    }

    public static void getRewardedVideoAdInstance(acilis acilis) {
    }
    public static void initialize(baslaa check, OnInitializationCompleteListener onInitializationCompleteListener) {

    }
}
