/*
 * Seeds the results database with four players, three through the result screen's signed-in upload
 * and one written directly, then opens the leaderboard from the start screen and checks its rows
 * in the order they are laid out. One player's photo comes from the slow local server in AppTest,
 * so the test first checks that the list is already shown while that download waits, then releases
 * it. A second opening, made after the sound button is tapped, checks that the leaderboard's
 * player stays silent.
 */
package com.daldelor.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/** The leaderboard: players ordered by skor, with the end sound only when sound is on. */
public class GoogleSignInActivityTest extends AppTest {

    @Test
    public void leaderboardListsSubmittedPlayersBestFirst() throws Exception {
        acilis start = startApp();
        // A file URI to a bundled PNG, so Ali's and Cem's photos load without a network; it
        // decodes to the same 64-pixel-wide picture the slow server sends.
        String photo = new File("src/main/res/drawable/tac1.png").toURI().toString();
        CountDownLatch answer = new CountDownLatch(1);
        sonucuTest.submit("p1", "Ali", photo, 10);
        sonucuTest.submit("p2", "Banu", slowPhoto(answer), 12);
        sonucuTest.submit("p3", "Cem", photo, 9);
        // p4 is written straight to the store with no adi or foto, so its row must fall back to
        // the default name and the profilresmi placeholder. skor is the wrong count (25 - dogru,
        // as sonucuTest shows), giving Banu 13, Ali 15 and Cem 16, so p4's 20 sorts it last while
        // the row shows skoru, 5.
        DatabaseReference unnamed = FirebaseDatabase.getInstance("https://results-db.example").getReference("oyuncu/p4");
        unnamed.child("skor").setValue("20");
        unnamed.child("skoru").setValue("5");

        // imageViewc on the start screen opens the leaderboard.
        start.findViewById(R.id.imageViewc).performClick();
        GoogleSignInActivity board = opened(start, GoogleSignInActivity.class);
        // The waiting dialog carries the sonucyazi3 message and is already closed by the end of
        // setup, once the seeded players are loaded.
        ProgressDialog waiting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(board.getString(R.string.sonucyazi3), shadowOf(waiting).getMessage().toString());
        assertFalse(waiting.isShowing());
        // Sound is on by default after startApp, so the leaderboard plays its sound.
        assertTrue(board.mediaPlayer.isPlaying());

        RecyclerView list = board.findViewById(R.id.recyclerView);
        // A RecyclerView creates row views only after measure and layout; 1080 by 1920 is tall
        // enough for all four rows to be children at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String[] names = {"Banu", "Ali", "Cem", "Google Kullanıcısı"};
        String[] scores = {"12", "10", "9", "5"};
        assertEquals(names.length, list.getChildCount());
        // The list shows while Banu's photo is still on its way.
        assertEquals(R.drawable.profilresmi, resource(((ImageView) list.getChildAt(0).findViewById(R.id.saatim)).getDrawable()));
        // Releasing the latch lets the server thread answer Banu's request; downloaded() then
        // polls until the picture replaces the placeholder.
        answer.countDown();
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], text(row, R.id.textView4));
            assertEquals("Skor : " + scores[i], text(row, R.id.textView2));
            assertEquals(String.valueOf(i + 1), text(row, R.id.textView5));
            // Only first place gets the tac1 badge; every other row gets tac2.
            assertEquals(i == 0 ? R.drawable.tac1 : R.drawable.tac2, resource(((ImageView) row.findViewById(R.id.imageView35)).getDrawable()));
            ImageView picture = row.findViewById(R.id.saatim);
            // The three submitted players have photos; p4 has none and keeps the placeholder.
            if (i < 3) {
                assertEquals(64, downloaded(picture).getWidth());
            } else {
                assertEquals(R.drawable.profilresmi, resource(picture.getDrawable()));
            }
        }

        // Turning sound off on the start screen and then reopening the leaderboard leaves its
        // player stopped.
        start.findViewById(R.id.imageViewd).performClick();
        start.findViewById(R.id.imageViewc).performClick();
        assertFalse(opened(start, GoogleSignInActivity.class).mediaPlayer.isPlaying());
    }
}
