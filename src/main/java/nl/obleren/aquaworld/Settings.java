package nl.obleren.aquaworld;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import nl.obleren.framework.FileIO;

/**
 * The player's choices and the top 10, kept in one text file: sound, music, then the ten scores,
 * a line each.
 */
public class Settings {
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    /** Highest first. */
    public static int[] highscores = new int[10];
    public static String version = "1.0";

    static final String FILE = ".aquaworld";

    /** Reads the file; a missing or damaged file gives the defaults. */
    public static void load(FileIO files) {
        // The defaults are set first, so a failed read leaves them rather than the values from an
        // earlier load.
        soundEnabled = true;
        musicEnabled = true;
        highscores = new int[10];
        try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readFile(FILE)))) {
            boolean sound = parseBoolean(in.readLine());
            boolean music = parseBoolean(in.readLine());
            int[] scores = new int[10];
            for (int i = 0; i < 10; i++) {
                scores[i] = Integer.parseInt(in.readLine());
            }
            // The fields change only after all twelve lines have parsed, so a file that is cut
            // short changes nothing.
            soundEnabled = sound;
            musicEnabled = music;
            highscores = scores;
        } catch (Exception e) {
            // The defaults stay.
        }
    }

    private static boolean parseBoolean(String line) {
        // Only the exact words true and false pass. Any other text, or a missing line (null),
        // counts as damage, where Boolean.parseBoolean would quietly give false.
        if (!"true".equals(line) && !"false".equals(line)) throw new IllegalArgumentException(line);
        return Boolean.parseBoolean(line);
    }

    public static void save(FileIO files) {
        try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(files.writeFile(FILE)))) {
            out.write(soundEnabled + "\n" + musicEnabled + "\n");
            for (int i = 0; i < 10; i++) {
                out.write(highscores[i] + "\n");
            }
        } catch (Exception e) {
            // The choices are kept for this run only.
        }
    }

    /** Puts the score in its place in the top 10; the lowest drops out. */
    public static void addScore(int score) {
        for (int i = 0; i < 10; i++) {
            if (highscores[i] < score) {
                // Moves entries i to 8 down one place, overwriting the old tenth. Only a strictly
                // lower entry gives way, so a tie goes below the score it equals, and a score not
                // above the tenth is left out.
                System.arraycopy(highscores, i, highscores, i + 1, 9 - i);
                highscores[i] = score;
                break;
            }
        }
    }
}
