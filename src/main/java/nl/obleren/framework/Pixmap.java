/*
 * An image that screens can draw; it exposes only its size in pixels.
 */
package nl.obleren.framework;

public interface Pixmap {
    public int getWidth();

    public int getHeight();
}
