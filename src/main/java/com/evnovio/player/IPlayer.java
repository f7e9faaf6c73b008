/*
 * Declares the controls and queries a player offers, and the listener through which it reports
 * state changes, progress in milliseconds and errors.
 */
package com.evnovio.player;

import com.evnovio.player.audioprocessors.ISoundProcessor;
import com.evnovio.player.exceptions.PlayerException;

public interface IPlayer {

    interface EventListener {

        void onStateChanged(PlayerState playerState);

        void onProgressChanged(long millis);

        void onError(PlayerException e);
    }

    void pause();

    void resume();

    void seekTo(long mills);

    void setDataSource(FdTrack track);

    void setDataSource(String path);

    long getLength();

    ISoundProcessor getSoundProcessor();

    PlayerState getState();
}
