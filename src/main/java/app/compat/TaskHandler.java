package app.compat;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.audio4.AacFormat;
import app.audio4.AdtsEncoderCallback;
import app.audio4.DecoderThread;
import app.audio4.EncoderThread;
import app.audio4.PcmCodecCallback;
import app.audio5.StereoChannel;
import app.callback.TaskDispatcher;
import app.listeners.TestCallback;
import buffer.BufferState;
import app.tone.TonePlayer;
import player.PlaybackInfo;
import player.PlayerImpl;
import player.PositionUpdate;
import seek.SeekInfo;
import player.TrackInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Dispatches on kind, fixed at construction: 0 dialog button clicks, 1 player updates, 2 decoder
 * thread control, 3 encoder thread control, anything else level values for a tone player. The
 * type of instance must match kind, or the casts below throw.
 */
public final class TaskHandler extends Handler {

    public final Object instance;
    // Selects how incoming messages are interpreted and which target handles them
    public final int kind;

    /**
     * Uses the looper of the constructing thread, which must therefore have one. The dialog is
     * held weakly so queued click messages do not keep it alive.
     */
    public TaskHandler(DialogInterface dialog) {
        this.kind = 0;
        this.instance = new WeakReference<>(dialog);
    }

    public TaskHandler(Object instance, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (kind) {
            case 0:
                switch (message.what) {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) instance).get(), message.what);
                        break;
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        break;
                }
                break;
            case 1:
                PlayerImpl playerImpl = (PlayerImpl) instance;

                switch (message.what) {
                    case 0:
                        PlaybackInfo playbackInfo = (PlaybackInfo) message.obj;
                        int timelineChangeReason = message.arg1;
                        int positionDiscontinuityReason = message.arg2;

                        boolean positionDiscontinuity = positionDiscontinuityReason != -1;
                        // arg1 is the number of acknowledged operations. Updates arriving while
                        // acks are still outstanding are dropped, and only the one that brings the
                        // count to zero is applied.
                        playerImpl.pendingOperationAcks -= timelineChangeReason;
                        if (playerImpl.pendingOperationAcks == 0) {
                            // Compared for equality as an unset-start marker. Such an update is
                            // rebuilt to start at position 0.
                            if (playbackInfo.startPositionUs == -9223372036854775807L) {
                                playbackInfo =
                                    new PlaybackInfo(
                                        playbackInfo.timeline,
                                        playbackInfo.manifest,
                                        playbackInfo.periodId,
                                        0,
                                        playbackInfo.periodId.isAd()
                                            ? playbackInfo.contentPositionUs
                                            : -9223372036854775807L,
                                        playbackInfo.playbackState,
                                        playbackInfo.isLoading,
                                        playbackInfo.trackGroups,
                                        playbackInfo.trackSelectorResult,
                                        playbackInfo.periodId,
                                        0,
                                        0,
                                        0);
                            }
                            // The timeline went from non-empty to empty, so the masked window,
                            // period and position no longer point anywhere and restart at 0.
                            if (!playerImpl.playbackInfo.timeline.isEmpty() && playbackInfo.timeline.isEmpty()) {
                                playerImpl.maskingWindowIndex = 0;
                                playerImpl.maskingPeriodIndex = 0;
                                playerImpl.maskingWindowPositionMs = 0;
                            }

                            // Both pending flags are read before being cleared, so the published
                            // update still carries them.
                            final int reason = playerImpl.hasPendingPrepare ? 0 : 2;
                            final boolean playWhenReadyChanged = playerImpl.hasPendingSeek;
                            playerImpl.hasPendingPrepare = false;
                            playerImpl.hasPendingSeek = false;
                            final PlaybackInfo oldPlaybackInfo = playerImpl.playbackInfo;
                            playerImpl.playbackInfo = playbackInfo;

                            playerImpl.postPlaybackInfoUpdate(
                                new PositionUpdate(
                                    playbackInfo,
                                    oldPlaybackInfo,
                                    playerImpl.listeners,
                                    playerImpl.trackSelector,
                                    positionDiscontinuity,
                                    positionDiscontinuityReason,
                                    reason,
                                    playWhenReadyChanged,
                                    playerImpl.playWhenReady));
                        }
                        return;
                    case 2:
                        SeekInfo seekInfo = (SeekInfo) message.obj;
                        TaskDispatcher task1 = new TaskDispatcher(11, seekInfo);
                        playerImpl.notifyListeners(task1);
                        return;
                    case 1:
                        TrackInfo trackInfo = (TrackInfo) message.obj;

                        // An equal track info is neither stored nor reported, so listeners only
                        // see real changes.
                        if (playerImpl.trackInfo.equals(trackInfo)) {
                            return;
                        } else {
                            playerImpl.trackInfo = trackInfo;
                            TaskDispatcher task = new TaskDispatcher(10, trackInfo);
                            playerImpl.notifyListeners(task);
                        }
                        return;
                }
                // Handled cases return rather than break, so only an unknown message code reaches
                // this throw.
                throw new IllegalStateException();
            case 2: {
                if (message.what == 1) {
                    DecoderThread dt = (DecoderThread) instance;
                    // Pending input is dropped under the monitor so a producer synchronized on dt
                    // cannot enqueue into a half-reset queue.
                    synchronized (dt) {
                        dt.inputQueue.clear();
                        dt.startTimeNs = System.nanoTime();
                    }
                    AacFormat config = dt.config;
                    // Applies to the looper thread that runs this handler, not to the caller that
                    // sent the message.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    dt.startTimeNs = System.nanoTime();
                    try {
                        Log.i("c", "Create decoder with " + config);
                        dt.codec = MediaCodec.createDecoderByType("audio/mp4a-latm");
                        MediaFormat format = new MediaFormat();
                        format.setString("mime", "audio/mp4a-latm");
                        format.setInteger("channel-count", config.channelCount);
                        format.setInteger("sample-rate", config.sampleRate);
                        format.setInteger("bitrate", 320000);
                        format.setInteger("is-adts", 1);
                        format.setInteger("aac-profile", config.aacProfile);
                        format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{18, 18}));
                        // The callback is set before configure so the codec runs in asynchronous
                        // mode.
                        dt.codec.setCallback(new PcmCodecCallback(dt, format));
                        dt.codec.configure(format, null, null, 0);
                        Log.d("c", "Decoder configured!");
                        dt.codec.start();
                        // Set only after start succeeds. If creation throws, running stays false.
                        dt.running = true;
                        Log.d("c", "Decoder started!");
                    } catch (IOException e) {
                        Log.e("c", "Cannot start decoder, with cause: " + e.getMessage());
                    }
                } else if (message.what == 2) {
                    DecoderThread dt = (DecoderThread) instance;
                    synchronized (dt) {
                        // Both the monitor and the lock are held, because signalAll on released
                        // requires the lock to be held.
                        dt.lock.lock();
                        MediaCodec codec = dt.codec;
                        if (codec != null) {
                            codec.stop();
                            dt.codec.release();
                            dt.codec = null;
                        }
                        dt.startTimeNs = 0L;
                        dt.running = false;
                        dt.released.signalAll();
                        dt.lock.unlock();
                    }
                    // Runs after the codec is released, so messages already queued see a stopped
                    // state.
                    dt.quitSafely();
                }
                break;
            }
            case 3: {
                if (message.what == 1) {
                    EncoderThread encoder = (EncoderThread) instance;
                    synchronized (encoder) {
                        BufferState state = encoder.bufferState;
                        // Making the read index equal to the write index discards whatever was
                        // buffered before the encoder starts.
                        state.readIndex = state.writeIndex;
                    }
                    AacFormat config = encoder.config;
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
                    try {
                        Log.i("e", "Create encoder with " + config);
                        encoder.codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                        encoder.codec.setCallback(new AdtsEncoderCallback(encoder));
                        encoder.mediaFormat = new MediaFormat();
                        encoder.mediaFormat.setString("mime", "audio/mp4a-latm");
                        encoder.mediaFormat.setInteger("bitrate", 320000);
                        encoder.mediaFormat.setInteger("channel-count", config.channelCount);
                        encoder.mediaFormat.setInteger("sample-rate", config.sampleRate);
                        encoder.mediaFormat.setInteger("aac-profile", config.aacProfile);
                        encoder.codec.configure(encoder.mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        encoder.codec.start();
                    } catch (IOException e) {
                        // A failed creation releases the encoder but leaves the thread running.
                        encoder.release();
                        e.printStackTrace();
                    }
                } else if (message.what == 2) {
                    EncoderThread encoder = (EncoderThread) instance;
                    encoder.release();
                    encoder.quitSafely();
                }
                break;
            }
            default: {
                TonePlayer tonePlayer = (TonePlayer) instance;

                if (tonePlayer.callback != null) {
                    Object[] values = (Object[]) message.obj;
                    // Each value must be a boxed Double, or the unboxing cast throws. Code 1
                    // reports only the maximum, and any other code reports both.
                    double minValue = (double) values[0];
                    double maxValue = (double) values[1];
                    StereoChannel stereoChannel = (StereoChannel) values[2];

                    if (message.what == 1) {
                        ((TestCallback) tonePlayer.callback).onValue(maxValue);
                    } else {
                        ((TestCallback) tonePlayer.callback).onValues(minValue, maxValue);
                    }
                }
            }
        }
    }
}
