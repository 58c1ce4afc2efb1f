/*
 * Runs a 25-round guessing game on five card images: each tap draws a random value from 1 to 5,
 * counts a match when that value equals the tapped card's position, and shows the drawn card for
 * 1.5 seconds before the cards take taps again. The five tap handlers share the counters dogru,
 * yanlis, toplam and acilan, so each round passes through one handler and then through the delayed
 * runnable it posts, which closes the round. After the 25th round, that runnable starts sonucu
 * with the match and miss counts. Back opens an exit overlay whose two buttons either start acilis
 * or hide the overlay again. Every sound plays only while ses is 0, and ses is read from the last
 * row that _db.getAllprogram(1) returns.
 */
package com.daldelor.esp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

/**
 * The fields hold the round state that the tap handlers and their delayed runnables share. The
 * views are looked up in onCreate and kept in final locals that the listeners capture.
 */
public class baslaa extends Activity {

	/**
	 * Shows toplam out of 25. Its maximum is set again on every tap.
	 */
	ProgressBar progressBar;
	/**
	 * mediaPlayer loops the background music, mediaPlayer1 plays on back and on the exit buttons,
	 * and mediaPlayer2 plays when a card is drawn. All three are created in onCreate and released
	 * in onDestroy.
	 */
	MediaPlayer mediaPlayer,mediaPlayer1,mediaPlayer2;

	Integer kartii;
	/**
	 * Drawn value of the current round, from 1 to 5.
	 */
	Integer kartu;
	/**
	 * Position of the tapped card, from 1 to 5.
	 */
	Integer tahmini;
	/**
	 * dogru and yanlis count matches and misses. dogrumu and yanlismi copy them, and toplam is
	 * their sum, the number of rounds played, which the handlers compare with 25. For example, one
	 * match and two misses give dogru 1, yanlis 2 and toplam 3.
	 */
	Integer tahminim,dogrumu=0,dogru=0,yanlis=0,yanlismi=0,toplam=0;
	/**
	 * Rounds whose 1.5 s reveal has ended. It is below toplam while a drawn card is still shown.
	 */
	int acilan=0;
	
	/**
	 * Read again before each sound decision, so a changed setting takes effect without restarting
	 * this screen.
	 */
	private veritabanises _db; 
	/**
	 * Boxed, and compared with 0 before each sound starts. 0 means sounds play.
	 */
	Integer ses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Zero resource ids turn off the enter and exit animation for this screen.
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baslaa);
		
		// The background track is set to loop, so it keeps playing until onPause pauses it.
		mediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.oyunabasla);
		mediaPlayer.setLooping(true);
	
		_db = new veritabanises(this); 
		// Each row overwrites ses, so the last row returned decides whether sounds play. The same
		// loop runs again before every sound.
		for (programses cn : _db.getAllprogram(1)) 
		{
		ses=cn.getses();
		}
		
		final ImageView arkaplan=findViewById(R.id.imageViewd);
		
	if(ses==0)
	{
	mediaPlayer.start(); // no need to call prepare(); create() does that for you
	// Resets the player if its playback completes.
	mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	         public void onCompletion(MediaPlayer mp) {
	        	 mp.reset();
	         }
	     });
	}
	
	progressBar = findViewById(R.id.progressBar1);

	// Both effect players are created whatever ses is. Only their start() calls are guarded.
	mediaPlayer2 = MediaPlayer.create(this.getApplicationContext(), R.raw.kartsec);
	mediaPlayer1 = MediaPlayer.create(this.getApplicationContext(), R.raw.buton);
	
	// Sets the round state before any tap. kartu and tahmini would otherwise be null.
	kartu=0;
	tahmini=0;
	dogru=0;
	yanlis=0;
	
	// oyunbg switches to a match or miss image during a reveal and back to the plain image when
	// the reveal ends.
	final ImageView oyunbg=findViewById(R.id.imageView2yuk);
	final TextView sure=findViewById(R.id.sure);
	final TextView dogrum=findViewById(R.id.dogrum);
	final TextView yanlisim=findViewById(R.id.yanlisim);
	
	// cekilenkart shows the drawn face and then the back image after 1.5 s. patlama gets its
	// background on every draw, whatever the value.
	final ImageView cekilenkart=findViewById(R.id.imageView);
	final ImageView patlama=findViewById(R.id.patlama);
	
	final ImageView kart11=findViewById(R.id.kart1);
	final ImageView kart12=findViewById(R.id.kart2);
	final ImageView kart13=findViewById(R.id.kart3);
	final ImageView kart14=findViewById(R.id.kart4);
	final ImageView kart15=findViewById(R.id.kart5);
	
		// A tap on the first card plays one round with tahmini 1. The other four listeners repeat
		// this body and differ only in tahmini and in which cards they grey.
		kart11.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// toplam grows by one on each tap, so this branch runs for the first 25 taps.
					if(toplam!=25)
					{
					Random random = new Random();
					// nextInt(5) returns 0 to 4, so i1 is 1 to 5, one value per card. Each tap
					// matches with a chance of 1 in 5.
					int i1 = random.nextInt(5) + 1;
					kartii =i1;
					kartu=i1;
					
					tahmini=1;

					// Both operands are Integer, so == compares references. It still matches equal
					// values because autoboxing 1 to 5 returns cached Integer instances.
					if(kartu==tahmini)
					{
						dogru++;
						oyunbg.setImageResource(R.drawable.oyunbgydogru);
					}
					else
					{
						yanlis++;
						oyunbg.setImageResource(R.drawable.oyunbgyanlis);
					}
					
					// dogru and yanlis only ever increase from 0, so these copies equal them. For
					// example, a miss on the first tap leaves dogrumu at 0 and sets yanlismi to 1.
					if(dogru<1)
					{
						dogrumu=0;
					}
					else
					{
						dogrumu=dogru;
					}
					if(yanlis<1)
					{
						yanlismi=0;
					}
					else
					{
						yanlismi=yanlis;
					}
					
					// toplam is recomputed from both counts rather than incremented, so it stays
					// equal to their sum. The guard above, the delayed runnable and the cancel
					// button all read it.
					toplam=dogrumu.intValue()+yanlismi.intValue();
					progressBar.setMax(25);
					progressBar.setProgress(toplam.intValue());
					
					// The five checks exclude each other, so exactly one face image is shown for
					// each kartu from 1 to 5.
					if(kartu==1)
					{
						cekilenkart.setImageResource(R.drawable.kart1);
						patlama.setBackgroundResource(R.drawable.patlama);
					}
					if(kartu==2)
					{
						cekilenkart.setImageResource(R.drawable.kart2);
						patlama.setBackgroundResource(R.drawable.patlama);
					}
					if(kartu==3)
					{
						cekilenkart.setImageResource(R.drawable.kart3);
						patlama.setBackgroundResource(R.drawable.patlama);
					}
					if(kartu==4)
					{
						cekilenkart.setImageResource(R.drawable.kart4);
						patlama.setBackgroundResource(R.drawable.patlama);
					}
					if(kartu==5)
					{
						cekilenkart.setImageResource(R.drawable.kart5);
						patlama.setBackgroundResource(R.drawable.patlama);
					}
					
					
					// Concatenating with an empty string turns the boxed counts into text. sure
					// shows toplam.
					dogrum.setText(dogrumu+"");
					yanlisim.setText(yanlismi+"");
					sure.setText(toplam+"");
					// ses is read again on every tap so the current setting decides whether the
					// draw sound plays.
					for (programses cnn : _db.getAllprogram(1)) 
					{
						ses=cnn.getses();
					}
					
					if(ses==0)
					{
						mediaPlayer2.start(); 
					}
					
					// Saturation 0 turns the four other cards grey. The tapped card keeps its
					// colour and so marks the choice during the reveal.
					ColorMatrix matrix = new ColorMatrix();
					matrix.setSaturation(0);

					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
					kart12.setColorFilter(filter);
					kart13.setColorFilter(filter);
					kart14.setColorFilter(filter);
					kart15.setColorFilter(filter);
					
					
					// All five cards, the tapped one included, stop taking taps until the runnable
					// enables them again. This keeps rounds from overlapping and leaves toplam one
					// ahead of acilan in the meantime.
					kart11.setEnabled(false);
					kart12.setEnabled(false);
					kart13.setEnabled(false);
					kart14.setEnabled(false);
					kart15.setEnabled(false);
					
					// The Handler is created on the UI thread, so the runnable runs there 1500 ms
					// later and may change the views.
					Handler handler = new Handler(); 
	                handler.postDelayed(new Runnable() { 
	                     public void run() { 
	                    	// Turns the drawn card face down again and restores the plain
	                    	// background.
	                    	cekilenkart.setImageResource(R.drawable.kartarkacanli);
	                    	oyunbg.setImageResource(R.drawable.oyunbg);
	                    	
	                        // Saturation 1 gives the identity matrix, so the grey cards get their
	                        // colours back.
	                        ColorMatrix matrix = new ColorMatrix();
	        				matrix.setSaturation(1);

	        				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
	        				
	        				kart12.setColorFilter(filter);
	        				kart13.setColorFilter(filter);
	        				kart14.setColorFilter(filter);
	        				kart15.setColorFilter(filter);
	        				
	        				kart11.setEnabled(true);
	        				kart12.setEnabled(true);
	        				kart13.setEnabled(true);
	        				kart14.setEnabled(true);
	        				kart15.setEnabled(true);
	        				// acilan catches up with toplam here. The cancel button compares the
	        				// two to tell whether a reveal is still pending.
	        				acilan++;
	        				
	        				// After the 25th round, toplam is 25 here. sonucu then starts once the
	        				// last card has been shown for the full 1.5 s. This screen does not
	        				// call finish().
	        				if(toplam==25)
	        				{
	        					Intent i = new Intent();
	            				// The extras keys dogru and yanlis carry Integer values.
	            				i.putExtra("dogru", dogrumu);
	            				i.putExtra("yanlis", yanlismi);
		        				i.setClass(getApplicationContext(), sonucu.class);
		    					startActivity(i);
	        				}
	                     } 
	                }, 1500);

				}
					else
					{
						// This runs only after 25 rounds. It disables the cards; later taps reach
						// here again.
						kart11.setEnabled(false);
    					kart12.setEnabled(false);
    					kart13.setEnabled(false);
    					kart14.setEnabled(false);
    					kart15.setEnabled(false);
					}
				}
		});
	
		// Plays the same round as the first card with tahmini 2. The greying below leaves out
		// kart12, the tapped card.
		kart12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(toplam!=25)
				{
				Random random = new Random();
				int i1 = random.nextInt(5) + 1;
				kartii =i1;
				kartu=i1;
			
				tahmini=2;

				if(kartu==tahmini)
				{
					dogru++;
					oyunbg.setImageResource(R.drawable.oyunbgydogru);
				}
				else
				{
					yanlis++;
					oyunbg.setImageResource(R.drawable.oyunbgyanlis);
				}
				
				if(dogru<1)
				{
					dogrumu=0;
				}
				else
				{
					dogrumu=dogru;
				}
				if(yanlis<1)
				{
					yanlismi=0;
				}
				else
				{
					yanlismi=yanlis;
				}
				
				toplam=dogrumu.intValue()+yanlismi.intValue();
				progressBar.setMax(25);
				progressBar.setProgress(toplam.intValue());
				
				if(kartu==1)
				{
					cekilenkart.setImageResource(R.drawable.kart1);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==2)
				{
					cekilenkart.setImageResource(R.drawable.kart2);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==3)
				{
					cekilenkart.setImageResource(R.drawable.kart3);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==4)
				{
					cekilenkart.setImageResource(R.drawable.kart4);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==5)
				{
					cekilenkart.setImageResource(R.drawable.kart5);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				
				
				dogrum.setText(dogrumu+"");
				yanlisim.setText(yanlismi+"");
				sure.setText(toplam+"");
				for (programses cnn : _db.getAllprogram(1)) 
				{
					ses=cnn.getses();
				}
				if(ses==0)
				{
					mediaPlayer2.start(); 
				}

				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);

				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				
				// Greys every card except kart12.
				kart11.setColorFilter(filter);
				kart13.setColorFilter(filter);
				kart14.setColorFilter(filter);
				kart15.setColorFilter(filter);
				
				kart11.setEnabled(false);
				kart12.setEnabled(false);
				kart13.setEnabled(false);
				kart14.setEnabled(false);
				kart15.setEnabled(false);
				
				Handler handler = new Handler(); 
                // The reveal ends as in the first listener. acilan++ and the check for 25 must
                // stay in every copy, because each listener posts its own runnable.
                handler.postDelayed(new Runnable() { 
                     public void run() { 
                    	cekilenkart.setImageResource(R.drawable.kartarkacanli);
                    	oyunbg.setImageResource(R.drawable.oyunbg);


                    	ColorMatrix matrix = new ColorMatrix();
        				matrix.setSaturation(1);

        				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        				
        				kart11.setColorFilter(filter);
        				kart13.setColorFilter(filter);
        				kart14.setColorFilter(filter);
        				kart15.setColorFilter(filter);
        				

        				kart11.setEnabled(true);
        				kart12.setEnabled(true);
        				kart13.setEnabled(true);
        				kart14.setEnabled(true);
        				kart15.setEnabled(true);
        				acilan++;
        				
        				if(toplam==25)
        				{
        					Intent i = new Intent();
            				i.putExtra("dogru", dogrumu);
            				i.putExtra("yanlis", yanlismi);
	        				i.setClass(getApplicationContext(), sonucu.class);
	    					startActivity(i);
        				}
        				
                     } 
                }, 1500);

			}
				else
				{
					// Once 25 rounds have been played, a tap only disables the cards again.
					kart11.setEnabled(false);
					kart12.setEnabled(false);
					kart13.setEnabled(false);
					kart14.setEnabled(false);
					kart15.setEnabled(false);
				}
			}
		});
		
		// Plays the same round with tahmini 3. kart13 keeps its colour.
		kart13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(toplam!=25)
				{
				Random random = new Random();
				int i1 = random.nextInt(5) + 1;
				kartii =i1;
				kartu=i1;
				
				tahmini=3;

				if(kartu==tahmini)
				{
					dogru++;
					oyunbg.setImageResource(R.drawable.oyunbgydogru);
				}
				else
				{
					yanlis++;
					oyunbg.setImageResource(R.drawable.oyunbgyanlis);
				}
				
				if(dogru<1)
				{
					dogrumu=0;
				}
				else
				{
					dogrumu=dogru;
				}
				if(yanlis<1)
				{
					yanlismi=0;
				}
				else
				{
					yanlismi=yanlis;
				}
				
				toplam=dogrumu.intValue()+yanlismi.intValue();
				progressBar.setMax(25);
				progressBar.setProgress(toplam.intValue());
				
				if(kartu==1)
				{
					cekilenkart.setImageResource(R.drawable.kart1);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==2)
				{
					cekilenkart.setImageResource(R.drawable.kart2);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==3)
				{
					cekilenkart.setImageResource(R.drawable.kart3);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==4)
				{
					cekilenkart.setImageResource(R.drawable.kart4);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==5)
				{
					cekilenkart.setImageResource(R.drawable.kart5);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				
				dogrum.setText(dogrumu+"");
				yanlisim.setText(yanlismi+"");
				sure.setText(toplam+"");
				for (programses cnn : _db.getAllprogram(1)) 
				{
					ses=cnn.getses();
				}
				
				if(ses==0)
				{
					mediaPlayer2.start(); 
				}
				
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);

				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				
				kart11.setColorFilter(filter);
				kart12.setColorFilter(filter);
				kart14.setColorFilter(filter);
				kart15.setColorFilter(filter);
				
				kart11.setEnabled(false);
				kart12.setEnabled(false);
				kart13.setEnabled(false);
				kart14.setEnabled(false);
				kart15.setEnabled(false);
				
				Handler handler = new Handler(); 
                // The runnable restores the four cards that were greyed above and enables all
                // five.
                handler.postDelayed(new Runnable() { 
                     public void run() { 
                    	cekilenkart.setImageResource(R.drawable.kartarkacanli);
                    	oyunbg.setImageResource(R.drawable.oyunbg);

                    	ColorMatrix matrix = new ColorMatrix();
        				matrix.setSaturation(1);

        				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        				
        				kart11.setColorFilter(filter);
        				kart12.setColorFilter(filter);
        				kart14.setColorFilter(filter);
        				kart15.setColorFilter(filter);
        				
        				kart11.setEnabled(true);
        				kart12.setEnabled(true);
        				kart13.setEnabled(true);
        				kart14.setEnabled(true);
        				kart15.setEnabled(true);
        				acilan++;
        				
        				if(toplam==25)
        				{
        					Intent i = new Intent();
            				i.putExtra("dogru", dogrumu);
            				i.putExtra("yanlis", yanlismi);
	        				i.setClass(getApplicationContext(), sonucu.class);
	    					startActivity(i);
        				}

        				
                     } 
                }, 1500);

			}
				else
				{
					kart11.setEnabled(false);
					kart12.setEnabled(false);
					kart13.setEnabled(false);
					kart14.setEnabled(false);
					kart15.setEnabled(false);
				}
			}
		});
		
		// Plays the same round with tahmini 4. kart14 keeps its colour.
		kart14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(toplam!=25)
				{
				Random random = new Random();
				int i1 = random.nextInt(5) + 1;
				kartii =i1;
				kartu=i1;
			
				tahmini=4;

				if(kartu==tahmini)
				{
					dogru++;
					oyunbg.setImageResource(R.drawable.oyunbgydogru);
				}
				else
				{
					yanlis++;
					oyunbg.setImageResource(R.drawable.oyunbgyanlis);
				}
				
				if(dogru<1)
				{
					dogrumu=0;
				}
				else
				{
					dogrumu=dogru;
				}
				if(yanlis<1)
				{
					yanlismi=0;
				}
				else
				{
					yanlismi=yanlis;
				}
				
				toplam=dogrumu.intValue()+yanlismi.intValue();
				progressBar.setMax(25);
				progressBar.setProgress(toplam.intValue());
				
				if(kartu==1)
				{
					cekilenkart.setImageResource(R.drawable.kart1);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==2)
				{
					cekilenkart.setImageResource(R.drawable.kart2);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==3)
				{
					cekilenkart.setImageResource(R.drawable.kart3);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==4)
				{
					cekilenkart.setImageResource(R.drawable.kart4);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==5)
				{
					cekilenkart.setImageResource(R.drawable.kart5);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				
				dogrum.setText(dogrumu+"");
				yanlisim.setText(yanlismi+"");
				sure.setText(toplam+"");
				for (programses cnn : _db.getAllprogram(1)) 
				{
					ses=cnn.getses();
				}

				if(ses==0)
				{
					mediaPlayer2.start(); 
				}
				
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);

				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				
				// Greys every card except kart14.
				kart11.setColorFilter(filter);
				kart12.setColorFilter(filter);
				kart13.setColorFilter(filter);
				kart15.setColorFilter(filter);
				
				kart11.setEnabled(false);
				kart12.setEnabled(false);
				kart13.setEnabled(false);
				kart14.setEnabled(false);
				kart15.setEnabled(false);
				
				Handler handler = new Handler(); 
                handler.postDelayed(new Runnable() { 
                     public void run() { 
                    	cekilenkart.setImageResource(R.drawable.kartarkacanli);
                    	oyunbg.setImageResource(R.drawable.oyunbg);

                    	ColorMatrix matrix = new ColorMatrix();
        				matrix.setSaturation(1);

        				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        				
        				kart11.setColorFilter(filter);
        				kart12.setColorFilter(filter);
        				kart13.setColorFilter(filter);
        				kart15.setColorFilter(filter);
        				
        				kart11.setEnabled(true);
        				kart12.setEnabled(true);
        				kart13.setEnabled(true);
        				kart14.setEnabled(true);
        				kart15.setEnabled(true);
        				acilan++;

        				
        				if(toplam==25)
        				{
        					Intent i = new Intent();
            				i.putExtra("dogru", dogrumu);
            				i.putExtra("yanlis", yanlismi);
	        				i.setClass(getApplicationContext(), sonucu.class);
	    					startActivity(i);
        				}

        				
                     } 
                }, 1500);

			}
				else
				{
					kart11.setEnabled(false);
					kart12.setEnabled(false);
					kart13.setEnabled(false);
					kart14.setEnabled(false);
					kart15.setEnabled(false);
				}
			}
		});
		
		// Plays the same round with tahmini 5. kart15 keeps its colour.
		kart15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(toplam!=25)
				{
				Random random = new Random();
				// Any change to this range must keep the values 1 to 5, so that each value has a
				// card to match and a face drawable to show.
				int i1 = random.nextInt(5) + 1;
				kartii =i1;
				kartu=i1;
				
				tahmini=5;

				if(kartu==tahmini)
				{
					dogru++;
					oyunbg.setImageResource(R.drawable.oyunbgydogru);
				}
				else
				{
					yanlis++;
					oyunbg.setImageResource(R.drawable.oyunbgyanlis);
				}
				
				if(dogru<1)
				{
					dogrumu=0;
				}
				else
				{
					dogrumu=dogru;
				}
				if(yanlis<1)
				{
					yanlismi=0;
				}
				else
				{
					yanlismi=yanlis;
				}
				
				toplam=dogrumu.intValue()+yanlismi.intValue();
				progressBar.setMax(25);
				progressBar.setProgress(toplam.intValue());
				
				if(kartu==1)
				{
					cekilenkart.setImageResource(R.drawable.kart1);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==2)
				{
					cekilenkart.setImageResource(R.drawable.kart2);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==3)
				{
					cekilenkart.setImageResource(R.drawable.kart3);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==4)
				{
					cekilenkart.setImageResource(R.drawable.kart4);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				if(kartu==5)
				{
					cekilenkart.setImageResource(R.drawable.kart5);
					patlama.setBackgroundResource(R.drawable.patlama);
				}
				
				dogrum.setText(dogrumu+"");
				yanlisim.setText(yanlismi+"");
				sure.setText(toplam+"");
				for (programses cnn : _db.getAllprogram(1)) 
				{
					ses=cnn.getses();
				}

				if(ses==0)
				{
					mediaPlayer2.start(); 
				}
				
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);

				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				
				kart11.setColorFilter(filter);
				kart12.setColorFilter(filter);
				kart13.setColorFilter(filter);
				kart14.setColorFilter(filter);
				
				kart11.setEnabled(false);
				kart12.setEnabled(false);
				kart13.setEnabled(false);
				kart14.setEnabled(false);
				kart15.setEnabled(false);
				
				Handler handler = new Handler(); 
                handler.postDelayed(new Runnable() { 
                     public void run() { 
                    	cekilenkart.setImageResource(R.drawable.kartarkacanli);
                    	oyunbg.setImageResource(R.drawable.oyunbg);

                    	ColorMatrix matrix = new ColorMatrix();
        				matrix.setSaturation(1);

        				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        				
        				kart11.setColorFilter(filter);
        				kart12.setColorFilter(filter);
        				kart13.setColorFilter(filter);
        				kart14.setColorFilter(filter);

        				
        				kart11.setEnabled(true);
        				kart12.setEnabled(true);
        				kart13.setEnabled(true);
        				kart14.setEnabled(true);
        				kart15.setEnabled(true);
        				acilan++;

        				
        				// As in the other copies, only the runnable that closes the 25th round
        				// sees toplam at 25 and opens sonucu.
        				if(toplam==25)
        				{
        					Intent i = new Intent();
            				i.putExtra("dogru", dogrumu);
            				i.putExtra("yanlis", yanlismi);
	        				i.setClass(getApplicationContext(), sonucu.class);
	    					startActivity(i);
        				}

        				
                     } 
                }, 1500);

			}
				else
				{
					kart11.setEnabled(false);
					kart12.setEnabled(false);
					kart13.setEnabled(false);
					kart14.setEnabled(false);
					kart15.setEnabled(false);
				}
			}
		});
	

	// The overlay views are captured here so the cancel listener can hide them. onBackPressed
	// looks them up again to show them.
	final ImageView cikisekran=findViewById(R.id.cikis);
	final ImageView cikisonay=findViewById(R.id.cikisonay);
	// The confirm button starts acilis with the extra "yok" and then plays the button sound if ses
	// is 0. It does not call finish().
	cikisonay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			Intent i = new Intent();
			i.putExtra("yok", "yok");
			i.setClass(getApplicationContext(), acilis.class);
			startActivity(i);	
			
			for (programses cn : _db.getAllprogram(1)) 
			{
			ses=cn.getses();
			}
			
			if(ses==0)
			{
			mediaPlayer1.start(); 
			}
				
			}
		});
	final ImageView cikisred=findViewById(R.id.cikisred);
	// The cancel button hides the overlay that onBackPressed showed and enables the cards again
	// only when no reveal is pending.
	cikisred.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// karart and the two texts are looked up on each click because onCreate has no
				// captured locals for them.
				ImageView karart=findViewById(R.id.karart);
				
				TextView yazi1=findViewById(R.id.textView);
				TextView yazi2=findViewById(R.id.textView2);
				
				cikisekran.setVisibility(View.GONE);
				cikisonay.setVisibility(View.GONE);
				cikisred.setVisibility(View.GONE);
				yazi1.setVisibility(View.GONE);
				yazi2.setVisibility(View.GONE);
				karart.setVisibility(View.GONE);
				
				// While a round's 1.5 s reveal is still pending, the cards stay disabled; that
				// runnable enables them when it runs.
				if(acilan==toplam)
				{
				kart11.setEnabled(true);
				kart12.setEnabled(true);
				kart13.setEnabled(true);
				kart14.setEnabled(true);
				kart15.setEnabled(true);
				}
				
				// ses is read again so the button sound follows the current setting.
				for (programses cn : _db.getAllprogram(1)) 
				{
				ses=cn.getses();
				}
				
				if(ses==0)
				{
				mediaPlayer1.start(); 
				}
			
			}
		});
	}
	
	/**
	 * Does not call super, so back never closes this screen. Instead it shows the exit overlay and
	 * disables the five cards so that no round can start behind the overlay.
	 */
	@Override
	public void onBackPressed() {
		// The views are looked up again because the locals from onCreate cannot be reached from
		// here.
		ImageView karart=findViewById(R.id.karart);
		
		ImageView cikisekran=findViewById(R.id.cikis);
		ImageView cikisonay=findViewById(R.id.cikisonay);
		ImageView cikisred=findViewById(R.id.cikisred);
		TextView yazi1=findViewById(R.id.textView);
		TextView yazi2=findViewById(R.id.textView2);

		ImageView kart11=findViewById(R.id.kart1);
		ImageView kart12=findViewById(R.id.kart2);
		ImageView kart13=findViewById(R.id.kart3);
		ImageView kart14=findViewById(R.id.kart4);
		ImageView kart15=findViewById(R.id.kart5);
		
		karart.setVisibility(View.VISIBLE);
		cikisekran.setVisibility(View.VISIBLE);
		cikisonay.setVisibility(View.VISIBLE);
		cikisred.setVisibility(View.VISIBLE);
		yazi1.setVisibility(View.VISIBLE);
		yazi2.setVisibility(View.VISIBLE);
		
		// Matches the cancel button, which enables the cards again only when acilan equals toplam.
		kart11.setEnabled(false);
		kart12.setEnabled(false);
		kart13.setEnabled(false);
		kart14.setEnabled(false);
		kart15.setEnabled(false);
		
		// As elsewhere, the last row decides whether the back press plays the button sound.
		for (programses cn : _db.getAllprogram(1)) 
		{
		ses=cn.getses();
		}
		
		if(ses==0)
		{
		mediaPlayer1.start(); 
		}
		
	}
	@Override
	protected void onPause() {
		// Pauses the looping music whatever ses is. onResume starts it again from the same
		// position when ses is 0.
		mediaPlayer.pause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		// Runs after onCreate as well, and reads ses again so the music resumes only while it is
		// still 0.
		for (programses cn : _db.getAllprogram(1)) 
		{
		ses=cn.getses();
		}
		if(ses==0)
		{
		// start() is also valid on a player that is already playing, so the first onResume after
		// onCreate leaves the music running.
		mediaPlayer.start(); // no need to call prepare(); create() does that for you
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	         public void onCompletion(MediaPlayer mp) {
	        	 mp.reset();
	         }
	     });
		}
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// The music, click and card players are released with the screen.
		mediaPlayer.pause();
		// release() frees each player's native resources. The fields still refer to the released
		// players afterwards.
		mediaPlayer.release();
		mediaPlayer1.release();
		mediaPlayer2.release();
		// super.onDestroy() is called after the players are released.
		super.onDestroy();
	}
}
