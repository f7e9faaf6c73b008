package app.call;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * One receiver connected to the transmitter. Both directions carry frames of a type byte, a
 * length and the bytes: 'A' an ADTS audio frame, 'P' paused, 'R' resumed, 'T' a text from the
 * receiver, 'B' goodbye.
 */
public final class ReceiverConnection {
    public static final byte AUDIO = 'A';
    public static final byte PAUSE = 'P';
    public static final byte RESUME = 'R';
    public static final byte TEXT = 'T';
    public static final byte BYE = 'B';

    public final Socket socket;
    public final DataOutputStream out;
    public StateForwarder channel;

    public ReceiverConnection(Socket socket, StateForwarder channel) throws IOException {
        this.socket = socket;
        this.channel = channel;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    public static void write(DataOutputStream out, byte type, byte[] data) throws IOException {
        // Locks on the stream so frames from the encoder thread and control frames from the pool
        // never interleave.
        synchronized (out) {
            out.writeByte(type);
            // The length is a 4-byte big-endian int: an empty control frame is 5 bytes in all.
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        }
    }

    /** The next frame's type, with its bytes in data[0]; -1 at the end of the stream. */
    public static int read(DataInputStream in, byte[][] data) throws IOException {
        int type = in.read();
        // End of stream counts only before a type byte; inside a frame readInt or readFully throws
        // EOFException instead.
        if (type < 0) {
            return -1;
        }
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        data[0] = bytes;
        return type;
    }

    /** Sends a frame; a receiver that has gone is closed. */
    public boolean send(byte type, byte[] data) {
        try {
            write(out, type, data);
            return true;
        } catch (IOException e) {
            Log.d("WifiMicrophone", "Receiver gone: " + e.getMessage());
            // Closing the socket also ends this receiver's read loop on the transmitter, which
            // then removes it.
            close();
            return false;
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
