/*
 * These tests play rounds of the game through a driver that stops the render loop, then taps,
 * drags and steps frames by hand, and reads private fields of the game screen by name. They cover
 * five flows: starting a round from the main menu, scoring and missing a tap, panning the world,
 * ending rounds and storing high scores, and showing the score table. The last test covers
 * settings that outlive a restart and a damaged settings file. Settings and World hold static
 * state, so each test builds its own driver and sets up the values it checks.
 */
package nl.obleren.aquaworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.obleren.aquaworld.GameScreen.GameState;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /**
     * Reads the field "itemscorenow", which the tests treat as the points a correct tap would earn
     * right now.
     */
    private static int offer(GameScreen screen) {
        return GameDriver.field(screen, "itemscorenow");
    }

    /**
     * Reads the field "totalscore", the points gathered so far in the current round.
     */
    private static int total(GameScreen screen) {
        return GameDriver.field(screen, "totalscore");
    }

    @Test
    public void playStartsARoundInRandomOrderAndTheBarometerLowersTheOffer() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        // The tests use a tap at (90, 40) on the main menu to start a round.
        driver.tap(90, 40);
        assertEquals(GameState.Running, screen.state);
        int[] order = GameDriver.field(screen, "RandomFind");
        assertEquals(order[0], screen.FindItem);
        int[] sorted = order.clone();
        Arrays.sort(sorted);
        // Once sorted, the first 17 entries must be 0 to 16, so the ask order holds each item
        // index exactly once.
        assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 }, Arrays.copyOf(sorted, 17));
        int offer = offer(screen);
        // A fresh offer is 1000 plus the asked item's own entry in Assets.itemscore.
        assertEquals(1000 + Assets.itemscore[screen.FindItem], offer);
        // The round's on-screen texts must show the offer, a "Score" label with total 0, and "Nr"
        // with all 17 items still to find.
        assertTrue(driver.texts.containsAll(Arrays.asList("" + offer, "Score", "0", "Nr", "17")));
        for (int i = 0; i < 60; i++) driver.frame();
        // Sixty frames must lower the offer by exactly twenty points.
        assertEquals(offer - 20, offer(screen));
    }

    @Test
    public void aTapOnTheItemScoresTheOfferAndAsksTheNextOne() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        driver.tap(90, 40);
        int[] spot = driver.spotOnTarget();
        int[] r = driver.target();
        int item = screen.FindItem;
        // The tap lands one pixel left of the target's left edge, or one pixel right of its right
        // edge when the left edge is within 2 of zero. It uses the same row as the hit spot, so a
        // near miss must change neither the item nor the total.
        driver.tap(r[0] > 2 ? r[0] - 1 : r[2] + 1, spot[1]);
        assertEquals(item, screen.FindItem);
        assertEquals(0, total(screen));

        int offer = offer(screen);
        // A hit adds the current offer to the total and moves on to the second entry of the ask
        // order.
        driver.tap(spot[0], spot[1]);
        assertEquals(offer, total(screen));
        assertEquals(GameDriver.<int[]>field(screen, "RandomFind")[1], screen.FindItem);
        assertTrue(driver.texts.containsAll(Arrays.asList("" + offer, "16")));
    }

    @Test
    public void aDragPansAtTwiceTheFingersSpeedWithinTheClamps() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        driver.tap(90, 40);
        // The finger moves by (-100, -50), so at twice its speed the center moves by (-200, -100),
        // starting from 0.
        driver.drag(600, 300, 500, 250);
        assertEquals(-200, World.WORLD_CENTER_X);
        assertEquals(-100, World.WORLD_CENTER_Y);
        assertEquals(GameState.Running, screen.state);
        // Three drags of (-700, -400) would reach (-4200, -2400), but the center stops at the
        // clamps -1200 and -720.
        for (int i = 0; i < 3; i++) driver.drag(750, 440, 50, 40);
        assertEquals(-1200, World.WORLD_CENTER_X);
        assertEquals(-720, World.WORLD_CENTER_Y);
        // Four drags of (+700, +400) starting at the lower clamps overshoot, so the center ends at
        // the upper clamps 1200 and 720.
        for (int i = 0; i < 4; i++) driver.drag(50, 40, 750, 440);
        assertEquals(1200, World.WORLD_CENTER_X);
        assertEquals(720, World.WORLD_CENTER_Y);
    }

    @Test
    public void findingAllItemsEndsTheRoundAndEntersTheScore() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        driver.tap(90, 40);
        for (int i = 0; i < 17; i++) driver.findItem();
        assertEquals(GameState.GameOver, screen.state);
        // The field "oldscore" holds the finished round's score, shown on the game-over screen as
        // "SCORE: n".
        int first = GameDriver.field(screen, "oldscore");
        assertTrue(driver.texts.contains("SCORE: " + first));
        // Clearing the table in memory first means the following check passes only if the score
        // was read back from the file.
        Settings.highscores = new int[10];
        Settings.load(driver.game.getFileIO());
        assertEquals(first, Settings.highscores[0]);

        // The tap at (400, 277) on the game-over screen starts a new round with the total at 0 and
        // 17 items to find.
        driver.tap(400, 277);
        assertEquals(GameState.Running, screen.state);
        assertEquals(0, total(screen));
        assertTrue(driver.texts.contains("17"));
        Set<Integer> asked = new HashSet<>();
        for (int i = 0; i < 17; i++) {
            asked.add(screen.FindItem);
            driver.findItem();
        }
        // Seventeen distinct items asked in seventeen finds means no item repeats within a round.
        assertEquals(17, asked.size());
        int second = GameDriver.field(screen, "oldscore");
        // The table keeps the highest score first, so the two round scores fill the first two
        // places in falling order.
        assertEquals(Math.max(first, second), Settings.highscores[0]);
        assertEquals(Math.min(first, second), Settings.highscores[1]);
        // The tap at (755, 25) goes back to the main menu, which is the Paused state.
        driver.tap(755, 25);
        assertEquals(GameState.Paused, screen.state);
    }

    @Test
    public void scoresListTheTopTen() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        Settings.highscores = new int[] { 910, 820, 730, 640, 550, 460, 370, 280, 190, 100 };
        // With ten known scores in the table, the tap at (90, 160) opens the score list. Each rank
        // 1 to 10 and its score must be drawn.
        driver.tap(90, 160);
        assertEquals(GameState.Scores, screen.state);
        for (int rank = 1; rank <= 10; rank++) {
            assertTrue(driver.texts.contains("" + rank));
            assertTrue(driver.texts.contains("" + Settings.highscores[rank - 1]));
        }
        driver.tap(755, 25);
        assertEquals(GameState.Paused, screen.state);
    }

    @Test
    public void settingsComeBackAfterARestartAndADamagedFileGivesTheDefaults() throws Exception {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        // These two taps turn music and then sound off, and the finished round writes both flags
        // and the score to the settings file.
        driver.tap(750, 50);
        driver.tap(755, 110);
        driver.tap(90, 40);
        for (int i = 0; i < 17; i++) driver.findItem();
        int score = GameDriver.field(screen, "oldscore");

        // A new driver stands for a restart, so the flags and the high score must come back from
        // the file alone.
        driver = new GameDriver();
        driver.stopLoop();
        assertFalse(Settings.musicEnabled);
        assertFalse(Settings.soundEnabled);
        assertEquals(score, Settings.highscores[0]);
        assertFalse(GameDriver.music().isPlaying());

        // Here "banana" sits where a number is expected. Afterwards the two flags are true and the
        // table is all zeros even though the file says false, so one bad line makes the loader
        // drop the whole file for the defaults.
        try (OutputStream out = driver.game.getFileIO().writeFile(Settings.FILE)) {
            out.write("false\nfalse\n12\nbanana\n".getBytes());
        }
        new GameDriver().stopLoop();
        assertTrue(Settings.musicEnabled);
        assertTrue(Settings.soundEnabled);
        assertArrayEquals(new int[10], Settings.highscores);
    }
}
