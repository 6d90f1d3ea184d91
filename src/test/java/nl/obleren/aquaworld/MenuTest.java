/*
 * Plays the running game through GameDriver to check its menu: the About page, the music and sound
 * buttons, the back and menu keys, and the activity lifecycle. Most tests stop the render loop and
 * run frames themselves, then check Settings, the screen state, pixels of the frame buffer or the
 * texts that were drawn.
 */
package nl.obleren.aquaworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import nl.obleren.aquaworld.GameScreen.GameState;
import nl.obleren.framework.Game;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** The red of a button drawn in its off state, sampled where it is drawn. */
    private static boolean showsOff(GameDriver driver, int x, int y) {
        // The frame buffer is read from the render view's own field and holds the last frame the
        // test ran.
        int pixel = GameDriver.<Bitmap>field(driver.view, "framebuffer").getPixel(x, y);
        return Color.red(pixel) > Color.green(pixel);
    }

    @Test
    public void aboutShowsTheVersion() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        driver.tap(90, 100);
        assertEquals(GameState.About, screen.state);
        assertTrue(driver.texts.contains("Version " + Settings.version));
        driver.tap(755, 25);
        assertEquals(GameState.Paused, screen.state);
    }

    @Test
    public void theMusicButtonStopsAndStartsTheMusic() {
        GameDriver driver = new GameDriver();
        driver.stopLoop();
        driver.frame();
        assertFalse(showsOff(driver, 732, 51));
        driver.tap(750, 50);
        assertFalse(Settings.musicEnabled);
        assertFalse(GameDriver.music().isPlaying());
        assertTrue(showsOff(driver, 732, 51));
        driver.tap(750, 50);
        assertTrue(Settings.musicEnabled);
        assertTrue(GameDriver.music().isPlaying());
        assertFalse(showsOff(driver, 732, 51));
    }

    @Test
    public void effectsPlayOnlyWhileSoundIsOnAndJuexPlaysTheGameOverSound() {
        GameDriver driver = new GameDriver();
        driver.stopLoop();
        driver.tap(755, 110);
        assertFalse(Settings.soundEnabled);
        assertTrue(showsOff(driver, 738, 93));
        int played = driver.soundsPlayed();
        // With sound off, opening About, closing it and building a Juex must not add any played
        // effect.
        driver.tap(90, 100);
        driver.tap(755, 25);
        new Juex();
        assertEquals(played, driver.soundsPlayed());

        driver.tap(755, 110);
        assertTrue(Settings.soundEnabled);
        assertFalse(showsOff(driver, 738, 93));
        driver.tap(90, 100);
        new Juex();
        // Three more effects than before sound was turned off: the taps since sound came back on
        // and the new Juex account for them.
        assertEquals(played + 3, driver.soundsPlayed());
    }

    @Test
    public void backAndMenuReturnToTheMenuFullScreen() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        driver.tap(90, 40);
        // The system bars are cleared first, so the check below shows that the back key itself
        // applies immersive mode again.
        driver.view.setSystemUiVisibility(0);
        // True means the view consumed the key, so the activity does not finish.
        assertTrue(driver.key(KeyEvent.KEYCODE_BACK));
        assertEquals(GameState.Paused, screen.state);
        assertTrue((driver.view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        assertFalse(driver.game.isFinishing());

        driver.tap(90, 160);
        assertTrue(driver.key(KeyEvent.KEYCODE_MENU));
        assertEquals(GameState.Paused, screen.state);
        assertFalse(driver.game.isFinishing());
    }

    @Test
    public void leavingPausesTheLoopAndFinishingReleasesTheMusic() throws Exception {
        GameDriver driver = new GameDriver();
        // With the loop still running, a tap is sent; the test then waits up to ten seconds for
        // the Running state.
        driver.touch(MotionEvent.ACTION_DOWN, 90, 40);
        driver.touch(MotionEvent.ACTION_UP, 90, 40);
        GameScreen screen = driver.screen();
        long end = System.currentTimeMillis() + 10000;
        while (screen.state != GameState.Running && System.currentTimeMillis() < end) Thread.sleep(10);
        // Pausing the activity must pause the screen and end the render thread before it returns.
        driver.controller.pause();
        assertEquals(GameState.Paused, screen.state);
        assertFalse(GameDriver.<Thread>field(driver.view, "renderThread").isAlive());

        driver.controller.resume();
        assertTrue(GameDriver.<Thread>field(driver.view, "renderThread").isAlive());
        // Bubbles moving shows that the resumed thread is running frames again.
        int[] bubbles = Game.yy.clone();
        while (Arrays.equals(bubbles, Game.yy) && System.currentTimeMillis() < end) Thread.sleep(10);
        assertFalse(Arrays.equals(bubbles, Game.yy));

        driver.game.finish();
        driver.controller.pause();
        // Once the activity is finishing, onPause disposes the screen, and the music player must
        // end up released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(GameDriver.music()).getState());
    }
}
