/*
 * These tests cover the online top list. Each test starts a local score server on a free port and
 * points AndroidGame.scoreServer at its address, then stops the server afterwards. One test checks
 * that the game-over button posts the score and device id. The other checks that the main-menu
 * link posts nothing. Both expect one more interstitial shown and a browser view of the scores
 * page.
 */
package nl.obleren.aquaworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.InterstitialAd;
import nl.obleren.framework.impl.AndroidGame;
import scores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class TopTest {
    private ScoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new ScoreServer();
        AndroidGame.scoreServer = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Checks that the shared ad counter rose by one and that the game's next started activity is a
     * VIEW intent for the scores page carrying the device id.
     */
    private static void assertScoresPageOpened(GameDriver driver, int adsBefore) {
        assertEquals(adsBefore + 1, InterstitialAd.shown);
        Intent intent = shadowOf(driver.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://scores.reefworks.example/?score=device-42", intent.getDataString());
    }

    @Test
    public void gameOverPostsTheScoreShowsAnAdAndOpensTheScoresPage() throws Exception {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.stopLoop();
        driver.tap(90, 40);
        for (int i = 0; i < 17; i++) driver.findItem();
        int ads = InterstitialAd.shown;
        // The tap at (400, 327) on the game-over screen posts the score in the background, so the
        // loop below polls the server for up to ten seconds.
        driver.tap(400, 327);
        long end = System.currentTimeMillis() + 10000;
        while (server.entries().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
        List<ScoreServer.Entry> entries = server.entries();
        assertEquals(1, entries.size());
        assertEquals((int) GameDriver.field(screen, "oldscore"), entries.get(0).score);
        assertEquals("device-42", entries.get(0).id);
        assertScoresPageOpened(driver, ads);
    }

    @Test
    public void theTop100LinkOpensTheScoresPageWithoutPosting() throws Exception {
        GameDriver driver = new GameDriver();
        driver.stopLoop();
        int ads = InterstitialAd.shown;
        // The tap at (760, 175) on the main menu opens the top list directly.
        driver.tap(760, 175);
        assertScoresPageOpened(driver, ads);
        // The pause gives any stray post time to reach the server before the check that none
        // arrived.
        Thread.sleep(300);
        assertTrue(server.entries().isEmpty());
    }
}
