/*
 * A short effect, loaded once and played at a given volume.
 */
package nl.obleren.framework;

public interface Sound {
    public void play(float volume);
}
