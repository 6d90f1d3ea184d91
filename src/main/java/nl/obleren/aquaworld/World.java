package nl.obleren.aquaworld;

/**
 * The pan state that GameScreen moves and reads, and the end-of-round flag.
 */
public class World {
    public static boolean playlevel = false;
    /** True while a finger drags the scene; posXnow and posYnow are where it is. */
    public static boolean Moving = false;
    public static int posXnow = 0;
    public static int posYnow = 0;
    /** The pan centre, clamped to +-1200 and +-720 by GameScreen. */
    public static int WORLD_CENTER_X = 0;
    public static int WORLD_CENTER_Y = 0;
    /** The finger's previous position while panning; 0, 0 starts a new pan. */
    public static int WORLD_VORIGEX = 0;
    public static int WORLD_VORIGEY = 0;

    /**
     * This is per instance, unlike the pan fields, which every World shares.
     */
    public boolean gameOver = false;

    /**
     * Empty: calling it changes nothing.
     */
    public void update(float deltaTime) {
    }
}
