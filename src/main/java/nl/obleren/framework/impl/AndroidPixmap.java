/*
 * Wraps a decoded Bitmap; AndroidGraphics reads its bitmap field directly when drawing.
 */
package nl.obleren.framework.impl;

import android.graphics.Bitmap;

import nl.obleren.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
    Bitmap bitmap;

    public AndroidPixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
