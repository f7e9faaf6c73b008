package app.listeners;

import android.media.MediaPlayer;

// ---------------------------------------------------------------------------
// StartOnPreparedListener
// ---------------------------------------------------------------------------
/** Starts playback as soon as the player is prepared. */
public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mp) { mp.start(); }
}
