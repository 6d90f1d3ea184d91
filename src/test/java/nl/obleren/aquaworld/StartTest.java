/*
 * These tests check the game's state right after launch: all 17 items loaded, the main menu in the
 * Paused state, and music playing. They also step one frame of the background animation and
 * compare the static bubble and fish arrays on Game with copies taken before the frame.
 */
package nl.obleren.aquaworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.obleren.framework.Game;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnTheMainMenuWithTheMusicPlaying() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        assertEquals(17, Assets.nrofitems);
        assertNotNull(Assets.item[16][0]);
        assertEquals(GameScreen.GameState.Paused, screen.state);
        assertTrue(Settings.musicEnabled);
        assertTrue(GameDriver.music().isPlaying());
    }

    @Test
    public void bubblesRiseAndFishSwim() {
        GameDriver driver = new GameDriver();
        driver.stopLoop();
        // The arrays are copied before the frame, because the frame updates them in place.
        int[] yy = Game.yy.clone();
        int[] fxx = Game.fxx.clone();
        driver.frame();
        for (int z = 0; z < 540; z++) {
            // Each frame a bubble rises by yypix/3 + 1, so y 100 with yypix 6 becomes 97. Once
            // above -20 it restarts at its yymax.
            int risen = yy[z] - (Game.yypix[z] / 3 + 1);
            assertEquals(risen < -20 ? Game.yymax[z] : risen, Game.yy[z]);
            assertNotNull(Game.dotd[z]);
        }
        for (int z = 0; z < 6; z++) {
            // A speed of fyypix + 1 must not be zero, so every fish moves each frame.
            assertTrue(Game.fyypix[z] + 1 != 0);
            int swum = fxx[z] + Game.fyypix[z] + 1;
            // Fish wrap across the screen: past 2000 they reappear at -100, and below -100 they
            // reappear at 2000.
            assertEquals(swum > 2000 ? -100 : swum < -100 ? 2000 : swum, Game.fxx[z]);
            assertNotNull(Assets.fishr[Game.fdotd[z]][1]);
            assertNotNull(Assets.fishl[Game.fdotd[z]][2]);
        }
    }
}
