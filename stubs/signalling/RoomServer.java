// Stand-in for the room signalling server: pairs the two ends of a room on this machine and relays their messages.
package signalling;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lines in: "JOIN room", "SEND text". Lines out: "JOINED 1" to the room's first end (the
 * initiator) or "JOINED 0", and "MSG text" for what the other end sent; a message sent while
 * alone waits for the other end.
 */
public final class RoomServer implements Closeable {
    private final ServerSocket server;
    private final Map<String, List<PrintWriter>> rooms = new HashMap<>();
    private final Map<String, List<String>> waiting = new HashMap<>();

    public RoomServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, "RoomServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** host:port, the value of the app's "earspy.signalling" setting. */
    public String address() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "RoomServer client");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException closed) {
            // the server was closed
        }
    }

    private void serve(Socket socket) {
        String room = null;
        PrintWriter out = null;
        try (socket) {
            out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("JOIN ")) {
                    room = line.substring(5);
                    join(room, out);
                } else if (line.startsWith("SEND ") && room != null) {
                    send(room, out, line.substring(5));
                }
            }
        } catch (IOException gone) {
            // the end went away
        } finally {
            synchronized (this) {
                if (room != null) {
                    rooms.get(room).remove(out);
                }
            }
        }
    }

    private synchronized void join(String room, PrintWriter out) {
        List<PrintWriter> members = rooms.computeIfAbsent(room, r -> new ArrayList<>());
        members.add(out);
        out.println("JOINED " + (members.size() == 1 ? 1 : 0));
        List<String> queued = waiting.remove(room);
        if (queued != null) {
            for (String text : queued) {
                out.println("MSG " + text);
            }
        }
    }

    private synchronized void send(String room, PrintWriter from, String text) {
        boolean delivered = false;
        for (PrintWriter member : rooms.get(room)) {
            if (member != from) {
                member.println("MSG " + text);
                delivered = true;
            }
        }
        if (!delivered) {
            waiting.computeIfAbsent(room, r -> new ArrayList<>()).add(text);
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        RoomServer server = new RoomServer();
        System.out.println("-Dearspy.signalling=" + server.address());
        Thread.currentThread().join();
    }
}
