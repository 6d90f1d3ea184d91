package nl.obleren.aquaworld;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts JuexGame on the Robolectric host, waits until the real render loop has reached the
 * game, and then plays it as a finger and the keys would: through the render view.
 */
class GameDriver {
    final ActivityController<JuexGame> controller;
    final JuexGame game;
    final View view;

    /** What a device gives and Robolectric does not: media it can play, and a device id. */
    static void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-42");
    }

    GameDriver() {
        host();
        World.WORLD_CENTER_X = 0;
        World.WORLD_CENTER_Y = 0;
        controller = Robolectric.buildActivity(JuexGame.class).setup();
        game = controller.get();
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        long end = System.currentTimeMillis() + 30000;
        while (!(game.getCurrentScreen() instanceof GameScreen)) {
            assertTrue("the game did not reach GameScreen", System.currentTimeMillis() < end);
            SystemClock.sleep(10);
        }
    }

    /** Stops the render loop (the activity pauses) so that the test runs each frame itself. */
    GameScreen stopLoop() {
        controller.pause();
        return screen();
    }

    GameScreen screen() {
        return (GameScreen) game.getCurrentScreen();
    }

    /** One turn of the loop: update, then present. */
    void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        screen().update(1 / 60f);
        screen().present(1 / 60f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Presses a key; answers whether the view kept it from the activity. */
    boolean key(int keyCode) {
        boolean kept = view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
        return kept;
    }

    /** How many effects the sound pool has played. */
    int soundsPlayed() {
        Object pool = ReflectionHelpers.getField(game.getAudio(), "soundPool");
        return ReflectionHelpers.<List<?>>getField(Shadow.extract(pool), "playedSounds").size();
    }

    static MediaPlayer music() {
        return ReflectionHelpers.getField(Assets.music, "mediaPlayer");
    }

    static <T> T field(Object object, String name) {
        return ReflectionHelpers.getField(object, name);
    }
}
