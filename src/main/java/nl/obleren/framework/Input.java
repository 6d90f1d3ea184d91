package nl.obleren.framework;

import java.util.List;

public interface Input {
    /**
     * keyCode is an Android key code, such as KEYCODE_BACK.
     */
    public static class KeyEvent {
        public int keyCode;
    }

    public static class TouchEvent {
        /** 0 down, 1 up, 2 dragged. */
        public int type;
        /**
         * These are frame-buffer pixels, so they fall within 800 x 480 whatever the display size.
         */
        public int x, y;
    }

    /** The key presses since the last call; each is handed on once. */
    public List<KeyEvent> getKeyEvents();

    /** The touches since the last call, in frame-buffer pixels; each is handed on once. */
    public List<TouchEvent> getTouchEvents();
}
