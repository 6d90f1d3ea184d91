package nl.obleren.aquaworld;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.obleren.framework.impl.AndroidGame;
import scores.ScoreServer;

/**
 * The start example (see README): JuexGame on the Robolectric host, its real render loop run
 * until the main menu shows, the frame buffer written to target/aquaworld.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        ScoreServer server = new ScoreServer();
        // Set before the driver is built so that the game uses the local server.
        AndroidGame.scoreServer = server.url();
        GameDriver driver = new GameDriver();
        // Lets the real render loop run long enough to draw the main menu before it is stopped.
        Thread.sleep(1000);
        driver.stopLoop();
        Bitmap frame = GameDriver.field(driver.view, "framebuffer");
        File file = new File("target/aquaworld.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The main menu is in " + file);
        server.stop();
    }
}
