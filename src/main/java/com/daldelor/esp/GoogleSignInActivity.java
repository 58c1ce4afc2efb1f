/*
 * Shows a ranked list of up to 50 entries read once from the Firebase "oyuncu" node ordered by
 * "skor", along with a banner ad and an interstitial ad that is shown as soon as it loads.
 * onCreate calls initView before fetchData, so the adapter already wraps mTargetData when the
 * listener fills that same list. fetchData shows a ProgressDialog, and either listener callback
 * dismisses it. A value read through veritabanises decides whether a sound plays on entry, and
 * both MediaPlayers are released in onDestroy.
 */
package com.daldelor.esp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adsdk.sdk.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class GoogleSignInActivity extends Activity {
    private static final String TAG = "";
    private AdManager mManager;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    ArrayList<AndroidTargets> mTargetData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TargetDataAdapter mAdapter;
    ProgressDialog pDialog;
    MediaPlayer mediaPlayer;
    MediaPlayer mediaPlayerbuton;
    Integer ses;
    private veritabanises _db;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_sign_in);
        mAdView=findViewById(R.id.adView);
        initView();
        fetchData();
        _db=new veritabanises(this);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bitissonuc);
        mediaPlayerbuton = MediaPlayer.create(getApplicationContext(), R.raw.buton);
        // ses keeps the value from the last row returned. At least one row must exist, because the
        // ses == 0 check below unboxes it.
        for (programses cn : _db.getAllprogram(1)) {
            ses = cn.getses();
        }
        // The sound plays only when ses is 0. Resetting on completion returns the player to its
        // idle state.
        if (ses == 0) {
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                }
            });
        }

        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The banner and the interstitial load with the same AdRequest. Showing from onAdLoaded
        // means the ad appears as soon as it arrives.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded, so it is shown from here.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(GoogleSignInActivity.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // When loading fails, the reference is cleared and no interstitial is
                        // shown.
                        mInterstitialAd = null;
                    }

                });
        }

    @Override
    protected void onDestroy() {
        // Both players are released even if neither played, since onCreate creates both
        // unconditionally.
        mediaPlayer.release();
        mediaPlayerbuton.release();
        super.onDestroy();
    }



    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter keeps a reference to mTargetData rather than a copy, so fetchData only has
        // to refill the list and notify.
        mAdapter = new TargetDataAdapter(mTargetData);
        mRecyclerView.setAdapter(mAdapter);

    }
    private void fetchData() {
        FirebaseDatabase database = FirebaseDatabase.getInstance("https://results-db.example");

        // orderByChild with limitToFirst(50) returns the 50 children with the lowest skor in
        // ascending order, so row 0 holds the smallest skor.
        Query query = database.getReference().child("oyuncu").orderByChild("skor").limitToFirst(50);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The list is cleared in place, because replacing it would detach it from the
                // adapter.
                mTargetData.clear();
                for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                    mTargetData.add(snapshot1.getValue(AndroidTargets.class));
                }
                mAdapter.notifyDataSetChanged();

                Log.e(TAG, "Data received:" + mTargetData.size());
                // The callback runs on the main thread after fetchData returns, and by then
                // pDialog has been created below.
                pDialog.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "fetchData onCancelled", databaseError.toException());
                pDialog.dismiss();

            }
        });
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.sonucyazi3));
        pDialog.show();
    }
}
