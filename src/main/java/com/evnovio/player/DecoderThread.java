/*
 * Decodes the first track of an audio file on its own looper thread and hands the listener PCM in
 * 256-sample frames. Public methods only post commands to mHandler. The matching task methods run
 * on this thread and change mState through transitionToNewState, which checks a bitmask of allowed
 * prior states. MediaCodec runs asynchronously. onInputBufferAvailable feeds it extractor samples
 * in chunks, and onOutputBufferAvailable splits the decoded shorts into frames and holds buffer
 * indices in mIndexBuffers. Those indices are released only while playback is wanted, so pausing
 * stops output, and seeking flushes the codec and restarts it once playing.
 */
package com.evnovio.player;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;

public final class DecoderThread extends HandlerThread {

    private final static String NAME_THREAD = "DecoderThread";
    private final static String WRONG_STATE_MESSAGE = "Wrong DecoderThread state : ";

    /**
     * Each state is a distinct bit, so a set of states fits in one int mask, as used by
     * checkValidState and transitionToNewState.
     */
    static final int STATE_UNINITIALIZED = 1;
    static final int STATE_IDLE = 2;
    static final int STATE_PREPARED = 4;
    static final int STATE_DECODING = 8;
    static final int STATE_PAUSED = 16;
    private static final int STATE_EOF = 32;

    /**
     * Message what codes for mHandler. handleMessage ignores any other value.
     */
    private final int COMMAND_SET_DATA_SOURCE = 1;
    private final int COMMAND_RESUME_DECODE = 2;
    private final int COMMAND_PAUSE_DECODE = 3;
    private final int COMMAND_SEEK_TO = 4;
    private final int COMMAND_STOP_DECODING = 5;
    private final int COMMAND_SET_FD_DATA_SOURCE = 6;

    private Handler mHandler;
    private final ConditionVariable mHandlerReady = new ConditionVariable();
    private MediaExtractor mMediaExtractor;
    private MediaFormat mOutputFormat;
    private MediaCodec mMediaCodec;
    private OnEventListener mOnEventListener;
    /**
     * Indices of output buffers that have been received but not yet released, oldest first.
     * releaseOutputBuffers drains them only while mShouldPlay is true.
     */
    private final ArrayDeque<Integer> mIndexBuffers = new ArrayDeque<>();
    /**
     * Receives the shorts of each output buffer. Frames are then taken from it into outBuff until
     * get returns false.
     */
    private HeadBuffer loopBuffer;

    private int mState = STATE_UNINITIALIZED;
    /**
     * Bytes of the current extractor sample that are still in buff and not yet copied into codec
     * input. 0 means the next sample must be read.
     */
    private int mAvailable = 0;
    private boolean isEndOfStream = false;
    private boolean mShouldPlay = false;
    /**
     * True from a seek's flush until the codec restarts. While it is set, both buffer callbacks
     * return at once.
     */
    private boolean isFlushed = false;
    private boolean mIsPaused = false;

    public DecoderThread(OnEventListener onEventListener) {
        super(NAME_THREAD);
        this.mOnEventListener = onEventListener;
        // The thread starts in the constructor, which waits until onLooperPrepared has set
        // mHandler, so public calls can post at once.
        start();
        mHandlerReady.block();
    }

    /**
     * Accepts the track only when it declares both a channel count and a sample rate and has at
     * most two channels. On rejection the extractor is released.
     */
    private boolean checkChannels(MediaFormat mediaFormat){
        boolean sampleRateCorrect = true;
        boolean channelsCorrect = true;
        if (!mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ||
                !mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)){
            mMediaExtractor.release();
            mMediaExtractor = null;
            sampleRateCorrect = false;
        }
        if (mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) > 2){
            mMediaExtractor.release();
            mMediaExtractor = null;
            channelsCorrect = false;
        }
        return channelsCorrect && sampleRateCorrect;
    }

    /**
     * A non-audio track releases all media and is rejected.
     */
    private boolean checkMime(String mime) {
        if (!mime.startsWith("audio")) {
            releaseMedia();
            return false;
        }
        return true;
    }

    private boolean checkValidState(int validStates) {
        // The check passes if the current state bit overlaps the mask. For example, PAUSED (16)
        // against PREPARED|DECODING|PAUSED (28) gives 16, which is above 0. A failure is reported
        // to the listener, not thrown.
        if ((mState & validStates) > 0) {
            return true;
        }
        mOnEventListener.onError(new WrongStateException(WRONG_STATE_MESSAGE + mState));
        return false;
    }

    /**
     * Creates the decoder for mime and installs the asynchronous callbacks, leaving configure and
     * start to the caller. If the decoder cannot be created, the media is released and the
     * IOException is rethrown inside an Error.
     */
    private void createMediaCodec(String mime) {
        try {
            mMediaCodec = MediaCodec.createDecoderByType(mime);
            // Staging area for one extractor sample at a time. It is refilled only when mAvailable
            // drops to 0.
            ByteBuffer buff = ByteBuffer.allocate(64 * 1024);
            int FRAME = 256;
            loopBuffer = new HeadBuffer(FRAME);
            // One frame array is reused for every onAudioDecoded call, so a listener that keeps
            // the array sees it overwritten by the next frame.
            short[] outBuff = new short[FRAME];
            mMediaCodec.setCallback(new MediaCodec.Callback() {

                @Override
                public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                    // Codec errors reach the listener as a DecoderException, and the state does
                    // not change.
                    mOnEventListener.onError( new DecoderException(e.getMessage(), e.getCause()));
                    e.printStackTrace();
                }

                @Override
                public void onInputBufferAvailable(MediaCodec codec, int index) {
                    // Skipped while a flush is pending; see seekToTask.
                    if (isFlushed) {
                        return;
                    }
                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    if (inputBuffer != null) {
                        inputBuffer.clear();
                        int capacity = inputBuffer.capacity();
                        // In microseconds, as queueInputBuffer expects.
                        long sampleTime = mMediaExtractor.getSampleTime();

                        // A new sample is read only after the previous one has been fully queued.
                        // A count of 0 or less is sent as an empty end-of-stream input, and
                        // nothing more is fed.
                        if(mAvailable <= 0) {
                            mAvailable = mMediaExtractor.readSampleData(buff, 0);
                            if (mAvailable <= 0 ) {
                                codec.queueInputBuffer(index, 0, 0, sampleTime, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                isEndOfStream = true;
                                return;
                            } else mMediaExtractor.advance();
                        }

                        // A sample larger than the input buffer is split across calls. For
                        // example, 10000 bytes into 4096-byte buffers are queued as 4096, 4096 and
                        // then 1808, with mAvailable going 5904, 1808, 0.
                        if(mAvailable < capacity){
                            byte[] tmp = new byte[mAvailable];
                            buff.get(tmp);
                            inputBuffer.put(tmp, 0, mAvailable);
                            codec.queueInputBuffer(index, 0, mAvailable, sampleTime, 0);
                            mAvailable = 0;
                        } else {
                            byte[] tmp = new byte[capacity];
                            buff.get(tmp);
                            inputBuffer.put(tmp, 0, capacity);
                            codec.queueInputBuffer(index, 0, capacity, sampleTime, 0);
                            mAvailable -= capacity;
                        }
                    }
                }

                @Override
                public void onOutputBufferAvailable(MediaCodec codec, int indexBuffer,
                                                    MediaCodec.BufferInfo info) {
                    if (isFlushed) {
                        return;
                    }
                    // A buffer whose flags equal END_OF_STREAM only notifies the listener, and its
                    // data is not read.
                    if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        mOnEventListener.onEndOfStream();
                    } else {
                        // The index is queued before any reading so that releaseOutputBuffers can
                        // return it to the codec later.
                        mIndexBuffers.add(indexBuffer);
                        ByteBuffer outputBuff = codec.getOutputBuffer(indexBuffer);
                        if (outputBuff != null) {
                            // The decoded bytes are read as 16-bit samples, so the short view
                            // holds half as many entries as there are bytes remaining.
                            ShortBuffer shortBuffer = outputBuff.asShortBuffer();
                            int limit = shortBuffer.limit();
                            short[] shortArray = new short[limit];
                            shortBuffer.get(shortArray, 0, limit);
                            loopBuffer.addArray(shortArray);
                            // Each frame that get yields goes to the listener with this buffer's
                            // timestamp and the codec's current output format.
                            while (loopBuffer.get(outBuff)) {
                                mOnEventListener.onAudioDecoded(outBuff, info.presentationTimeUs, codec.getOutputFormat());
                            }
                            // Buffers are released only while playing. When paused, they stay
                            // held, which stops further output, until resumeDecodeTask releases them.
                            releaseOutputBuffers();
                        }
                    }
                }

                @Override
                public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                    // Stored so that getOutputFormat reports the decoder's output format instead
                    // of the track format set at load.
                    mOutputFormat = format;
                    mOnEventListener.onAudioFormatChanged(mOutputFormat);
                }
            });
        } catch (IOException ex) {
            releaseMedia();
            throw new Error(ex);
        }
    }

    /**
     * Allowed only from PREPARED, DECODING or PAUSED. Once mShouldPlay is false, later output
     * buffers stay held, which pauses output.
     */
    private void pauseDecodeTask() {
        if (transitionToNewState(STATE_PAUSED)) {
            mShouldPlay = false;
            mIsPaused = true;
        }
    }

    /**
     * Runs on the decoder thread; quit posts it there.
     */
    private synchronized void releaseMedia(){
        // Resets the per-source flags and drops the held indices, so the next source starts with
        // no leftovers. The codec is stopped before it is released.
        isEndOfStream = false;
        mShouldPlay = false;
        mAvailable = 0;
        mIndexBuffers.clear();
        isFlushed = false;
        if(mMediaCodec != null){
            mMediaCodec.stop();
            mMediaCodec.release();
            mMediaCodec = null;
        }
        if(mMediaExtractor != null){
            mMediaExtractor.release();
            mMediaExtractor = null;
        }
    }

    /**
     * Releases the held output buffers in the order they arrived, each once.
     */
    private void releaseOutputBuffers() {
        // Stops at once when paused or after release, leaving the remaining indices queued.
        while (mMediaCodec != null && mShouldPlay && !mIndexBuffers.isEmpty()) {
            mMediaCodec.releaseOutputBuffer(mIndexBuffers.poll(), false);
        }
    }

    private void resumeDecodeTask() {
        // Releasing the held buffers lets the codec produce output again. A codec that a seek
        // flushed while paused is started here.
        if (transitionToNewState(STATE_DECODING)) {
            mShouldPlay = true;
            mIsPaused = false;
            releaseOutputBuffers();
            startFlushedCodec();
        }
    }

    private void seekToTask(long positionMs) {
        // Only PREPARED, DECODING and PAUSED have media to seek; moving to the current state
        // reports it again.
        if (checkValidState(STATE_PREPARED | STATE_DECODING | STATE_PAUSED) && transitionToNewState(mState)) {
            // Converts milliseconds to microseconds: 2500 ms seeks to 2,500,000 us and lands on
            // the next sync sample at or after that time.
            mMediaExtractor.seekTo(positionMs * 1000, MediaExtractor.SEEK_TO_NEXT_SYNC);
            // What the codec, the held buffers, the staged sample and the frame buffer hold is
            // from before the seek. Callbacks already queued are too, so they are passed over and
            // the codec starts again after them, once playing.
            mMediaCodec.flush();
            mIndexBuffers.clear();
            mAvailable = 0;
            loopBuffer.clear();
            isFlushed = true;
            // Posted so it runs after the callbacks already queued. While paused it does nothing,
            // and resumeDecodeTask starts the codec instead.
            mHandler.post(this::startFlushedCodec);
        }
    }

    private void startFlushedCodec() {
        // Does nothing unless a seek has flushed the codec and playback is wanted.
        if (isFlushed && mShouldPlay) {
            isFlushed = false;
            mMediaCodec.start();
        }
    }

    /**
     * Reads the descriptor from offset 0 for getLength bytes and uses track 0 only, after
     * releasing any earlier source. Only an accepted audio track gets a started decoder and the
     * PREPARED state. An IOException stops decoding, returning to IDLE, and is reported to the
     * listener.
     */
    private void setDataSourceTask(FdTrack fdTrack) {
        try {
            releaseMedia();
            mMediaExtractor = new MediaExtractor();
            mMediaExtractor.setDataSource(fdTrack.getFd(), 0, fdTrack.getLength());
            mMediaExtractor.selectTrack(0);
            mOutputFormat = mMediaExtractor.getTrackFormat(0);
            String mime = mOutputFormat.getString(MediaFormat.KEY_MIME);
            if (checkMime(mime) && checkChannels(mOutputFormat)) {
                createMediaCodec(mime);
                mMediaCodec.configure(mOutputFormat, null, null, 0);
                mMediaCodec.start();
                transitionToNewState(STATE_PREPARED);
            }
        } catch (IOException ex) {
            stopDecodingTask();
            mOnEventListener.onError(new DecoderException(ex.getMessage(), ex));
        }
    }

    /**
     * Works like the descriptor variant, except that the extractor opens path.
     */
    private void setDataSourceTask(String path) {
        try {
            releaseMedia();
            mMediaExtractor = new MediaExtractor();
            mMediaExtractor.setDataSource(path);
            mMediaExtractor.selectTrack(0);
            mOutputFormat = mMediaExtractor.getTrackFormat(0);
            String mime = mOutputFormat.getString(MediaFormat.KEY_MIME);
            if (checkMime(mime) && checkChannels(mOutputFormat)) {
                createMediaCodec(mime);
                mMediaCodec.configure(mOutputFormat, null, null, 0);
                mMediaCodec.start();
                transitionToNewState(STATE_PREPARED);
            }
        } catch (IOException ex) {
            stopDecodingTask();
            mOnEventListener.onError(new DecoderException(ex.getMessage(), ex));
        }
    }

    /**
     * Releases everything and returns to IDLE, from which a new source can be set.
     */
    private void stopDecodingTask() {
        releaseMedia();
        transitionToNewState(STATE_IDLE);
    }

    /**
     * Each target state lists the states it may be entered from. Any target not listed gets mask
     * 0, so it always fails and reports an error.
     */
    private boolean transitionToNewState(int newState) {
        // For example, PAUSED requested from IDLE fails, because IDLE is not in
        // PREPARED|DECODING|PAUSED. UNINITIALIZED requested from UNINITIALIZED fails as well.
        int checkState = switch (newState) {
            case STATE_EOF -> STATE_PREPARED | STATE_DECODING | STATE_PAUSED | STATE_EOF;
            case STATE_PREPARED -> STATE_IDLE | STATE_PREPARED | STATE_DECODING | STATE_PAUSED;
            case STATE_IDLE -> STATE_UNINITIALIZED | STATE_IDLE | STATE_PREPARED | STATE_DECODING | STATE_PAUSED;
            case STATE_UNINITIALIZED -> STATE_IDLE | STATE_PREPARED | STATE_DECODING | STATE_PAUSED;
            case STATE_PAUSED, STATE_DECODING -> STATE_PREPARED | STATE_DECODING | STATE_PAUSED;
            default -> 0;
        };
        if (checkValidState(checkState)) {
            mState = newState;
            // The listener hears of each accepted change on whichever thread made it, which for
            // quit is the caller's thread.
            mOnEventListener.onStateChanged(newState);
            return true;
        }
        return false;
    }

    // region Getters
    public MediaFormat getOutputFormat(){
        return mOutputFormat;
    }

    /**
     * Duration is in microseconds, or 0 if the key is absent or no source is loaded yet.
     */
    public long getTrackLength() {
        // Read once into a local, so the null check and the use see the same object.
        MediaExtractor extractor = mMediaExtractor;
        if (extractor == null) {
            return 0;
        }
        MediaFormat mediaFormat = extractor.getTrackFormat(0);
        if(mediaFormat.containsKey(MediaFormat.KEY_DURATION)){
            return mediaFormat.getLong(MediaFormat.KEY_DURATION);
        }
        return 0;
    }

    // endregion

    // region Public methods
    public void pauseDecode() {
        // Each public command is a message that the decoder thread handles in order, so these
        // calls return before the work is done.
        mHandler.sendMessage(mHandler.obtainMessage(COMMAND_PAUSE_DECODE));
    }

    @Override
    public synchronized boolean quit() {
        // The media is released on the decoder thread, after the commands and codec callbacks
        // already queued, which quitSafely lets run first.
        transitionToNewState(STATE_UNINITIALIZED);
        mHandler.post(this::releaseMedia);
        return super.quitSafely();
    }

    public void resumeDecode() {
        mHandler.sendMessage(mHandler.obtainMessage(COMMAND_RESUME_DECODE));
    }

    public void seekTo(long positionMs) {
        // positionMs is boxed into a Long for msg.obj and unboxed in handleMessage.
        mHandler.sendMessage(mHandler.obtainMessage(COMMAND_SEEK_TO, positionMs));
    }

    public void setDataSource(FdTrack fdTrack){
        mHandler.sendMessage(mHandler.obtainMessage(COMMAND_SET_FD_DATA_SOURCE, fdTrack));
    }

    public void setDataSource(String path) {
        mHandler.sendMessage(mHandler.obtainMessage(COMMAND_SET_DATA_SOURCE, path));
    }

    public void stopDecoding() {
        mHandler.sendEmptyMessage(COMMAND_STOP_DECODING);
    }
    // endregion

    @Override
    public void onLooperPrepared() {
        // Bound to this thread's looper, so commands run there one at a time.
        mHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case COMMAND_PAUSE_DECODE -> pauseDecodeTask();
                    case COMMAND_RESUME_DECODE -> resumeDecodeTask();
                    case COMMAND_STOP_DECODING -> stopDecodingTask();
                    case COMMAND_SET_FD_DATA_SOURCE -> setDataSourceTask((FdTrack)msg.obj);
                    case COMMAND_SET_DATA_SOURCE -> setDataSourceTask((String)msg.obj);
                    case COMMAND_SEEK_TO -> seekToTask((Long)msg.obj);
                }
            }
        };
        // Opened before the first state change. The looper handles messages only after this method
        // returns, so commands posted once the constructor returns still run after the IDLE
        // transition.
        mHandlerReady.open();
        transitionToNewState(STATE_IDLE);
    }

    // region Inner class
    public class DecoderException extends Exception{
        public DecoderException(String message) {
            super(message);
        }
        public DecoderException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public class WrongStateException extends DecoderException{
        public WrongStateException(String message) {
            super(message);
        }
    }

    public interface OnEventListener {
        /**
         * Receives each frame in the shared 256-sample array, which is overwritten by the next
         * frame.
         */
        void onAudioDecoded(short[] pcm, long presentationTimeUs, MediaFormat mediaFormat);
        void onAudioFormatChanged(MediaFormat mediaFormat);
        void onEndOfStream();
        /**
         * newState is one of the STATE_ constants above.
         */
        void onStateChanged(int newState);
        void onError(DecoderException exception);
    }
    // endregion
}
