package nl.obleren.framework;

public interface Graphics {
    /**
     * RGB565 has no alpha and takes half the memory of ARGB8888.
     */
    public static enum PixmapFormat {
        ARGB8888, RGB565
    }

    public Pixmap newPixmap(String fileName, PixmapFormat format);

    /**
     * Fills width by height pixels from the corner at x, y.
     */
    public void drawRect(int x, int y, int width, int height, int color);

    public void drawPixmap(Pixmap pixmap, int x, int y);

    /** Draws the pixmap with the given alpha, 0 (invisible) to 255 (opaque). */
    public void drawPixmapR(Pixmap pixmap, int x, int y, int alpha);

    /** Text of the given pixel size, centred on x, with its baseline at y. */
    public void drawText(int size, int x, int y, String text);

    /** As drawText, but the text starts at x. */
    public void drawTextL(int size, int x, int y, String text);

    /** The score popup: centred text with the given alpha. */
    public void drawScore(int size, int x, int y, String text, int alpha);
}
