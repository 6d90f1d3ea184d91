package nl.obleren.framework;

import android.content.Intent;

/**
 * What every screen asks of the running game. The bubble and fish tables are shared here so that
 * setBubbles can fill them and GameScreen can move and draw them.
 */
public interface Game {
    /**
     * Fields of an interface are static and final, so these arrays are fixed but their contents
     * are not. There are 540 bubbles, index for index: setBubbles puts yypix in 0 to 8 and yymax
     * in 1200 to 1599.
     */
    int[] xx = new int[540];
    int[] yy = new int[540];
    int[] yypix = new int[540];
    int[] yymax = new int[540];
    Pixmap[] dotd = new Pixmap[540];

    /**
     * Six fish, index for index. setBubbles puts fdotd in 1 to 3, fxx in -100 to 2000 and fyy in
     * 100 to 999.
     */
    int[] fxx = new int[6];
    int[] fyy = new int[6];
    int[] fyypix = new int[6];
    int[] fdotd = new int[6];

    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();

    public Audio getAudio();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getStartScreen();

    public void Activity(Intent intent);

    public void setBubbles();

    public void setLayout();

    public void showInterstitial();

    public void postToWeb(String score);
}
