/*
 * Drives playback by forwarding control calls to a DecoderThread and turning its callbacks into
 * audio output and listener events. Each decoded buffer passes through the optional sound
 * processor and into the PlaybackTrack. State changes, progress and errors are posted as messages
 * to an EventHandler, which updates the shared MutablePlayerState and calls the listener on its
 * looper's thread. Control methods are synchronized: they check the current state, mark it as in
 * transition and leave the final state to the decoder's report. A call in a wrong state produces
 * an error event instead of an exception.
 */
package com.evnovio.player;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evnovio.player.audioprocessors.ISoundProcessor;
import com.evnovio.player.exceptions.PlayerException;

public class Player implements IPlayer {

    private DecoderThread mDecoderThread;
    private Player.EventHandler mEventHandler;
    private IPlayer.EventListener mPlayerEventListener;
    private PlaybackTrack mPlaybackTrack;
    private MutablePlayerState mMutablePlayerState = new MutablePlayerState();
    private ISoundProcessor mSoundProcessor;
    private Format mTrackMediaFormat;

    public Player(IPlayer.EventListener eventListener, ISoundProcessor soundProcessor) {
        mPlayerEventListener = eventListener;
        mSoundProcessor = soundProcessor;
        // Handler messages run on this looper, so listener callbacks arrive on the constructing
        // thread when it has a looper, and on the main thread otherwise.
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new Player.EventHandler(looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new Player.EventHandler(looper);
        } else {
            mEventHandler = null;
        }
        mPlaybackTrack = new PlaybackTrack();
        createDecoderThread();
    }

    private void createDecoderThread() {
        mDecoderThread = new DecoderThread(new DecoderThread.OnEventListener() {

            @Override
            public void onAudioDecoded(short[] buffer, long pts, MediaFormat mediaFormat) {
                // Null or empty buffers are skipped entirely, so they neither reach the output nor
                // report progress. Otherwise the buffer is processed and written first, and only
                // then is progress posted; for example, a pts of 1,500,000 is reported as 1500.
                if (buffer != null && buffer.length > 0) {
                    mPlaybackTrack.playbackBuffer(processAudioBuffers(buffer, mediaFormat));
                    // pts is in microseconds; the progress callback takes milliseconds.
                    mEventHandler.sendMessage(mEventHandler.obtainMessage(EventHandler.COMMAND_PROGRESS_CHANGED, pts / 1000));
                }
            }

            @Override
            public void onAudioFormatChanged(MediaFormat format) {
                // A mid-stream format change reconfigures the processor and rebuilds the audio
                // track the same way as on prepare.
                setMediaFormat(new Format(format));
            }

            @Override
            public void onEndOfStream() {
                // End of stream is reported only as a state change; the track is not released, and
                // seekTo and setDataSource still accept STATE_EOF.
                transitionToNewState(MutablePlayerState.STATE_EOF);
            }

            @Override
            public void onError(DecoderThread.DecoderException e) {
                // The decoder failure is wrapped and delivered through the handler, so onError
                // reaches the listener on the looper's thread.
                mEventHandler.sendMessage(mEventHandler.obtainMessage(EventHandler.COMMAND_ON_ERROR, new PlayerException(e.getMessage(), e)));
            }

            // Maps decoder states to player states
            @Override
            public void onStateChanged(int state) {
                int newState;
                switch (state) {
                    case DecoderThread.STATE_IDLE:
                        newState = MutablePlayerState.STATE_IDLE;
                        transitionToNewState(newState);
                        return;
                    case DecoderThread.STATE_PREPARED:
                        // The output format is applied before the prepared state is posted, so the
                        // processor and track are configured before any listener sees
                        // STATE_PREPARED.
                        setMediaFormat(new Format(mDecoderThread.getOutputFormat()));
                        newState = MutablePlayerState.STATE_PREPARED;
                        transitionToNewState(newState);
                        return;
                    case DecoderThread.STATE_DECODING:
                        newState = MutablePlayerState.STATE_PLAYING;
                        transitionToNewState(newState);
                        return;
                    case DecoderThread.STATE_PAUSED:
                        newState = MutablePlayerState.STATE_PAUSED;
                        transitionToNewState(newState);
                        return;
                    // Other decoder states produce no event and leave the player state, possibly
                    // STATE_TRANSITION, unchanged.
                    default:
                        return;
                }
            }
        });
    }

    private int getPlayerState() {
        if (mMutablePlayerState != null) {
            return mMutablePlayerState.getCurrentState();
        }
        return MutablePlayerState.STATE_UNINITIALIZED;
    }

    private short[] processAudioBuffers(short[] buffer, MediaFormat mediaFormat) {
        if (mSoundProcessor != null) {
            // A new Format is built from the decoder's format for every buffer, and the array the
            // processor returns is what gets written.
            return mSoundProcessor.process(buffer, new Format(mediaFormat));
        }
        return buffer;
    }

    private void sendWrongState() {
        // The state goes into the message as a number; for example, a request made during a
        // transition gives "Wrong state: 6".
        mEventHandler.sendMessage(mEventHandler.obtainMessage(EventHandler.COMMAND_ON_ERROR, new PlayerException("Wrong state: " + getPlayerState())));
    }

    private void setMediaFormat(Format mediaFormat) {
        // The processor is configured before the audio track is rebuilt, and both happen
        // synchronously in the caller, unlike state changes, which are posted.
        mTrackMediaFormat = mediaFormat;
        if (mSoundProcessor != null) {
            mSoundProcessor.configure(mediaFormat);
        }
        mPlaybackTrack.setMediaFormat(mediaFormat);
    }

    private void setStateTransition() {
        // Set synchronously so that a second control call made before the decoder reports back is
        // rejected.
        mMutablePlayerState.setCurrentState(MutablePlayerState.STATE_TRANSITION);
    }

    private void transitionToNewState(int state) {
        // The new state is stored only when the handler runs, so getState can still return
        // STATE_TRANSITION briefly after the decoder has moved on. arg2 is unused.
        mEventHandler.sendMessage(mEventHandler.obtainMessage(EventHandler.COMMAND_STATE_CHANGED, state, -1));
    }

    @Override
    public synchronized void setDataSource(FdTrack track) {
        int state = getPlayerState();
        // Accepted in every state except uninitialized, released and transition. Since the player
        // starts uninitialized, this call is refused until the decoder has reported STATE_IDLE.
        if (state == MutablePlayerState.STATE_IDLE || state == MutablePlayerState.STATE_PREPARED || state == MutablePlayerState.STATE_PLAYING || state == MutablePlayerState.STATE_PAUSED || state == MutablePlayerState.STATE_EOF) {
            setStateTransition();
            mDecoderThread.setDataSource(track);
            return;
        }
        sendWrongState();
    }

    @Override
    public synchronized void setDataSource(String path) {
        int state = getPlayerState();
        if (state == MutablePlayerState.STATE_IDLE || state == MutablePlayerState.STATE_PREPARED || state == MutablePlayerState.STATE_PLAYING || state == MutablePlayerState.STATE_PAUSED || state == MutablePlayerState.STATE_EOF) {
            setStateTransition();
            mDecoderThread.setDataSource(path);
            return;
        }
        sendWrongState();
    }

    @Override
    public synchronized long getLength() {
        int state = getPlayerState();
        if (state == MutablePlayerState.STATE_PREPARED || state == MutablePlayerState.STATE_PLAYING || state == MutablePlayerState.STATE_PAUSED) {
            return mDecoderThread.getTrackLength();
        }
        // Unlike the other methods, a wrong state here throws at once instead of posting an error.
        throw new IllegalStateException("Call getLength() only in STATE_PREPARED | STATE_PLAYING | STATE_PAUSED");
    }

    @Override
    public ISoundProcessor getSoundProcessor() {
        return mSoundProcessor;
    }

    @Override
    public synchronized PlayerState getState() {
        return new PlayerState(mMutablePlayerState);
    }

    @Override
    public synchronized void pause() {
        int state = getPlayerState();
        // Pausing is accepted only from prepared or playing; STATE_PAUSED is set once the decoder
        // reports it.
        if (state == MutablePlayerState.STATE_PREPARED || state == MutablePlayerState.STATE_PLAYING) {
            setStateTransition();
            mDecoderThread.pauseDecode();
            return;
        }
        sendWrongState();
    }

    @Override
    public synchronized void resume() {
        int state = getPlayerState();
        // Resuming from STATE_EOF is refused, whereas seekTo accepts that state.
        if (state == MutablePlayerState.STATE_PREPARED || state == MutablePlayerState.STATE_PAUSED) {
            setStateTransition();
            mDecoderThread.resumeDecode();
            return;
        }
        sendWrongState();
    }

    /**
     * Quits the decoder thread, which then releases the codec and the extractor, and releases the
     * audio track. The player is not used after it.
     */
    public synchronized void release() {
        mDecoderThread.quit();
        mPlaybackTrack.release();
    }

    @Override
    public synchronized void seekTo(long mills) {
        int state = getPlayerState();
        // Unlike resume, seeking also works after end of stream, and the decoder's next reported
        // state decides the player's state.
        if (state == MutablePlayerState.STATE_PREPARED || state == MutablePlayerState.STATE_PLAYING || state == MutablePlayerState.STATE_PAUSED || state == MutablePlayerState.STATE_EOF) {
            setStateTransition();
            mDecoderThread.seekTo(mills);
            return;
        }
        sendWrongState();
    }

    public class EventHandler extends Handler {
        private static final int COMMAND_ON_ERROR = 2;
        private static final int COMMAND_PROGRESS_CHANGED = 1;
        private static final int COMMAND_STATE_CHANGED = 0;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The state code comes from arg1 and is stored before the listener receives a fresh
            // snapshot. Progress arrives boxed as a Long in obj, and errors arrive as a
            // PlayerException in obj.
            switch (msg.what) {
                case COMMAND_STATE_CHANGED:
                    Player.this.mMutablePlayerState.setCurrentState(msg.arg1);
                    Player.this.mPlayerEventListener.onStateChanged(new PlayerState(Player.this.mMutablePlayerState));
                    return;
                case COMMAND_PROGRESS_CHANGED:
                    Player.this.mPlayerEventListener.onProgressChanged(((Long) msg.obj).longValue());
                    return;
                case COMMAND_ON_ERROR:
                    Player.this.mPlayerEventListener.onError((PlayerException) msg.obj);
                    return;
                default:
                    return;
            }
        }
    }
}
