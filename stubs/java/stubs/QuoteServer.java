/*
 * A stand-in for the app's quote server, for runs and tests on this machine. It speaks the binary
 * protocol as the client code (com.altalia.ums.android.fx.XgtComm, base.PackConst) defines it, on
 * 127.0.0.1:16660 (system property stubs.quote.port), and computes every answer from
 * stubs/quote-data.txt (stubs.quote.data): 513 real-time records, 2561 subscriptions with a push of the
 * subscribed codes every 3 seconds, 769 time-share trend, 1034 day/week/month bars, 1292 empty. The
 * current minute follows the clock, or the system property stubs.quote.slot (0..780) when set.
 *
 * Frame: 0x0FFF, mark, total length, MD5 hex of the head, MD5 hex of the frame (each computed with
 * "altalia" in its own place), 0xFF, payload length, payload. Payload: a 16-byte header (type, index,
 * srv, key, code) and the body; a union request (0x8FFE) is split and answered one frame per part.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuoteServer {
    /** Set once the server runs in this JVM, whichever class loader started it. */
    private static final String STARTED = "stubs.quote.started";
    private static final byte[] VALIDATE = "altalia".getBytes(StandardCharsets.US_ASCII);
    private static final int PUSH_MS = 3000;

    private final QuoteData data;
    private final List<Session> sessions = new CopyOnWriteArrayList<Session>();

    private QuoteServer(QuoteData data) {
        this.data = data;
    }

    public static synchronized void start() throws IOException {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        int port = Integer.getInteger("stubs.quote.port", 16660);
        final QuoteServer server = new QuoteServer(
                QuoteData.load(Paths.get(System.getProperty("stubs.quote.data", "stubs/quote-data.txt"))));
        final ServerSocket listener;
        try {
            listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException e) {
            // held by another process, the stand-in run by main for one: that one answers
            System.err.println("Quote stand-in: port " + port + " taken, its server answers");
            System.setProperty(STARTED, "bound");
            return;
        }
        Thread accept = new Thread("quote-stand-in") {
            @Override
            public void run() {
                while (true) {
                    try {
                        Session session = server.new Session(listener.accept());
                        server.sessions.add(session);
                        Thread reader = new Thread(session, "quote-stand-in session");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
        new Timer("quote-stand-in push", true).schedule(new TimerTask() {
            @Override
            public void run() {
                for (Session session : server.sessions) {
                    session.push();
                }
            }
        }, PUSH_MS, PUSH_MS);
        System.setProperty(STARTED, String.valueOf(port));
    }

    public static void main(String[] args) throws Exception {
        start();
        if (!"bound".equals(System.getProperty(STARTED))) {
            System.out.println("Quote stand-in on 127.0.0.1:" + System.getProperty(STARTED));
            Thread.currentThread().join();
        }
    }

    /** One client connection: reads its requests, answers them, pushes its subscribed codes. */
    private final class Session implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        /** Subscribed codes as the client sent them (8-byte CodeInfo), by their text. */
        private final Map<String, byte[]> subscribed = new LinkedHashMap<String, byte[]>();

        Session(Socket socket) throws IOException {
            this.socket = socket;
            socket.setTcpNoDelay(true);
            out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] head = new byte[71];
                while (true) {
                    in.readFully(head);
                    int total = le32(head, 3);
                    if (head[0] != (byte) 0xFF || head[1] != 0x0F || total < 77 || total > 76 + 0xFFFF) {
                        System.err.println("Quote stand-in: not a frame head, connection closed");
                        return;
                    }
                    byte[] frame = Arrays.copyOf(head, total);
                    in.readFully(frame, 71, total - 71);
                    if (!Arrays.equals(frame(Arrays.copyOfRange(frame, 76, total), frame[2]), lower(frame))) {
                        System.err.println("Quote stand-in: frame with a wrong MD5 dropped");
                        continue;
                    }
                    try {
                        request(Arrays.copyOfRange(frame, 76, total));
                    } catch (RuntimeException e) {
                        System.err.println("Quote stand-in: request not understood: " + e);
                    }
                }
            } catch (IOException e) {
                // the client closed, or the connection broke
            } finally {
                sessions.remove(this);
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }

        /** A union request is split into its parts (their lengths after the 18-byte head). */
        private void request(byte[] p) throws IOException {
            if (le16(p, 0) != 0x8FFE) {
                answer(p);
                return;
            }
            int n = le16(p, 16), pos = 18 + 2 * n;
            for (int i = 0; i < n; i++) {
                int len = le16(p, 18 + 2 * i);
                if (len > 0) {
                    answer(Arrays.copyOfRange(p, pos, pos + len));
                    pos += len;
                }
            }
        }

        /** ask: type, index, srv, key, private code (16 bytes), count, alignment, then 8-byte slots. */
        private void answer(byte[] ask) throws IOException {
            int type = le16(ask, 0);
            QuoteData.Product product = data.products.get(code(ask, 8));
            int slot = QuoteData.slot();
            ByteBuffer body;
            switch (type) {
                case 513: {
                    List<byte[]> records = records(codes(ask), slot);
                    body = buffer(4 + 128 * records.size());
                    body.putShort((short) records.size()).putShort((short) 0);
                    for (byte[] record : records) {
                        body.put(record);
                    }
                    break;
                }
                case 2561:
                    synchronized (subscribed) {
                        for (byte[] code : codes(ask)) {
                            subscribed.put(new String(code, StandardCharsets.ISO_8859_1), code);
                        }
                    }
                    return;
                case 769: {
                    int len = product == null ? 0 : slot + 1;
                    body = buffer(4 + 120 + 8 * len);
                    body.putShort((short) len).putShort((short) 0);
                    body.put(product == null ? new byte[120] : QuoteData.snapshot(product, slot));
                    for (int i = 0; i < len; i++) {
                        body.putInt(product.price[i]).putInt(product.total[i]);
                    }
                    break;
                }
                case 1034: {
                    // ReqDayData after the 20-byte head: period count, size, begin position, days, period
                    int periodNum = Math.max(1, le16(ask, 20)), begin = le32(ask, 24);
                    List<int[]> bars = product == null || le16(ask, 30) != 16
                            ? new ArrayList<int[]>() : QuoteData.bars(product, periodNum);
                    int end = Math.max(0, bars.size() - Math.max(0, begin));
                    int from = Math.max(0, end - Math.min(400, le16(ask, 28) / periodNum));
                    body = buffer(4 + 32 * (end - from));
                    body.putShort((short) (end - from)).putShort((short) 0);
                    for (int[] bar : bars.subList(from, end)) {
                        // money carries the open interest, which the K-line header shows as position
                        body.putInt(bar[0]).putInt(bar[1]).putInt(bar[2]).putInt(bar[3]).putInt(bar[4])
                                .putInt(bar[6]).putInt(bar[5]).putInt(0);
                    }
                    break;
                }
                case 1292: // financial data: mask 0, none
                    body = buffer(8);
                    break;
                default:
                    System.err.println("Quote stand-in: request type " + type + " ignored");
                    return;
            }
            byte[] head = Arrays.copyOf(ask, 16); // echoes type, index, key and code
            head[3] = 0;
            send(head, body.array());
        }

        /** The subscribed codes' records, at most 100 to a frame. */
        void push() {
            List<byte[]> records;
            synchronized (subscribed) {
                records = records(subscribed.values(), QuoteData.slot());
            }
            try {
                for (int i = 0; i < records.size(); i += 100) {
                    List<byte[]> part = records.subList(i, Math.min(records.size(), i + 100));
                    ByteBuffer body = buffer(4 + 128 * part.size());
                    body.putShort((short) part.size()).putShort((short) 0);
                    for (byte[] record : part) {
                        body.put(record);
                    }
                    byte[] head = new byte[16];
                    head[0] = 0x01; // 2561
                    head[1] = 0x0A;
                    send(head, body.array());
                }
            } catch (IOException e) {
                // the reader ends the session
            }
        }

        /** 128 bytes a known code: its CodeInfo as the client sent it, StockOtherData, HSQHRealTime. */
        private List<byte[]> records(Collection<byte[]> codes, int slot) {
            List<byte[]> records = new ArrayList<byte[]>();
            for (byte[] code : codes) {
                QuoteData.Product product = data.products.get(code(code, 0));
                if (product != null) {
                    records.add(buffer(128).put(code, 0, 8).put(QuoteData.snapshot(product, slot)).array());
                }
            }
            return records;
        }

        private synchronized void send(byte[] head, byte[] body) throws IOException {
            byte[] payload = Arrays.copyOf(head, 16 + body.length);
            System.arraycopy(body, 0, payload, 16, body.length);
            out.write(frame(payload, payload[2])); // one write a frame: the client reads what is there
            out.flush();
        }
    }

    /** The CodeInfo slots after a 20-byte request head; its count at 16. */
    private static List<byte[]> codes(byte[] ask) {
        List<byte[]> codes = new ArrayList<byte[]>();
        for (int i = 0; i < le16(ask, 16) && 28 + 8 * i <= ask.length; i++) {
            codes.add(Arrays.copyOfRange(ask, 20 + 8 * i, 28 + 8 * i));
        }
        return codes;
    }

    /** The code text of the CodeInfo at off, up to its first NUL, upper case. */
    private static String code(byte[] b, int off) {
        int end = off + 2;
        while (end < off + 8 && b[end] != 0) {
            end++;
        }
        return new String(b, off + 2, end - off - 2, StandardCharsets.ISO_8859_1).toUpperCase();
    }

    /** The frame around payload, both MD5 strings in lower-case hex. */
    private static byte[] frame(byte[] payload, byte mark) {
        int total = 76 + payload.length;
        byte[] frame = new byte[total], head = new byte[71];
        frame[0] = (byte) 0xFF;
        frame[1] = 0x0F;
        frame[2] = mark;
        ByteBuffer.wrap(frame, 3, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(total);
        System.arraycopy(frame, 0, head, 0, 7);
        System.arraycopy(VALIDATE, 0, head, 7, VALIDATE.length);
        System.arraycopy(md5(head), 0, frame, 7, 32);
        System.arraycopy(VALIDATE, 0, frame, 39, VALIDATE.length);
        frame[71] = (byte) 0xFF;
        ByteBuffer.wrap(frame, 72, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.length);
        System.arraycopy(payload, 0, frame, 76, payload.length);
        System.arraycopy(md5(frame), 0, frame, 39, 32);
        return frame;
    }

    /** A received frame with its MD5 strings in lower case, to compare with frame(). */
    private static byte[] lower(byte[] frame) {
        byte[] copy = frame.clone();
        for (int i = 7; i < 71; i++) {
            if (copy[i] >= 'A' && copy[i] <= 'F') {
                copy[i] += 'a' - 'A';
            }
        }
        return copy;
    }

    private static byte[] md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().getBytes(StandardCharsets.US_ASCII);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8;
    }

    private static int le32(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
