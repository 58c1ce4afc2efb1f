/*
 * Drives the start screen through Robolectric and reads back two things: veritabanises, whose row
 * 1 holds the sound flag (0 on, 1 off) and row 2 the lives left, and the screens the start screen
 * starts. Each test begins from startApp or a built launch, during which the screen asks for
 * sign-in with request code 100; answers are fed back with answerSignIn and the next started
 * screen is read with opened. The lives count shows as the yanlisim text, and at 0 it blocks
 * starting a game, while the extra-life overlay adds a life only after a rewarded ad.
 */
package com.daldelor.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** The start screen: opening, sign-in and sign-out, sound, starting a game, extra life, back keys. */
public class acilisTest extends AppTest {

    /**
     * The views of the confirm overlay; baslaaTest checks the same ids on the game screen.
     */
    private static final int[] OVERLAY = {R.id.karart, R.id.cikis, R.id.cikisonay, R.id.cikisred, R.id.textView, R.id.textView2};

    @Test
    public void launcherSeedsSettingsPlaysMusicAndAsksForSignIn() {
        // Resolving the launcher intent checks that acilis is the screen the launcher opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.daldelor.esp");
        assertEquals(acilis.class.getName(), launch.getComponent().getClassName());
        acilis start = Robolectric.buildActivity(acilis.class, launch).setup().get();

        // A first run seeds row 1 with sound on (0) and row 2 with one life, which the screen
        // shows as yanlisim "1".
        veritabanises settings = new veritabanises(start);
        assertEquals(0, settings.getAllprogram(1).get(0).getses());
        assertEquals(1, settings.getAllprogram(2).get(0).getses());
        assertEquals("1", text(start, R.id.yanlisim));
        assertTrue(start.mediaPlayer.isPlaying());
        // The sign-in request goes out during setup with code 100, the code answerSignIn answers.
        assertEquals(100, shadowOf(start).getNextStartedActivityForResult().requestCode);

        // Reopening seeds nothing again: the rows stay two, and a changed count is kept.
        settings.updatedersler(new programses(2, 0));
        acilis again = Robolectric.buildActivity(acilis.class, launch).setup().get();
        assertEquals(2, DatabaseUtils.queryNumEntries(settings.getReadableDatabase(), "ayarlar"));
        assertEquals("0", text(again, R.id.yanlisim));
    }

    @Test
    public void signInShowsTheAccountThenOpensTheLeaderboard() throws Exception {
        acilis start = startApp();
        ImageView profil = start.findViewById(R.id.profil);
        ImageView giriscikis = start.findViewById(R.id.giriscikis);

        // A null id stands for a failed sign-in: both placeholders stay and nothing is started.
        answerSignIn(start, account(null, null, null));
        assertEquals(R.drawable.profilresmi, resource(profil.getDrawable()));
        assertEquals(R.drawable.giris, resource(giriscikis.getDrawable()));
        assertNull(shadowOf(start).getNextStartedActivity());

        // A signed-in account without a photo keeps the placeholder and the giris icon, yet the
        // leaderboard is still started for a result.
        answerSignIn(start, account("a1", "Ayşe", null));
        assertEquals(R.drawable.giris, resource(giriscikis.getDrawable()));
        assertEquals(R.drawable.profilresmi, resource(profil.getDrawable()));
        assertLeaderboardOpened(start);

        // The screen goes on while the photo downloads on a slow network.
        CountDownLatch answer = new CountDownLatch(1);
        // With a photo address the icon turns to cikis at once and the leaderboard starts before
        // the download ends; the profile changes only after the latch is released.
        answerSignIn(start, account("a1", "Ayşe", slowPhoto(answer)));
        assertEquals(R.drawable.profilresmi, resource(profil.getDrawable()));
        assertEquals(R.drawable.cikis, resource(giriscikis.getDrawable()));
        assertLeaderboardOpened(start);
        answer.countDown();
        assertEquals(64, downloaded(profil).getWidth());
    }

    /**
     * Takes the next start-for-result and checks it is the leaderboard with request code 9004;
     * each call consumes one entry, so it must be called once per successful sign-in.
     */
    private static void assertLeaderboardOpened(acilis start) {
        ShadowActivity.IntentForResult opened = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(GoogleSignInActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(9004, opened.requestCode);
    }

    @Test
    public void tappingTheProfileSignsOutAndStartsAFreshStartScreen() {
        // Built without a launch intent; tapping the profile signs out, starts a new acilis and
        // finishes this one.
        ActivityController<acilis> screen = Robolectric.buildActivity(acilis.class).setup();
        acilis start = screen.get();
        start.findViewById(R.id.profil).performClick();
        opened(start, acilis.class);
        assertTrue(start.isFinishing());
        // Destroying the screen must release both players, leaving each in the END state.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(start.mediaPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(start.mediaPlayerbuton).getState());
    }

    @Test
    public void soundButtonFlipsTheSettingAndEveryScreenHonoursIt() {
        acilis start = startApp();
        veritabanises settings = new veritabanises(start);
        ImageView sound = start.findViewById(R.id.imageViewd);

        // First tap turns sound off: the flag is stored as 1, the icon changes, the music stops,
        // and a game opened now plays neither sound on a card tap.
        sound.performClick();
        assertEquals(1, settings.getAllprogram(1).get(0).getses());
        assertEquals(R.drawable.acilisbutonseskes, resource(sound.getDrawable()));
        assertFalse(start.mediaPlayer.isPlaying());
        start.findViewById(R.id.imageViewa).performClick();
        baslaa quiet = opened(start, baslaa.class);
        quiet.findViewById(R.id.kart1).performClick();
        assertFalse(quiet.mediaPlayer.isPlaying());
        assertFalse(quiet.mediaPlayer2.isPlaying());

        // Second tap turns it back on: flag 0, the music plays again, and a newly opened game
        // plays both sounds.
        sound.performClick();
        assertEquals(0, settings.getAllprogram(1).get(0).getses());
        assertEquals(R.drawable.acilisbutonses, resource(sound.getDrawable()));
        assertTrue(start.mediaPlayer.isPlaying());
        start.findViewById(R.id.imageViewa).performClick();
        baslaa loud = opened(start, baslaa.class);
        loud.findViewById(R.id.kart1).performClick();
        assertTrue(loud.mediaPlayer.isPlaying());
        assertTrue(loud.mediaPlayer2.isPlaying());
    }

    @Test
    public void startButtonOpensTheGameOnlyWhileLivesAreLeft() {
        acilis start = startApp();
        start.findViewById(R.id.imageViewa).performClick();
        opened(start, baslaa.class);

        // Lives are set to 0 through row 2, and the next start screen reads that while opening, so
        // the start button shows acilisbutonbasla22 and a tap only shows the cankalmadi toast.
        new veritabanises(start).updatedersler(new programses(2, 0));
        acilis noLives = startApp();
        ImageView startButton = noLives.findViewById(R.id.imageViewa);
        assertEquals(R.drawable.acilisbutonbasla22, resource(startButton.getDrawable()));
        startButton.performClick();
        assertTrue(ShadowToast.showedToast(noLives.getString(R.string.cankalmadi)));
        assertNull(shadowOf(noLives).getNextStartedActivity());
    }

    @Test
    public void extraLifeIsGivenOnlyForAWatchedAd() {
        // Lives go to 0 before the screen under test opens, so the extra-life button is what the
        // test exercises.
        new veritabanises(startApp()).updatedersler(new programses(2, 0));
        acilis start = startApp();
        start.findViewById(R.id.imageViewdu).performClick();
        assertOverlay(start, View.VISIBLE);
        // cikisred hides every overlay view again without changing the lives.
        start.findViewById(R.id.cikisred).performClick();
        assertOverlay(start, View.GONE);

        // 60_001 ms passes the 60 s length every ShadowMediaPlayer gets from mediaExists, so the
        // click sound has completed before the next tap.
        waitMillis(60_001);
        start.findViewById(R.id.imageViewdu).performClick();
        assertTrue("the click sounds again after it has ended", start.mediaPlayerbuton.isPlaying());
        // With no ad served, confirming shows cankalmadi2 and restarts the start screen with lives
        // still 0.
        start.findViewById(R.id.cikisonay).performClick();
        assertTrue(ShadowToast.showedToast(start.getString(R.string.cankalmadi2)));
        acilis after = opened(start, acilis.class);
        assertTrue(start.isFinishing());
        assertEquals("0", text(after, R.id.yanlisim));

        // After serveNextAdForTest, confirming the overlay stores one life and the restarted
        // screen shows "1".
        RewardedAd.serveNextAdForTest();
        acilis withAd = startApp();
        withAd.findViewById(R.id.imageViewdu).performClick();
        withAd.findViewById(R.id.cikisonay).performClick();
        assertEquals(1, new veritabanises(withAd).getAllprogram(2).get(0).getses());
        acilis rewarded = opened(withAd, acilis.class);
        assertTrue(withAd.isFinishing());
        assertEquals("1", text(rewarded, R.id.yanlisim));
    }

    /**
     * Checks that all overlay views share one visibility, since the overlay is shown and hidden as
     * a whole.
     */
    static void assertOverlay(Activity screen, int visibility) {
        for (int id : OVERLAY) {
            assertEquals(visibility, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void backGoesHomeFromTheStartScreenAndToItFromHistoryAndResult() {
        // Back from the start screen sends a home intent and stops the music; running pause, stop,
        // restart and resume must start it again.
        ActivityController<acilis> shown = Robolectric.buildActivity(acilis.class).setup();
        acilis start = shown.get();
        start.onBackPressed();
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(start.mediaPlayer.isPlaying());
        shown.pause().stop().restart().resume();
        assertTrue(start.mediaPlayer.isPlaying());

        // The history and result screens both answer back by starting acilis with the extra yok
        // set to "yok".
        for (Activity screen : new Activity[]{open(gecmis.class, null), openResult(5)}) {
            screen.onBackPressed();
            Intent back = shadowOf(screen).getNextStartedActivity();
            assertEquals(acilis.class.getName(), back.getComponent().getClassName());
            assertEquals("yok", back.getStringExtra("yok"));
        }
    }
}
