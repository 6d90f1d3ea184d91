/*
 * Controls one music track: play, stop, looping, volume and release.
 */
package nl.obleren.framework;

public interface Music {
    public void play();

    public void stop();

    public void setLooping(boolean looping);

    public void setVolume(float volume);

    public void dispose();
}
