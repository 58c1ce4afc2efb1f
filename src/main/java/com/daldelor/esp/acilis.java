/*
 * Runs the opening screen: looping music, a start button gated by a count of lives, links to
 * history, the leaderboard and sign-out, and an overlay that trades a rewarded ad for an extra
 * life. Two rows of veritabanises hold the shared state. Row 1 is the sound flag, where 0 or a
 * missing row means on and 1 means off. Row 2 holds the lives left and defaults to 1. onCreate
 * seeds those rows, reads them into ses and ses2, and starts Google sign-in, whose result flows
 * through onActivityResult to handleResultGoogleSignIn. Click handlers re-read the sound flag each
 * time, but ses2 is read only in onCreate, so any handler that changes lives restarts this
 * activity.
 */
package com.daldelor.esp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class acilis extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Looping background music from R.raw.acilis; it is paused when another screen opens and
	 * started again in onResume if sound is on.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Click sound from R.raw.buton, played on taps only while the sound flag is on.
	 */
	MediaPlayer mediaPlayerbuton;
	/**
	 * Sound flag from row 1: null or 0 means sound on, 1 means off. Handlers reload it from the
	 * database before each use.
	 */
	Integer ses;
	/**
	 * Lives left, read from row 2 in onCreate only; 0 blocks the start button.
	 */
	Integer ses2;
	Integer ses2s;
	Integer idsi;
	private veritabanises _db;
	/**
	 * Stays null until the load callback delivers an ad, and goes back to null if loading fails;
	 * the confirm button checks it before showing.
	 */
	private RewardedAd rewardedAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// permitAll lifts the main-thread network ban. handleResultGoogleSignIn downloads the
		// profile photo on a thread of its own, so it does not rest on this policy.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		setContentView(R.layout.activity_acilis);
		// Loading begins at once, so an ad may already be ready when the user confirms on the
		// overlay.
		RewardedAd.load(
				this,
				"YOUR_REWARDED_AD_UNIT_ID",
				new AdRequest.Builder().build(),
				new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError adError) {
						rewardedAd = null;
					}
					@Override
					public void onAdLoaded(RewardedAd ad) {
						rewardedAd = ad;
					}
				});
		ImageView cankalc = findViewById(R.id.imageViewdu);
		cankalc.setOnClickListener(new View.OnClickListener() {
									   @Override
									   public void onClick(View v) {
										   // Refreshes the sound flag; the loop keeps the value of
										   // the last row returned.
										   for (programses cn2 : _db.getAllprogram(1)) {
											   ses = cn2.getses();
										   }
										   if (ses == null || ses == 0) {
											   mediaPlayerbuton.start();
											   // Rewinding on completion lets the next tap play the
											   // click sound from the start.
											   mediaPlayerbuton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
												   @Override
												   public void onCompletion(MediaPlayer mPlayer) {
													   mPlayer.seekTo(0);
												   }
											   });
										   }
										   // Opens the exit/out-of-lives overlay.
										   ImageView karart = findViewById(R.id.karart);
                                           ImageView cikis = findViewById(R.id.cikis);
                                           ImageView cikisonay = findViewById(R.id.cikisonay);
                                           ImageView cikisred = findViewById(R.id.cikisred);
                                           TextView textView = findViewById(R.id.textView);
                                           TextView textView2 = findViewById(R.id.textView2);
                                           karart.setVisibility(View.VISIBLE);
                                           cikis.setVisibility(View.VISIBLE);
                                           cikisonay.setVisibility(View.VISIBLE);
                                           cikisred.setVisibility(View.VISIBLE);
                                           textView.setVisibility(View.VISIBLE);
                                           textView2.setVisibility(View.VISIBLE);
									   }
								   });

		// Asks for an ID token and the email address. enableAutoManage ties the client's
		// connection to this activity's lifecycle and sends unresolved failures to
		// onConnectionFailed.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions
				.DEFAULT_SIGN_IN).requestIdToken("YOUR_SERVER_CLIENT_ID")
				.requestEmail().build();
		googleApiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this, this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();
        // Sign-in launches on every onCreate, including the restarts after a reward or a sign-out;
        // its result comes back through onActivityResult under request code 100.
        googleSocialLogin();

		mediaPlayerbuton = MediaPlayer.create(getApplicationContext(), R.raw.buton);
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.acilis);
		mediaPlayer.setLooping(true);
		ImageView basla = findViewById(R.id.imageViewa);
		basla.setImageDrawable(getResources().getDrawable(R.drawable.acilisbutonbasla));

		// Seeds row 1 when it is missing. Example: on a first launch the loop finds no row, ses
		// stays null, and programses(1, 0) is added, so sound starts on.
		_db = new veritabanises(this);
		for (programses cn : _db.getAllprogram(1)) {
			ses = cn.getses();
			idsi = cn.getID();
		}
		if (ses == null) {
			_db.addprogram(new programses(1, 0));
		}

		// Seeds row 2 with one life when it is missing.
		_db = new veritabanises(this);
		for (programses cn : _db.getAllprogram(2)) {
			ses2 = cn.getses();
			idsi = cn.getID();
		}
		if (ses2 == null) {
			_db.addprogram(new programses(2, 1));
		}

        // Reads row 2 again, so on a first launch ses2 holds the 1 just inserted rather than null;
        // the text and the unboxing compare below both need that value.
        _db = new veritabanises(this);
        for (programses cn : _db.getAllprogram(2)) {
            ses2 = cn.getses();
            idsi = cn.getID();
        }
        TextView kalan = findViewById(R.id.yanlisim);
        kalan.setText(ses2 + "");

        // With 0 lives the start button shows another drawable, and tapping it shows the
        // cankalmadi toast instead of starting a game.
        if (ses2 == 0) {
			basla.setImageDrawable(getResources().getDrawable(R.drawable.acilisbutonbasla22));
		}

		ImageView imgses = findViewById(R.id.imageViewd);
		// ses still holds the onCreate value here: missing or 0 starts the music, anything else
		// shows the muted icon.
		if (ses == null || ses == 0) {
			imgses.setImageDrawable(getResources().getDrawable(R.drawable.acilisbutonses));
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mPlayer) {
					mPlayer.reset();
				}
			});
		} else {
			imgses.setImageDrawable(getResources().getDrawable(R.drawable.acilisbutonseskes));
		}

		// Toggles sound: reads the flag, writes the opposite to row 1, swaps the icon, and pauses
		// or starts the music. Example: with flag 0, a tap writes 1, shows the muted icon and
		// pauses.
		imgses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This click sound plays on every toggle tap, whatever the flag, because it runs
				// before the flag is read.
				mediaPlayerbuton.start();
				for (programses cn2 : _db.getAllprogram(1)) {
					ses = cn2.getses();
				}
				ImageView imgses = findViewById(R.id.imageViewd);
				if (ses == null || ses == 0) {
					_db.updatedersler(new programses(1, 1));
					imgses.setImageDrawable(getResources().getDrawable(R.drawable.acilisbutonseskes));
					mediaPlayer.pause();
				} else {
					_db.updatedersler(new programses(1, 0));
					imgses.setImageDrawable(getResources().getDrawable(R.drawable.acilisbutonses));
					mediaPlayer.start();
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mPlayer) {
							mPlayer.reset();
						}
					});
				}
			}
		});

		// Start button. ses2 comes from onCreate, so a lives change shows here only after this
		// activity is recreated.
		basla.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (programses cn2 : _db.getAllprogram(1)) {
					ses = cn2.getses();
				}
				if (ses == null || ses == 0) {
					mediaPlayerbuton.start();
					mediaPlayerbuton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mPlayer) {
							mPlayer.seekTo(0);
						}
					});
				}
				if (ses2 == 0) {Toast.makeText(getApplicationContext(), acilis.this.getString(R.string.cankalmadi), Toast.LENGTH_LONG).show();}
				else
				{
					Intent intent = new Intent();
					// Passes kart = 0 to baslaa and pauses the music, which onResume restarts on
					// return if sound is on.
					intent.putExtra("kart", 0);
					intent.setClass(getApplicationContext(), baslaa.class);
					startActivity(intent);
					mediaPlayer.pause();
				}
			}
		});

		ImageView gecmis = findViewById(R.id.imageViewb);
		gecmis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (programses cn2 : _db.getAllprogram(1)) {
					ses = cn2.getses();
				}
				if (ses == null || ses == 0) {
					mediaPlayerbuton.start();
					mediaPlayerbuton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mPlayer) {
							mPlayer.seekTo(0);
						}
					});
				}
				// Opens the history screen; the music stays paused until onResume.
				Intent intent = new Intent();
				intent.putExtra("kart", 0);
				intent.setClass(getApplicationContext(), gecmis.class);
				startActivity(intent);
				mediaPlayer.pause();
			}
		});

		// Opens GoogleSignInActivity with no transition animation. The music is not paused here,
		// so it keeps playing.
		ImageView siralama = findViewById(R.id.imageViewc);
		siralama.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (programses cn2 : _db.getAllprogram(1)) {
					ses = cn2.getses();
				}
				if (ses == null || ses == 0) {
					mediaPlayerbuton.start();
				}
				Intent intent = new Intent();
				intent.putExtra("kart", 0);
				intent.setClass(getApplicationContext(), GoogleSignInActivity.class);
				startActivity(intent);
				acilis.this.overridePendingTransition(0, 0);
			}
		});

		// Profile tap signs out; googleLogout then restarts this activity, which asks for sign-in
		// again.
		ImageView profilimg = findViewById(R.id.profil);
		profilimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (programses cn2 : _db.getAllprogram(1)) {
					ses = cn2.getses();
				}
				if (ses == null || ses == 0) {
					mediaPlayerbuton.start();
					mediaPlayerbuton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mPlayer) {
							mPlayer.seekTo(0);
						}
					});
				}
				googleLogout();

			}
		});

		ImageView cikis = findViewById(R.id.cikis);
		ImageView cikisonay = findViewById(R.id.cikisonay);
		cikisonay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an ad loaded, a life is granted only inside onUserEarnedReward, so closing
				// the ad early adds nothing. With no ad, the cankalmadi2 toast shows and the
				// activity restarts at once. Example: ses2 = 0 and the reward is earned, so row 2
				// becomes 1 and the restarted screen enables start.
				if (rewardedAd != null) {
					rewardedAd.show(acilis.this, new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(RewardItem rewardItem) {
							// reward: one extra life
							_db.updatedersler(new programses(2, ses2+1));
							Intent intent = new Intent();
							intent.putExtra("kart", 0);
							// Restarting reloads ses2 and redraws both the count and the start
							// button.
							intent.setClass(getApplicationContext(), acilis.class);
							startActivity(intent);
							mediaPlayer.pause();
							finish();
						}
					});
				} else {
					Toast.makeText(getApplicationContext(), acilis.this.getString(R.string.cankalmadi2), Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("kart", 0);
					intent.setClass(getApplicationContext(), acilis.class);
					startActivity(intent);
					mediaPlayer.pause();
					finish();
				}
				// Plays the click sound if sound is on, after the ad or the restart has been
				// requested.
				for (programses cn2 : _db.getAllprogram(1)) {
					ses = cn2.getses();
				}
				if (ses == 0) {
					mediaPlayerbuton.start();
				}
			}
		});
		ImageView cikisred = findViewById(R.id.cikisred);
		// Cancel hides every overlay view that the imageViewdu button made visible.
		cikisred.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView karart = findViewById(R.id.karart);
				TextView textView = findViewById(R.id.textView);
				TextView textView2 = findViewById(R.id.textView2);
				cikis.setVisibility(View.GONE);
				cikisonay.setVisibility(View.GONE);
				cikisred.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
				textView2.setVisibility(View.GONE);
				karart.setVisibility(View.GONE);
				for (programses cn2 : _db.getAllprogram(1)) {
					ses = cn2.getses();
				}
				if (ses == 0) {
					mediaPlayerbuton.start();
				}
			}

		});

	}

	/**
	 * Back sends the user to the home screen instead of finishing this activity, so this screen
	 * stays in the task. The music pauses until onResume brings the screen back.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		mediaPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The music plays again when this screen comes back, if sound is still on.
		for (programses cn2 : _db.getAllprogram(1)) {
			ses = cn2.getses();
		}
		if (ses == null || ses == 0) {
			mediaPlayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the native resources of both players before the activity is torn down.
		mediaPlayer.release();
		mediaPlayerbuton.release();
		super.onDestroy();
	}

	ConnectivityManager connectivity = null;

	/**
	 * True only when an active network exists and reports itself connected; with no network it
	 * gives false.
	 */
	public boolean isConn() {
		connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() != null
				&& connectivity.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}
    /**
     * Icon at giriscikis, looked up again in each branch of handleResultGoogleSignIn.
     */
    private ImageView img;

	private void handleResultGoogleSignIn(GoogleSignInResult result) {
		// A failed or cancelled sign-in changes nothing on screen and does not open the
		// leaderboard.
		if (result.isSuccess()) {
			ImageView profil = findViewById(R.id.profil);
			GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
			// With no photo, giriscikis shows the giris drawable. With a photo, giriscikis shows
			// cikis, and the photo loads into profil only when isConn reports a network.
			if (googleSignInAccount.getPhotoUrl() == null) {
				img=findViewById(R.id.giriscikis);
				img.setImageResource(R.drawable.giris);
			}
			else
			{
				String photoUrl = googleSignInAccount.getPhotoUrl().toString();
				if (isConn()) {
					// The photo downloads on a thread of its own and reaches profil on the UI
					// thread. If the download fails, bitmap stays null, and setImageBitmap(null)
					// clears the profil image.
					new Thread(new Runnable() {
						@Override
						public void run() {
							Bitmap bitmap = null;
							// try-with-resources closes the stream, and any IOException leaves
							// bitmap null.
							try (InputStream in = new URL(photoUrl).openConnection().getInputStream()) {
								bitmap = BitmapFactory.decodeStream(in);
							} catch (IOException e) {
							}
							// A separate variable is needed because the inner Runnable can only
							// capture effectively final locals, and bitmap is reassigned.
							Bitmap downloaded = bitmap;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									profil.setImageBitmap(downloaded);
								}
							});
						}
					}).start();
				}
				img = findViewById(R.id.giriscikis);
				img.setImageResource(R.drawable.cikis);
			}
			// Runs after every successful sign-in, with or without a photo.
			showLeaderboard();
		}
	}

	private final String TAG = "MainActivity";
	/**
	 * Request code for the sign-in intent; onActivityResult handles only this code.
	 */
	private static final int code = 100;
	private GoogleApiClient googleApiClient;

	private void googleSocialLogin() {
		Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
		startActivityForResult(intent, code);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, including RC_LEADERBOARD_UI, pass through with no handling.
		if (requestCode == code) {
			GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			handleResultGoogleSignIn(googleSignInResult);
		}
	}

	/**
	 * Unresolved connection failures from the auto-managed client land here and are ignored.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	/**
	 * After sign-out completes, this activity starts a fresh copy of itself and finishes. That new
	 * copy launches sign-in again from onCreate.
	 */
	private void googleLogout() {
		// The restart waits for the sign-out result, so the new copy starts signed out and
		// launches sign-in again.
		Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
				new ResultCallback<Status>() {
					@Override
					public void onResult(Status status) {
						Intent intent = new Intent(getApplicationContext(), acilis.class);
						startActivity(intent);
						acilis.this.overridePendingTransition(0, 0);
						finish();
					}
				});
	}

	private static final int RC_LEADERBOARD_UI = 9004;

	/**
	 * Opens GoogleSignInActivity for a result under RC_LEADERBOARD_UI.
	 */
	private void showLeaderboard() {
		startActivityForResult(new Intent(this, GoogleSignInActivity.class), RC_LEADERBOARD_UI);
	}

}
