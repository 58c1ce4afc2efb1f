package com.daldelor.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 1: the launcher opens the start screen. */
@RunWith(RobolectricTestRunner.class)
public class acilisTest {

    @Before
    public void mediaExists() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void launcherSeedsSettingsPlaysMusicAndAsksForSignIn() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.daldelor.esp");
        assertEquals(acilis.class.getName(), launch.getComponent().getClassName());
        acilis start = Robolectric.buildActivity(acilis.class, launch).setup().get();

        veritabanises settings = new veritabanises(start);
        assertEquals(0, settings.getAllprogram(1).get(0).getses());
        assertEquals(1, settings.getAllprogram(2).get(0).getses());
        assertEquals("1", ((TextView) start.findViewById(R.id.yanlisim)).getText().toString());
        assertTrue(start.mediaPlayer.isPlaying());
        assertEquals(100, shadowOf(start).getNextStartedActivityForResult().requestCode);

        // Reopening seeds nothing again: the rows stay two, and a changed count is kept.
        settings.updatedersler(new programses(2, 0));
        acilis again = Robolectric.buildActivity(acilis.class, launch).setup().get();
        assertEquals(2, DatabaseUtils.queryNumEntries(settings.getReadableDatabase(), "ayarlar"));
        assertEquals("0", ((TextView) again.findViewById(R.id.yanlisim)).getText().toString());
    }
}
