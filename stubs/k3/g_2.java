// Stand-in for ExoPlayer's AudioProcessor (2.x) under its shrunk name: the interface a PCM filter implements.
package k3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface g_2 {
    /** The empty buffer. */
    ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean a();

    ByteBuffer b();

    boolean c();

    void d();

    boolean e(int sampleRateHz, int channelCount, int encoding);

    int f();

    int g();

    void h(ByteBuffer input);

    int i();

    void j();

    void flush();
}
