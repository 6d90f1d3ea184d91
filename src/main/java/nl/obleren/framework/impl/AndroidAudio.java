/*
 * Loads music and effects from the app's assets. Each music file gets its own MediaPlayer through
 * AndroidMusic, while every effect goes into one shared SoundPool of up to 20 streams and is later
 * played by its id through AndroidSound. A missing asset becomes a RuntimeException that names the
 * file.
 */
package nl.obleren.framework.impl;

import java.io.IOException;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import nl.obleren.framework.Audio;
import nl.obleren.framework.Music;
import nl.obleren.framework.Sound;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // The hardware volume keys then change the music stream, which is the stream the SoundPool
        // plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public Music newMusic(String fileName) {
        try {
            return new AndroidMusic(assets.openFd(fileName));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'");
        }
    }

    @Override
    public Sound newSound(String fileName) {
        try {
            return new AndroidSound(soundPool, soundPool.load(assets.openFd(fileName), 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'");
        }
    }
}
