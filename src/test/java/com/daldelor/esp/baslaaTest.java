/*
 * Plays the game screen by its taps and its timer: each tap on one of five cards shows a drawn
 * face in imageView, updates the right, wrong and round counters and the progress bar, then greys
 * the other cards and disables all five until 1.5 s later. The main looper clock only moves when
 * waitMillis advances it, so the test can see the state at 1499 ms and again at 1500 ms. After
 * round 25 the screen starts sonucu with the counts as Integer extras dogru and yanlis, and back
 * opens the exit overlay shared with the start screen.
 */
package com.daldelor.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game: 25 rounds and leaving it. */
public class baslaaTest extends AppTest {

    /**
     * CARDS[i] and FACES[i] are the same card, so a matched face index can be compared with the
     * tapped index.
     */
    private static final int[] CARDS = {R.id.kart1, R.id.kart2, R.id.kart3, R.id.kart4, R.id.kart5};
    private static final int[] FACES = {R.drawable.kart1, R.drawable.kart2, R.drawable.kart3, R.drawable.kart4, R.drawable.kart5};

    private static baslaa openGame() {
        acilis start = startApp();
        start.findViewById(R.id.imageViewa).performClick();
        return opened(start, baslaa.class);
    }

    /**
     * True only when the card has a colour filter whose matrix equals a fully desaturated one; a
     * card with no filter counts as not grey.
     */
    private static boolean grey(View card) {
        ColorMatrixColorFilter filter = (ColorMatrixColorFilter) ((ImageView) card).getColorFilter();
        if (filter == null) {
            return false;
        }
        ColorMatrix shown = new ColorMatrix();
        filter.getColorMatrix(shown);
        ColorMatrix greyMatrix = new ColorMatrix();
        greyMatrix.setSaturation(0);
        return java.util.Arrays.equals(greyMatrix.getArray(), shown.getArray());
    }

    @Test
    public void twentyFiveRoundsCountMatchesAndOpenTheResult() {
        baslaa game = openGame();
        ImageView drawnCard = game.findViewById(R.id.imageView);
        int right = 0;
        for (int round = 1; round <= 25; round++) {
            // round % 5 taps cards 1, 2, 3, 4, 0 in turn, so each card is tapped five times in 25
            // rounds.
            int tapped = round % 5;
            game.findViewById(CARDS[tapped]).performClick();
            // The drawn face is found by matching the shown drawable's resource id against FACES;
            // -1 means none matched.
            int drawn = -1;
            for (int face = 0; face < 5; face++) {
                if (FACES[face] == resource(drawnCard.getDrawable())) {
                    drawn = face;
                }
            }
            assertTrue("a card 1 to 5 is shown", drawn >= 0);
            if (drawn == tapped) {
                right++;
            }
            assertEquals(String.valueOf(right), text(game, R.id.dogrum));
            // Wrong is the rounds so far minus the matches, e.g. after round 3 with one match it
            // reads 2.
            assertEquals(String.valueOf(round - right), text(game, R.id.yanlisim));
            assertEquals(String.valueOf(round), text(game, R.id.sure));
            assertEquals(round, ((ProgressBar) game.findViewById(R.id.progressBar1)).getProgress());
            for (int card = 0; card < 5; card++) {
                View view = game.findViewById(CARDS[card]);
                // The tapped card keeps its colour while the other four are greyed, and all five
                // stay disabled until the pause ends.
                assertEquals(card != tapped, grey(view));
                assertEquals(false, view.isEnabled());
            }
            // At 1499 ms nothing has been started, even in round 25; the last millisecond restores
            // the cards and, after the last round, starts the result.
            waitMillis(1499);
            assertNull(shadowOf(game).getNextStartedActivity());
            waitMillis(1);
            for (int card : CARDS) {
                assertEquals(false, grey(game.findViewById(card)));
                assertEquals(true, game.findViewById(card).isEnabled());
            }
        }
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(sonucu.class.getName(), result.getComponent().getClassName());
        assertEquals(Integer.valueOf(right), result.getExtras().get("dogru"));
        assertEquals(Integer.valueOf(25 - right), result.getExtras().get("yanlis"));

        // Back on the finished game: a tap and the exit overlay still sound, as a device plays them.
        shadowOf(game.mediaPlayer1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        game.findViewById(CARDS[0]).performClick();
        game.onBackPressed();
        acilisTest.assertOverlay(game, View.VISIBLE);
        assertTrue(game.mediaPlayer1.isPlaying());
    }

    @Test
    public void backShowsTheExitOverlayWhichCancelsOrLeaves() {
        baslaa game = openGame();
        // Back shows the overlay and disables all cards so no round can start behind it; cikisred
        // hides it and enables them again.
        game.onBackPressed();
        acilisTest.assertOverlay(game, View.VISIBLE);
        for (int card : CARDS) {
            assertEquals(false, game.findViewById(card).isEnabled());
        }

        game.findViewById(R.id.cikisred).performClick();
        acilisTest.assertOverlay(game, View.GONE);
        for (int card : CARDS) {
            assertEquals(true, game.findViewById(card).isEnabled());
        }

        game.onBackPressed();
        // cikisonay leaves for acilis with the yok extra set to "yok".
        game.findViewById(R.id.cikisonay).performClick();
        Intent leave = shadowOf(game).getNextStartedActivity();
        assertEquals(acilis.class.getName(), leave.getComponent().getClassName());
        assertEquals("yok", leave.getStringExtra("yok"));

        // A separate screen with no launch intent, destroyed at once, must leave all three players
        // in END.
        ActivityController<baslaa> screen = Robolectric.buildActivity(baslaa.class).setup();
        screen.destroy();
        for (MediaPlayer player : new MediaPlayer[]{screen.get().mediaPlayer, screen.get().mediaPlayer1, screen.get().mediaPlayer2}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
