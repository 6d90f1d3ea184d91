/*
 * onCreate builds the frame buffer and the services that share it, with input scaled from display
 * pixels to buffer pixels; onResume and onPause then start and stop the render thread around the
 * current screen's resume and pause. Besides the Game services, it fills the shared bubble and
 * fish tables, keeps the window immersive, and posts scores over HTTP on a thread of their own.
 */
package nl.obleren.framework.impl;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import ads.InterstitialAd;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import nl.obleren.aquaworld.Assets;
import nl.obleren.framework.Audio;
import nl.obleren.framework.FileIO;
import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Input;
import nl.obleren.framework.Pixmap;
import nl.obleren.framework.Screen;

/**
 * The activity that hosts a game: it builds the framework on an 800 x 480 frame buffer, starts on
 * getStartScreen() and hands the lifecycle on to the render loop and the current screen.
 */
public abstract class AndroidGame extends Activity implements Game {
    /** The device's id, sent with posted scores and named in the scores page's address. */
    public static String android_id;
    /** Where postToWeb sends scores. */
    public static String scoreServer = "http://scores.reefworks.example/post";

    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Bitmap frameBuffer = Bitmap.createBitmap(800, 480, Config.ARGB_8888);
        // Ratios from display pixels to buffer pixels: on a 1600 x 960 display both are 0.5, so a
        // touch at (1000, 600) reaches the game as (500, 300).
        float scaleX = 800f / getResources().getDisplayMetrics().widthPixels;
        float scaleY = 480f / getResources().getDisplayMetrics().heightPixels;

        // The render view and the graphics share this one bitmap: screens draw into it, and the
        // loop copies it onto the surface.
        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, scaleX, scaleY);
        screen = getStartScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, and the screen resumes before the
        // render thread starts calling it.
        setLayout();
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render thread is stopped first, so no update or present runs while the screen pauses
        // or is disposed.
        renderView.pause();
        screen.pause();
        if (isFinishing()) screen.dispose();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (screen == null) throw new IllegalArgumentException("Screen must not be null");
        // The outgoing screen is paused and disposed; the new one is resumed and given one update
        // with zero time before it becomes current.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    @Override
    public void setBubbles() {
        Random rgen = new Random();
        Pixmap[] dots = { Assets.dot1, Assets.dot2, Assets.dot3 };
        // Bubbles and fish live on the middle layer, 2000 x 1200 pixels.
        for (int z = 0; z < 540; z++) {
            // Each bubble gets x in 0..1999, a ceiling yymax in 1200..1599, a starting y below
            // that ceiling, yypix in 0..8 and one of the three dot images.
            xx[z] = rgen.nextInt(2000);
            yymax[z] = 1200 + rgen.nextInt(400);
            yy[z] = rgen.nextInt(yymax[z]);
            yypix[z] = rgen.nextInt(9);
            dotd[z] = dots[rgen.nextInt(3)];
        }
        for (int z = 0; z < 6; z++) {
            fdotd[z] = 1 + rgen.nextInt(3);
            // Fish start at x from -100 to 2000 and y from 100 to 999, with fdotd from 1 to 3.
            fxx[z] = rgen.nextInt(2101) - 100;
            fyy[z] = 100 + rgen.nextInt(900);
            // The speed is fyypix + 1: 1 to 3 pixels a frame, left or right.
            int speed = 1 + rgen.nextInt(3);
            // Example: speed 2 to the left stores -3, and -3 + 1 gives -2 pixels a frame; speed 2
            // to the right stores 1.
            fyypix[z] = (rgen.nextBoolean() ? speed : -speed) - 1;
        }
    }

    @Override
    public void setLayout() {
        // View flags are set on the UI thread; the sticky immersive flag lets bars shown by a
        // swipe hide again by themselves.
        runOnUiThread(new Runnable() {
            public void run() {
                renderView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    @Override
    public void showInterstitial() {
        runOnUiThread(new Runnable() {
            public void run() {
                new InterstitialAd(AndroidGame.this).show();
            }
        });
    }

    @Override
    public void postToWeb(final String score) {
        // The request runs on its own thread so the game loop never waits on the network; the body
        // is the form-encoded score and device id.
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(scoreServer).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    // Appending android_id to an empty string turns a null id into the text null
                    // instead of passing null to encode.
                    out.write(("score=" + URLEncoder.encode(score, "UTF-8") + "&id="
                            + URLEncoder.encode("" + android_id, "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    // Reading the response code is what completes the request; without it the body
                    // may never be sent.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // No network: the score is not posted.
                }
            }
        }).start();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
