/*
 * Plays one asset through its own MediaPlayer, which is prepared at construction. isPrepared
 * records whether the player can start: stop leaves it needing prepare, which play then does
 * before starting, so stop and play can alternate.
 */
package nl.obleren.framework.impl;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import nl.obleren.framework.Music;

public class AndroidMusic implements Music {
    MediaPlayer mediaPlayer;
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
        } catch (Exception e) {
            throw new RuntimeException("Couldn't load music", e);
        }
    }

    @Override
    public synchronized void play() {
        // A play call while the track is already playing does nothing rather than restarting it.
        if (mediaPlayer.isPlaying()) return;
        try {
            if (!isPrepared) mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't play music", e);
        }
    }

    @Override
    public synchronized void stop() {
        // A player that is already stopped is not stopped again.
        if (!isPrepared) return;
        mediaPlayer.stop();
        isPrepared = false;
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public synchronized void dispose() {
        // After release the player cannot be used again, so dispose must be the last call.
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        mediaPlayer.release();
    }
}
