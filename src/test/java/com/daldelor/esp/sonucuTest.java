/*
 * Opens the result screen with a right count as openResult does, and checks what it shows and
 * stores: a level title, text and picture chosen from the count, one life less in veritabanises
 * row 2, and one new veritabani row per result. After a sign-in answer the screen writes the
 * player under oyuncu/<id>, which player reads back through a single-value listener delivered on
 * the main looper. submit is also used by the leaderboard test to seed players.
 */
package com.daldelor.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The result: level, lives and history, the score upload and sharing. */
public class sonucuTest extends AppTest {

    @Test
    public void resultShowsTheLevelLowersLivesAndStoresTheResult() {
        veritabanises settings = new veritabanises(startApp());
        veritabani history = new veritabani(RuntimeEnvironment.getApplication());
        int[] counts = {7, 8, 9, 10, 11};
        // For 7 to 11 right: 7 gets testsonucu4, 8 to 11 share testsonucu3, each count has its own
        // text, and the pictures go sonuc1, sonuc1, sonuc2, sonuc3, sonuc3.
        int[] titles = {R.string.testsonucu4, R.string.testsonucu3, R.string.testsonucu3, R.string.testsonucu3, R.string.testsonucu3};
        int[] texts = {R.string.testsonucu5, R.string.testsonucu6, R.string.testsonucu7, R.string.testsonucu8, R.string.testsonucu9};
        int[] images = {R.drawable.sonuc1, R.drawable.sonuc1, R.drawable.sonuc2, R.drawable.sonuc3, R.drawable.sonuc3};
        for (int i = 0; i < counts.length; i++) {
            // Lives are read before each opening, so the check holds for any starting count; each
            // result lowers it by one.
            int lives = settings.getAllprogram(2).get(0).getses();
            sonucu result = openResult(counts[i]);
            assertEquals(result.getString(titles[i]), text(result, R.id.textView3b));
            assertEquals(result.getString(texts[i]), text(result, R.id.textView3e));
            assertEquals(images[i], resource(((ImageView) result.findViewById(R.id.imageView)).getDrawable()));
            assertEquals(String.valueOf(counts[i]), text(result, R.id.textView3c));
            assertEquals(String.valueOf(25 - counts[i]), text(result, R.id.textView3d));
            assertEquals(lives - 1, settings.getAllprogram(2).get(0).getses());

            // Each result appends one history row, in order of opening, with its date in
            // dd-MM-yyyy HH:mm:ss form.
            List<program> stored = history.getAllprogram("a");
            assertEquals(i + 1, stored.size());
            program last = stored.get(i);
            assertEquals(String.valueOf(counts[i]), last.getdogru());
            assertEquals(String.valueOf(25 - counts[i]), last.getyanlis());
            assertTrue(last.getgun(), last.getgun().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    static AndroidTargets player(String id) {
        // A one-element array lets the anonymous listener hand the value back; it stays null if
        // the listener has not run.
        AndroidTargets[] seen = new AndroidTargets[1];
        FirebaseDatabase.getInstance("https://results-db.example").getReference("oyuncu/" + id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        seen[0] = snapshot.getValue(AndroidTargets.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Running the main looper delivers the listener before the value is read.
        waitMillis(0);
        return seen[0];
    }

    static void submit(String id, String name, String photo, int dogru) {
        // The sign-in answer goes to a new result screen, and waitMillis(0) runs what that answer
        // queued on the main looper before the caller reads back.
        answerSignIn(openResult(dogru), account(id, name, photo));
        waitMillis(0);
    }

    @Test
    public void signedInResultKeepsEachPlayersBestScore() {
        startApp();
        // With no name and no photo the upload falls back to the sonucyazi1 name and a fixed
        // picture address; skor is the wrong count, 25 - 9 = 16, and skoru the right count, 9.
        submit("p1", null, null, 9);
        AndroidTargets first = player("p1");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sonucyazi1), first.adi);
        assertEquals("http://www.quizhost.example/i/esp.png", first.foto);
        assertEquals("p1@example.com", first.maili);
        assertEquals("16", first.skor);
        assertEquals("9", first.skoru);

        // A better result (12 right, skor 13) replaces every field, name and photo included.
        submit("p1", "Ayşe", "file:/foto.png", 12);
        AndroidTargets better = player("p1");
        assertEquals("Ayşe", better.adi);
        assertEquals("file:/foto.png", better.foto);
        assertEquals("13", better.skor);
        assertEquals("12", better.skoru);

        // A worse result (10 right, skor 15) changes nothing, not even the name, so the stored
        // best is kept.
        submit("p1", "Başka", null, 10);
        AndroidTargets worse = player("p1");
        assertEquals("Ayşe", worse.adi);
        assertEquals("13", worse.skor);
        assertEquals("12", worse.skoru);
    }

    @Test
    public void shareSendsTheLevelAndTheLinkAsPlainText() {
        startApp();
        sonucu result = openResult(9);
        // Sharing wraps a plain-text ACTION_SEND in a chooser; for 9 right the text names the
        // level as "Orta Seviyede".
        result.findViewById(R.id.imageViewc).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(result.getString(R.string.konusu2) + " Orta Seviyede. " + result.getString(R.string.linki) + " "
                + result.getString(R.string.konusu3), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
