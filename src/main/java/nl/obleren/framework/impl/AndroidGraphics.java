/*
 * Wraps one Canvas over the frame buffer: pixmaps are decoded from assets in the pixel format
 * asked for, and every draw call goes straight into that buffer. Bitmaps and rectangles share one
 * Paint, while text uses a separate anti-aliased Paint whose size, alignment and colour are set
 * again for each string.
 */
package nl.obleren.framework.impl;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;

import nl.obleren.framework.Graphics;
import nl.obleren.framework.Pixmap;

/** Draws into the frame buffer; text is white with a dark shadow so it reads over the scene. */
public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Canvas canvas;
    Paint paint = new Paint();
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.canvas = new Canvas(frameBuffer);
        textPaint.setShadowLayer(3, 2, 2, Color.BLACK);
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        Options options = new Options();
        // RGB565 uses half the memory but has no alpha; any other format decodes as ARGB8888.
        options.inPreferredConfig = format == PixmapFormat.RGB565 ? Config.RGB_565 : Config.ARGB_8888;
        InputStream in = null;
        try {
            in = assets.open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream answers null for data it cannot decode, so that case fails the same way
            // as a missing asset.
            if (bitmap == null) throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            return new AndroidPixmap(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
        } finally {
            // The stream is closed in every case; a failing close is ignored because by then the
            // bitmap is decoded or the load has already failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        // Example: drawRect(10, 20, 100, 50, c) passes the edges 10, 20, 109 and 69.
        canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        // A null paint draws the bitmap fully opaque at its own size; only AndroidPixmap instances
        // can be drawn here.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public void drawPixmapR(Pixmap pixmap, int x, int y, int alpha) {
        paint.setAlpha(alpha);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, paint);
        // The shared paint is left opaque again for the next call.
        paint.setAlpha(255);
    }

    @Override
    public void drawText(int size, int x, int y, String text) {
        drawText(size, x, y, text, Align.CENTER, Color.WHITE);
    }

    @Override
    public void drawTextL(int size, int x, int y, String text) {
        drawText(size, x, y, text, Align.LEFT, Color.WHITE);
    }

    @Override
    public void drawScore(int size, int x, int y, String text, int alpha) {
        // Example: alpha 128 gives a half-transparent yellow of red 255, green 230 and blue 0.
        drawText(size, x, y, text, Align.CENTER, Color.argb(alpha, 255, 230, 0));
    }

    private void drawText(int size, int x, int y, String text, Align align, int color) {
        textPaint.setTextSize(size);
        textPaint.setTextAlign(align);
        textPaint.setColor(color);
        canvas.drawText(text, x, y, textPaint);
    }
}
