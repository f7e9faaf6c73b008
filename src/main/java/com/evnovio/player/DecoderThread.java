package com.evnovio.player;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * Decodes one audio track on its own looper thread and hands PCM to the listener in 256-sample
 * frames. Public calls only post messages; the work runs later on this thread.
 */
public final class DecoderThread extends HandlerThread {

    private final static String NAME_THREAD = "DecoderThread";
    private final static String WRONG_STATE_MESSAGE = "Wrong DecoderThread state : ";

    /**
     * The states are single bits so that a set of allowed source states can be OR-ed into one mask
     * for checkValidState.
     */
    static final int STATE_UNINITIALIZED = 1;
    static final int STATE_IDLE = 2;
    static final int STATE_PREPARED = 4;
    static final int STATE_DECODING = 8;
    static final int STATE_PAUSED = 16;
    private static final int STATE_EOF = 32;

    private final int COMMAND_SET_DATA_SOURCE = 1;
    private final int COMMAND_RESUME_DECODE = 2;
    private final int COMMAND_PAUSE_DECODE = 3;
    private final int COMMAND_SEEK_TO = 4;
    private final int COMMAND_STOP_DECODING = 5;
    private final int COMMAND_SET_FD_DATA_SOURCE = 6;

    private Handler mHandler;
    private MediaExtractor mMediaExtractor;
    private MediaFormat mOutputFormat;
    private MediaCodec mMediaCodec;
    private OnEventListener mOnEventListener;
    private int mIndexBuffer;

    private int mState = STATE_UNINITIALIZED;
    private int mAvailable = 0;
    private boolean isEndOfStream = false;
    private boolean mShouldPlay = false;
    private volatile boolean isAvail = false;
    private boolean mIsPaused = false;

    public DecoderThread(OnEventListener onEventListener) {
        super(NAME_THREAD);
        this.mOnEventListener = onEventListener;
        // The thread starts in the constructor. mHandler is set only in onLooperPrepared, so
        // public calls made before then hit a null handler.
        start();
    }

    /**
     * Checks can release the extractor early. If a key is missing, getInteger still runs and
     * throws; it does not return false.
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

    private boolean checkMime(String mime) {
        if (!mime.startsWith("audio")) {
            releaseMedia();
            return false;
        }
        return true;
    }

    /**
     * A state is allowed when its bit is in the mask. On a miss the listener gets an error and
     * nothing is thrown.
     */
    private boolean checkValidState(int validStates) {
        if ((mState & validStates) > 0) {
            return true;
        }
        mOnEventListener.onError(new WrongStateException(WRONG_STATE_MESSAGE + mState));
        return false;
    }

    private void createMediaCodec(String mime) {
        try {
            mMediaCodec = MediaCodec.createDecoderByType(mime);
            // Staging buffer for one extractor sample (64 KiB). A sample larger than this cannot
            // be read whole.
            ByteBuffer buff = ByteBuffer.allocate(64 * 1024);
            int FRAME = 256;
            HeadBuffer loopBuffer = new HeadBuffer(FRAME);
            short[] outBuff = new short[FRAME];
            mMediaCodec.setCallback(new MediaCodec.Callback() {

                @Override
                public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                    mOnEventListener.onError( new DecoderException(e.getMessage(), e.getCause()));
                    e.printStackTrace();
                }

                @Override
                public void onInputBufferAvailable(MediaCodec codec, int index) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(index);
                    if (inputBuffer != null) {
                        inputBuffer.clear();
                        int capacity = inputBuffer.capacity();
                        // Converted from microseconds to milliseconds but passed to
                        // queueInputBuffer, which expects microseconds.
                        long sampleTime = mMediaExtractor.getSampleTime() / 1000;

                        // A sample is read only once the previous one is fully handed on;
                        // mAvailable tracks the bytes still left in buff.
                        if(mAvailable <= 0) {
                            mAvailable = mMediaExtractor.readSampleData(buff, 0);
                            if (mAvailable <= 0 ) {
                                codec.queueInputBuffer(index, 0, 0, sampleTime, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                isEndOfStream = true;
                                return;
                            } else mMediaExtractor.advance();
                        }

                        // A sample larger than the codec input buffer is split across several
                        // callbacks. Example: with 10000 bytes and a capacity of 4096, the parts
                        // are 4096, 4096 and 1808.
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
                    // Uses an exact flag comparison, so an end-of-stream buffer that also has
                    // other flags set is treated as data.
                    if (info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        isAvail = false;
                        mOnEventListener.onEndOfStream();
                    } else {
                        mIndexBuffer = indexBuffer;
                        isAvail = true;
                        ByteBuffer outputBuff = codec.getOutputBuffer(indexBuffer);
                        if (outputBuff != null) {
                            ShortBuffer shortBuffer = outputBuff.asShortBuffer();
                            int limit = shortBuffer.limit();
                            short[] shortArray = new short[limit];
                            shortBuffer.get(shortArray, 0, limit);
                            // Codec output is cut into fixed 256-sample frames, and any remainder
                            // waits for the next buffer. Every frame carries the timestamp of the
                            // buffer that completed it.
                            loopBuffer.addArray(shortArray);
                            while (loopBuffer.get(outBuff)) {
                                mOnEventListener.onAudioDecoded(outBuff, info.presentationTimeUs, codec.getOutputFormat());
                            }
                            // The buffer is released only while playing. When paused, it stays
                            // held and resumeDecodeTask releases it, which stops further output.
                            releaseOutputBuffer(indexBuffer);
                        }
                    }
                }

                @Override
                public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                    mOutputFormat = format;
                    mOnEventListener.onAudioFormatChanged(mOutputFormat);
                }
            });
        } catch (IOException ex) {
            releaseMedia();
            throw new Error(ex);
        }
    }

    private void pauseDecodeTask() {
        if (transitionToNewState(STATE_PAUSED)) {
            mShouldPlay = false;
            mIsPaused = true;
        }
    }

    /**
     * Synchronized because quit can call it from a thread other than the decoder thread.
     */
    private synchronized void releaseMedia(){
        isEndOfStream = false;
        mShouldPlay = false;
        mAvailable = 0;
        mIndexBuffer = 0;
        if(mIsPaused){
            isAvail = false;
        }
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
     * isAvail guards against releasing the same output buffer index twice.
     */
    private void releaseOutputBuffer(int indexBuffer) {
        if (mMediaCodec != null && mShouldPlay && isAvail) {
            isAvail = false;
            mMediaCodec.releaseOutputBuffer(indexBuffer, false);
        }
    }

    private void resumeDecodeTask() {
        if (transitionToNewState(STATE_DECODING)) {
            mShouldPlay = true;
            mIsPaused = false;
            releaseOutputBuffer(mIndexBuffer);
        }
    }

    private void seekToTask(long positionMs) {
        // Moving to the current state is used only as a validity check; it passes for PREPARED,
        // DECODING and PAUSED.
        if (transitionToNewState(mState)) {
            // The seek position is in milliseconds and MediaExtractor needs microseconds. Playback
            // resumes at the next sync sample, not exactly at the requested time.
            mMediaExtractor.seekTo(positionMs * 1000, MediaExtractor.SEEK_TO_NEXT_SYNC);
        }
    }

    private void setDataSourceTask(FdTrack fdTrack) {
        try {
            releaseMedia();
            mMediaExtractor = new MediaExtractor();
            mMediaExtractor.setDataSource(fdTrack.getFd(), 0, fdTrack.getLength());
            // Always picks track 0. checkMime rejects the file if that track is not audio.
            mMediaExtractor.selectTrack(0);
            mOutputFormat = mMediaExtractor.getTrackFormat(0);
            String mime = mOutputFormat.getString(MediaFormat.KEY_MIME);
            if (checkMime(mime) && checkChannels(mOutputFormat)) {
                createMediaCodec(mime);
                mMediaCodec.configure(mOutputFormat, null, null, 0);
                mMediaCodec.start();
                // The state changes only when the checks pass. On rejection the media is released
                // and the state stays as it was.
                transitionToNewState(STATE_PREPARED);
            }
        } catch (IOException ex) {
            throw new Error(ex);
        }
    }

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
            throw new Error(ex);
        }
    }

    private void stopDecodingTask() {
        releaseMedia();
        transitionToNewState(STATE_IDLE);
    }

    /**
     * Each target state lists the states it may be entered from. Any target not listed, such as
     * UNINITIALIZED from quit, gets mask 0, so it always fails and reports an error.
     */
    private boolean transitionToNewState(int newState) {
        int checkState = switch (newState) {
            case STATE_EOF -> STATE_PREPARED | STATE_DECODING | STATE_PAUSED | STATE_EOF;
            case STATE_PREPARED -> STATE_IDLE | STATE_PREPARED | STATE_DECODING | STATE_PAUSED;
            case STATE_IDLE -> STATE_UNINITIALIZED | STATE_PREPARED | STATE_DECODING;
            case STATE_PAUSED, STATE_DECODING -> STATE_PREPARED | STATE_DECODING | STATE_PAUSED;
            default -> 0;
        };
        if (checkValidState(checkState)) {
            mState = newState;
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
     * Duration is in microseconds, or 0 if the key is absent. It throws if no source is loaded.
     */
    public long getTrackLength() {
        MediaFormat mediaFormat = mMediaExtractor.getTrackFormat(0);
        if(mediaFormat.containsKey(MediaFormat.KEY_DURATION)){
            return mediaFormat.getLong(MediaFormat.KEY_DURATION);
        }
        return 0;
    }

    // endregion

    // region Public methods
    public void pauseDecode() {
        mHandler.sendMessage(mHandler.obtainMessage(COMMAND_PAUSE_DECODE));
    }

    @Override
    public synchronized boolean quit() {
        // The transition always fails (mask 0), so quit reports a WrongStateException before
        // releasing.
        transitionToNewState(STATE_UNINITIALIZED);
        releaseMedia();
        return super.quit();
    }

    public void resumeDecode() {
        mHandler.sendMessage(mHandler.obtainMessage(COMMAND_RESUME_DECODE));
    }

    public void seekTo(long positionMs) {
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
        // IDLE is entered only once the handler exists, so listeners see that commands can now be
        // posted.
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
        void onAudioDecoded(short[] pcm, long presentationTimeUs, MediaFormat mediaFormat);
        void onAudioFormatChanged(MediaFormat mediaFormat);
        void onEndOfStream();
        void onStateChanged(int newState);
        void onError(DecoderException exception);
    }
    // endregion
}
