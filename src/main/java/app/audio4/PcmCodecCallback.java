package app.audio4;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The decoder's asynchronous callbacks, run on the decoder's looper: free inputs take the next
 * received frame, decoded PCM goes to the decoder's output.
 */
public final class PcmCodecCallback extends MediaCodec.Callback {
    public final DecoderThread decoder;
    public final MediaFormat format;

    public PcmCodecCallback(DecoderThread decoder, MediaFormat format) {
        this.decoder = decoder;
        this.format = format;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // The index waits in freeInputs until a received frame is available for it.
        decoder.freeInputs.add(index);
        decoder.drain();
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        if (info.size > 0) {
            ByteBuffer buffer = codec.getOutputBuffer(index);
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            // Two bytes per sample, e.g. 4096 bytes give 2048 samples; a new array each time
            // because the buffer is released right after.
            short[] pcm = new short[info.size / 2];
            buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
            decoder.output.accept(pcm);
        }
        // Every output buffer is released, empty ones too, or the decoder runs out of outputs.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        Log.e("AacDecoder", "Decoder error", e);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Log.d("AacDecoder", "Decoder output format " + format);
    }
}
