/*
 * Shows the history screen: a banner ad, an interstitial shown as soon as it loads, and a list of
 * the rows the local database returns for "a", drawn by ContactImageAdapter with R.layout.list.
 * Back leads to acilis.
 */
package com.daldelor.esp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class gecmis extends Activity implements AdListener {

    private AdManager mManager;
	private RelativeLayout layout;
    private AdView mAdView;
	private veritabani _db;
	private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gecmis);
		mAdView = findViewById(R.id.adView);
		// One AdRequest serves both the banner and the interstitial load.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The load finishes asynchronously, so the interstitial is shown from its callback.
		InterstitialAd.load(gecmis.this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
			new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd interstitialAd) {
					mInterstitialAd = interstitialAd;
					if (mInterstitialAd != null) {
						mInterstitialAd.show(gecmis.this);
					}
				}
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					mInterstitialAd = null;
				}
			});

		_db = new veritabani(this);
		ArrayList<program> products = new ArrayList<program>();

		ListView listView = findViewById(R.id.listView1);

		// A new adapter is set on each row over the same growing list, so the last one holds every
		// row; with no rows, no adapter is set at all.
		for (final program cn : _db.getAllprogram("a")) {
			products.add(cn);
			listView.setAdapter(
					new ContactImageAdapter(this, R.layout.list, products));
		}
    }
	@Override
	public void onBackPressed() {
		// Back starts acilis with a "yok" extra instead of running the default back behaviour, so
		// this screen is not finished here.
		Intent intent = new Intent();
		intent.putExtra("yok", "yok");
		intent.setClass(getApplicationContext(), acilis.class);
		startActivity(intent);
	}

    @Override
    public void adClicked() {
    }

	@Override
	public void adClosed(Ad arg0, boolean arg1) {
	}

	@Override
	public void adLoadSucceeded(Ad arg0) {
	}

	@Override
	public void adShown(Ad arg0, boolean arg1) {
	}

	@Override
	public void noAdFound() {
	}
}
