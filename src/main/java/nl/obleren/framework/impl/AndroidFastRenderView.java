/*
 * Driven by AndroidGame's onResume and onPause: resume starts a fresh render thread, and pause
 * clears the volatile running flag, then waits until that thread has left its loop, so no frame is
 * half done while the screen pauses.
 */
package nl.obleren.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: every frame the current screen updates and presents into
 * the frame buffer, which is then stretched onto the surface when there is one.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap framebuffer;
    Thread renderThread = null;
    SurfaceHolder holder;
    volatile boolean running = false;

    public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
        super(game);
        this.game = game;
        this.framebuffer = framebuffer;
        this.holder = getHolder();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // Seconds since the previous frame; a gap of 16,700,000 ns, about 60 frames a second,
            // gives 0.0167.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            game.getCurrentScreen().update(deltaTime);
            game.getCurrentScreen().present(deltaTime);

            // Without a valid surface, before it is created or after it is destroyed, the frame
            // has still been updated and presented but is not shown, and the thread yields rather
            // than spinning.
            if (holder.getSurface() == null || !holder.getSurface().isValid()) {
                Thread.yield();
                continue;
            }
            Canvas canvas = holder.lockCanvas();
            canvas.getClipBounds(dstRect);
            // The clip bounds are the whole surface, so the 800 x 480 buffer is scaled to fill the
            // view whatever its size.
            canvas.drawBitmap(framebuffer, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void pause() {
        running = false;
        while (true) {
            try {
                // Retried after an interrupt, so pause returns only once the thread has ended.
                renderThread.join();
                break;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
