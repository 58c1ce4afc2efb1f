package com.daldelor.esp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the screen tests share: sounds the players can open, and screens opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void mediaExists() {
        // Every source reports 60 000 ms long with no preparation delay; without an entry,
        // Robolectric's player rejects the data source. acilisTest waits 60 001 ms because of this
        // length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Opens the start screen as the launcher does, and sets aside its sign-in request. */
    static acilis startApp() {
        return open(acilis.class, null);
    }

    /** Opens the screen that {@code from} started last, which must be of the given type. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Takes the oldest started intent. If nothing was started it is null, and the next line
        // fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Opens a screen and sets aside what it started while opening (the sign-in request). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume and makes the window visible, so views can be
        // clicked at once.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Without this, opened() would first read the sign-in request instead of the screen a
        // click starts.
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    /** Opens the result screen with the counts the game hands it. */
    static sonucu openResult(int dogru) {
        // The two counts always add up to 25, the rounds of a game: dogru 9 gives yanlis 16.
        return open(sonucu.class, new Intent().putExtra("dogru", Integer.valueOf(dogru)).putExtra("yanlis", Integer.valueOf(25 - dogru)));
    }

    /** The answer the sign-in screen gives for an account; a null id makes it a failed sign-in. */
    static Intent account(String id, String name, String photoUrl) {
        return new Intent().putExtra("id", id).putExtra("email", id + "@example.com")
                .putExtra("displayName", name).putExtra("photoUrl", photoUrl);
    }

    /** Hands {@code screen} the sign-in answer for the request it made with code 100. */
    static void answerSignIn(Activity screen, Intent answer) {
        // Robolectric finds the pending request by this intent, so it must match what the screen
        // started for its result.
        shadowOf(screen).receiveResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), Activity.RESULT_OK, answer);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static int resource(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static void waitMillis(long millis) {
        // Runs main-looper work due within the given time. 0 runs only what is already due, such
        // as callbacks posted from other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A photo address on a slow network: its picture comes once {@code answer} counts down, or after 5 s. */
    static String slowPhoto(CountDownLatch answer) throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The result of await is ignored: after 5 s the picture is sent anyway, so a test
                // that never counts down still finishes.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and still answers, so the client is not left waiting.
                Thread.currentThread().interrupt();
            }
            // The path is relative to the working directory. The tests expect this picture to
            // decode 64 pixels wide.
            byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/tac1.png"));
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/foto.png";
    }

    /** Waits until a photo downloaded on another thread takes the place of profilresmi in {@code view}. */
    static Bitmap downloaded(ImageView view) throws InterruptedException {
        // Waits at most 500 × 10 ms, about 5 s, the same as the server's limit. waitMillis(0) lets
        // the screen apply a picture posted to the main looper.
        for (int i = 0; i < 500 && resource(view.getDrawable()) == R.drawable.profilresmi; i++) {
            Thread.sleep(10);
            waitMillis(0);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
