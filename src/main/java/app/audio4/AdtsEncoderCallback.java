package app.audio4;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * The encoder's asynchronous callbacks, run on the encoder's looper: free inputs are filled with
 * PCM, encoded frames leave with an ADTS header.
 */
public final class AdtsEncoderCallback extends MediaCodec.Callback {
    public final EncoderThread encoder;

    public AdtsEncoderCallback(EncoderThread encoder) {
        this.encoder = encoder;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // The index waits in freeInputs until feed has PCM to put in it.
        encoder.freeInputs.add(index);
        encoder.feed();
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        // The codec-specific data is not a frame; the ADTS header carries the same facts.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
            ByteBuffer buffer = codec.getOutputBuffer(index);
            // Position and limit confine the buffer to this frame's bytes, so the header copy
            // reads exactly info.size of them.
            buffer.position(info.offset);
            buffer.limit(info.offset + info.size);
            encoder.output.accept(encoder.adtsFrame(buffer, info.size));
        }
        // Every output buffer is released, config and empty ones too, or the codec runs out of
        // outputs.
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        Log.e("AacEncoder", "Encoder error", e);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Log.d("AacEncoder", "Encoder output format " + format);
    }
}
