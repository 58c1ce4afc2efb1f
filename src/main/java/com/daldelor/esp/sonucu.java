/*
 * Shows a result screen for the integer extras "dogru" and "yanlis". It picks a heading, a text,
 * an image and a seviye label from dogru thresholds, plays a finish sound when settings row 1
 * holds 0, and adds a timestamped row to the veritabani table. Each time it is created it also
 * lowers settings row 2 by one and starts a Google sign-in. A successful sign-in leads to a single
 * read of the player's Firebase node, followed by writes when no skoru is stored or when dogru
 * beats it. Three image buttons open acilis, open GoogleSignInActivity (both pass dogru as
 * "kart"), or open a plain-text share chooser.
 */
package com.daldelor.esp;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.adsdk.sdk.AdManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class sonucu extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Request code that googleSocialLogin passes to startActivityForResult; onActivityResult
     * matches on it.
     */
    private static final int code = 100;
    private GoogleApiClient googleApiClient;
    MediaPlayer mediaPlayer, mediaPlayerbuton;
    /**
     * ses holds the value of settings row 1 and ses2 that of row 2; idsi is the id read from row
     * 2.
     */
    Integer ses, ses2, idsi;
    private AdManager mManager;
    private RelativeLayout layout;
    Integer dogru;
    Integer yanlis;
    String baslik = "";
    String yazi = "";
    /**
     * Only seviye starts as an empty string; ismi and resmi stay null until a sign-in succeeds.
     */
    String ismi,resmi,seviye ="";
    private veritabani db;
    private veritabanises _db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sonucu);
        _db = new veritabanises(this);
        // id is the primary key, so this loop runs at most once. ses2 starts as null, so the
        // update below needs row 2 to exist.
        for (programses cn : _db.getAllprogram(2)) {
            ses2 = cn.getses();
            idsi = cn.getID();
        }
        // lower the value kept in settings row 2 by one
        _db.updatedersler(new programses(2, ses2 - 1));
        // A fresh helper replaces the previous one; both open the same "dbespses" file.
        _db = new veritabanises(this);
        // Both players are created whatever the sound setting is, because onDestroy releases both
        // without checking.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bitissonuc);
        mediaPlayerbuton = MediaPlayer.create(getApplicationContext(), R.raw.buton);

        for (programses cn : _db.getAllprogram(1)) {

            ses = cn.getses();
        }

        // settings row 1: 0 means sound is on
        if (ses == 0) {
            mediaPlayer.start();
            // reset() returns the player to its idle state, so the finish sound plays once for
            // each creation of this screen.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.reset();
                }
            });
        }



        ImageView arkaplan = findViewById(R.id.imageView2e);
        ImageView resim = findViewById(R.id.imageView);
        // The int form of setAlpha takes values from 0 to 255, so 127 is about half opacity.
        arkaplan.setAlpha(127);
        TextView basligim = findViewById(R.id.textView3b);
        TextView dogrum = findViewById(R.id.textView3c);
        TextView yanlisim = findViewById(R.id.textView3d);
        TextView yazim = findViewById(R.id.textView3e);
        // The launching intent must carry extras. getInt gives 0 for a missing key, and 0 falls
        // into the below-8 branch.
        dogru = getIntent().getExtras().getInt("dogru");
        yanlis = getIntent().getExtras().getInt("yanlis");

       // The five conditions are disjoint and cover every integer. For example, dogru 9 selects
       // testsonucu7 and image sonuc2. Values up to 8 use sonuc1 and values of 10 or more use
       // sonuc3.
       if(dogru<8) {
            baslik = getString(R.string.testsonucu4);
            yazi = getString(R.string.testsonucu5);
           seviye = "Hiç Yok";
           resim.setImageDrawable(getResources().getDrawable(R.drawable.sonuc1));
        }
        if(dogru==8) {
            baslik = getString(R.string.testsonucu3);
            yazi = getString(R.string.testsonucu6);
            seviye = "Zayıf Seviyede";
            resim.setImageDrawable(getResources().getDrawable(R.drawable.sonuc1));
        }
        if(dogru==9) {
            baslik = getString(R.string.testsonucu3);
            yazi = getString(R.string.testsonucu7);
            seviye = "Orta Seviyede";
            resim.setImageDrawable(getResources().getDrawable(R.drawable.sonuc2));
        }
        if(dogru==10) {
            baslik = getString(R.string.testsonucu3);
            yazi = getString(R.string.testsonucu8);
            seviye = "İyi Seviyede";
            resim.setImageDrawable(getResources().getDrawable(R.drawable.sonuc3));
        }
        if(dogru>10) {
            baslik = getString(R.string.testsonucu3);
            yazi = getString(R.string.testsonucu9);
            seviye = "Müthiş Düzeyde";
            resim.setImageDrawable(getResources().getDrawable(R.drawable.sonuc3));
        }


        basligim.setText(baslik);
        yazim.setText(yazi);
        // Adding "" makes a String, so the CharSequence overload of setText is used rather than
        // the int resource-id overload.
        dogrum.setText(dogru+"");
        yanlisim.setText(yanlis+"");




        // Asks for an ID token issued for the given web client and for the account's email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();


        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle. It
        // sends unresolved connection failures to onConnectionFailed here.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
       // The sign-in screen is launched on every creation, and its result comes back through
       // onActivityResult.
       googleSocialLogin();

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // Pattern: two-digit day, month, four-digit year, then 24-hour time with seconds.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        db = new veritabani(this);
        // SQLite assigns the id. The four cell columns get empty strings.
        db.addprogram(new program(formattedDate, String.valueOf(dogru), String.valueOf(yanlis), "", "", "", ""));

        ImageView anasayfa = findViewById(R.id.imageViewb);
        ImageView siralama = findViewById(R.id.imageViewa);
        ImageView paylas = findViewById(R.id.imageViewc);

        anasayfa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Row 1 is read again on every click instead of reusing the value from onCreate.
                for (programses cn : _db.getAllprogram(1)) {
                    ses = cn.getses();
                }
                if (ses == 0) {
                    mediaPlayerbuton.start();
                    mediaPlayerbuton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // seekTo(0) rewinds but keeps the player prepared, unlike reset(), so
                            // the button sound can play on later clicks.
                            mediaPlayer.seekTo(0);
                        }
                    });
                }
                Intent intent = new Intent();
                // The next screen receives dogru under the "kart" key.
                intent.putExtra("kart", dogru);
                intent.setClass(getApplicationContext(), acilis.class);
                startActivity(intent);
                // Passing 0 for both animations turns off the transition animation.
                overridePendingTransition(0, 0);

            }
        });

        // Same sound handling as the anasayfa button, but this one opens GoogleSignInActivity.
        siralama.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                for (programses cn : _db.getAllprogram(1)) {
                    ses = cn.getses();
                }
                if (ses == 0) {
                    mediaPlayerbuton.start();
                    mediaPlayerbuton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.seekTo(0);
                        }
                    });
                }
                Intent intent = new Intent();
                intent.putExtra("kart", dogru);
                intent.setClass(getApplicationContext(), GoogleSignInActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

            }
        });

        paylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                for (programses cn : _db.getAllprogram(1)) {
                    ses = cn.getses();
                }

                if (ses == 0) {mediaPlayerbuton.start();}

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text joins konusu2, seviye, linki and konusu3 with spaces. The subject uses
                // the same parts without linki.
                String metin = getString(R.string.konusu2)+" "+seviye+". "+getString(R.string.linki)+" "+getString(R.string.konusu3);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.konusu2)+" "+seviye+". "+getString(R.string.konusu3));
                sendIntent.putExtra(Intent.EXTRA_TEXT, metin);
                sendIntent.setType("text/plain");
                // The chooser, titled with the paylas string, lets the user pick a receiving app.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.paylas)));

            }
        });
    }

    private void googleSocialLogin() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Results for other request codes are left to the superclass only.
        if (requestCode == code) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleResultGoogleSignIn(result);
        }


    }

    private void handleResultGoogleSignIn(GoogleSignInResult result) {

        // A failed sign-in writes nothing.
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            // The account id becomes this player's key under "oyuncu/".
            String g_idi = account.getId().toString();
            String g_maili = account.getEmail().toString();

            // A missing display name falls back to the sonucyazi1 string, and a missing photo
            // address falls back to a fixed image address.
            if (account.getDisplayName() == null) {
                ismi = getString(R.string.sonucyazi1);
            } else {
                ismi = account.getDisplayName();
            }

            if( account.getPhotoUrl() == null){
                resmi = "http://www.quizhost.example/i/esp.png";
            } else {
                resmi = account.getPhotoUrl().toString();
            }

            FirebaseDatabase database2 = FirebaseDatabase.getInstance("https://results-db.example");
            DatabaseReference myRef2 = database2.getReference("oyuncu/" + g_idi);

            // Read from the database
            myRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                // Runs once with the current node. skoru is stored as a string and parsed before
                // comparing, so a tie leaves the node unchanged.
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the current value.

                    String value = dataSnapshot.child("skoru").getValue(String.class);

                    if (value == null) {
                        // Store the player's first score
                        FirebaseDatabase database = FirebaseDatabase.getInstance("https://results-db.example");
                        database.getReference("oyuncu/" + g_idi + "/adi").setValue(ismi);
                        database.getReference("oyuncu/" + g_idi + "/foto").setValue(resmi);
                        database.getReference("oyuncu/" + g_idi + "/maili").setValue(g_maili);
                        // skor is 25 minus dogru: dogru 10 stores "15" and skoru "10". Both values
                        // are stored as strings.
                        database.getReference("oyuncu/" + g_idi + "/skor").setValue(String.valueOf(25 - dogru));
                        database.getReference("oyuncu/" + g_idi + "/skoru").setValue(String.valueOf(dogru));
                    } else if (dogru > Integer.parseInt(value)) {
                        // Overwrite with the new, higher score
                        FirebaseDatabase database = FirebaseDatabase.getInstance("https://results-db.example");
                        // Same five writes as for a first score. Each setValue is sent separately
                        // rather than as one combined update.
                        database.getReference("oyuncu/" + g_idi + "/adi").setValue(ismi);
                        database.getReference("oyuncu/" + g_idi + "/foto").setValue(resmi);
                        database.getReference("oyuncu/" + g_idi + "/maili").setValue(g_maili);
                        database.getReference("oyuncu/" + g_idi + "/skor").setValue(String.valueOf(25 - dogru));
                        database.getReference("oyuncu/" + g_idi + "/skoru").setValue(String.valueOf(dogru));
                    }

                }

                // A failed read is ignored, and no score is written.
                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value

                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        // release() frees the native player resources. Neither player can be used after this.
        mediaPlayer.release();
        mediaPlayerbuton.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Instead of finishing, back starts acilis with a "yok" extra. super is not called, so
        // this activity is not finished here.
        Intent intent = new Intent();
        intent.putExtra("yok", "yok");
        intent.setClass(getApplicationContext(), acilis.class);
        startActivity(intent);

    }

    private void showLeaderboard() {
    }

    /**
     * Failures reported through enableAutoManage are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
