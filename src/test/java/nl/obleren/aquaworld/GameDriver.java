package nl.obleren.aquaworld;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import android.media.MediaPlayer;
import android.os.Looper;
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

import nl.obleren.framework.Graphics;

/**
 * Starts JuexGame on the Robolectric host, waits until the real render loop has reached the
 * game, and then plays it as a finger and the keys would: through the render view.
 */
class GameDriver {
    final ActivityController<JuexGame> controller;
    final JuexGame game;
    final View view;
    /** The text drawn in the last frame that the test ran. */
    final List<String> texts = new ArrayList<String>();

    /** What a device gives and Robolectric does not: media it can play, and a device id. */
    static void host() {
        // Every media source reports a length of 4000 ms and no preparing delay, so prepare()
        // succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // A fixed id, so that AndroidGame.onCreate reads a value instead of null.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-42");
    }

    GameDriver() {
        host();
        // The pan fields are static and carry over from one test to the next, so each game starts
        // centred.
        World.WORLD_CENTER_X = 0;
        World.WORLD_CENTER_Y = 0;
        // setup runs create, start, resume and visible, and resume starts the real render thread.
        controller = Robolectric.buildActivity(JuexGame.class).setup();
        game = controller.get();
        // The render view is the content's only child, put there by setContentView.
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The loop runs on its own thread; it gets up to 30 seconds to arrive at GameScreen.
        long end = System.currentTimeMillis() + 30000;
        while (!(game.getCurrentScreen() instanceof GameScreen)) {
            assertTrue("the game did not reach GameScreen", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stops the render loop (the activity pauses) so that the test runs each frame itself. */
    GameScreen stopLoop() {
        // Pausing joins the render thread, so from here on only frame() runs the screen.
        controller.pause();
        Graphics graphics = game.getGraphics();
        // Every Graphics call passes through this proxy before reaching the real one.
        ReflectionHelpers.setField(game, "graphics", Proxy.newProxyInstance(Graphics.class.getClassLoader(),
                new Class<?>[] { Graphics.class }, (proxy, method, args) -> {
                    // Only the text calls, drawText, drawTextL and drawScore, have a String fourth
                    // argument, so only their text is recorded.
                    if (args.length > 3 && args[3] instanceof String) texts.add((String) args[3]);
                    return method.invoke(graphics, args);
                }));
        return screen();
    }

    GameScreen screen() {
        return (GameScreen) game.getCurrentScreen();
    }

    /** One turn of the loop: update, then present. */
    void frame() {
        texts.clear();
        // Runs what was posted to the UI thread, such as setLayout, both before and after the
        // frame.
        shadowOf(Looper.getMainLooper()).idle();
        // 1/60 s a frame, as at 60 frames a second.
        screen().update(1 / 60f);
        screen().present(1 / 60f);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, int x, int y) {
        // Handed to the view as a finger would be; AndroidInput then scales x and y.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A drag: the press and two moves on the spot still count as a tap, the third starts the pan. */
    void drag(int x0, int y0, int x1, int y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 0; i < 3; i++) touch(MotionEvent.ACTION_MOVE, x0, y0);
        // The press and the moves on the spot are handled in one frame, before the move to x1, y1.
        frame();
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        frame();
        touch(MotionEvent.ACTION_UP, x1, y1);
        frame();
    }

    /** Where the item to find is drawn now, with its layer's parallax: left, top, right, bottom. */
    int[] target() {
        int item = screen().FindItem;
        int variant = GameDriver.<int[]>field(screen(), "ItemVariant")[item];
        // Layers 0, 1 and 2 move by a quarter, a half and all of the pan, so f is 4, 2 or 1.
        int f = new int[] { 4, 2, 1 }[Assets.find_z[item][variant]];
        // Integer division. For example, WORLD_CENTER_X 300 on layer 1 gives 150 - 600 = -450
        // added to find_x.
        int x = Assets.find_x[item][variant] + World.WORLD_CENTER_X / f - 1200 / f;
        int y = Assets.find_y[item][variant] + World.WORLD_CENTER_Y / f - 720 / f;
        // The fifth entry is the layer divisor f.
        return new int[] { x, y, x + Assets.finditem[item].getWidth(), y + Assets.finditem[item].getHeight(), f };
    }

    /** Pans until the item to find shows, then answers the spot on it nearest the middle. */
    int[] spotOnTarget() {
        for (int pans = 0; pans < 10; pans++) {
            int[] r = target();
            // The middle of the screen, 400, 240, clamped one pixel inside the item. An item
            // spanning x 500 to 560 gives 501.
            int x = Math.max(r[0] + 1, Math.min(400, r[2] - 1));
            int y = Math.max(r[1] + 1, Math.min(240, r[3] - 1));
            // A spot inside the 800 x 480 screen means the item is showing.
            if (x > 0 && x < 800 && y > 0 && y < 480) return new int[] { x, y };
            // The pan that would bring the item's centre to the middle, times f / 2 for its layer,
            // capped at 350 and 200. For example, a centre at 1000 on layer 0 gives (400 - 1000) *
            // 4 / 2 = -1200, which becomes -350.
            int dx = Math.max(-350, Math.min(350, (400 - (r[0] + r[2]) / 2) * r[4] / 2));
            int dy = Math.max(-200, Math.min(200, (240 - (r[1] + r[3]) / 2) * r[4] / 2));
            // The drag is centred on the middle of the screen, half the move on each side, so both
            // ends stay on screen.
            drag(400 - dx / 2, 240 - dy / 2, 400 + dx / 2, 240 + dy / 2);
        }
        throw new AssertionError("the item to find never came into view");
    }

    void findItem() {
        int[] spot = spotOnTarget();
        tap(spot[0], spot[1]);
    }

    /** Presses a key on the activity; answers whether the focused view took it. */
    boolean key(int keyCode) {
        // dispatchKeyEvent reaches the focused render view, whose key listener gives the answer.
        boolean kept = game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
        return kept;
    }

    /** How many effects the sound pool has played. */
    int soundsPlayed() {
        // Read from the shadow of the pool that AndroidAudio holds.
        Object pool = ReflectionHelpers.getField(game.getAudio(), "soundPool");
        // playedSounds is the shadow's record of play calls.
        return ReflectionHelpers.<List<?>>getField(Shadow.extract(pool), "playedSounds").size();
    }

    static MediaPlayer music() {
        // The MediaPlayer held by the game's music object.
        return ReflectionHelpers.getField(Assets.music, "mediaPlayer");
    }

    static <T> T field(Object object, String name) {
        return ReflectionHelpers.getField(object, name);
    }
}
