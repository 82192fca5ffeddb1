/*
 * Runs Connector against a loopback ServerSocket that acts as the peer, to check the wire framing.
 * Each frame is a 4-byte length. The high bit of that length is set when a 4-byte request id
 * follows, and then the body comes. Recorder sends "ping" with id 7 once the session is
 * registered. It hands each received body and id to the test thread through a blocking queue. The
 * peer then sends two frames in one write, to show that they are split again correctly.
 */
package net.valrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConnectorTest {

    /** Keeps each received body with its request id. */
    static final class Recorder implements SessionHandler {
        /**
         * The connector calls onMessage on its own thread, so the test thread waits on this queue.
         */
        final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();

        public int getConnectTimeout() { return 5000; }
        public int getWriteTimeout() { return 5000; }
        public int getReadTimeout() { return 5000; }
        public void onOpen(Session ses) { }
        public void onRegistered(Session ses) {
            ses.send(ByteBuffer.wrap("ping".getBytes(StandardCharsets.US_ASCII)), 7);
        }
        public void onMessage(Session ses, ByteBuffer obj, Integer requestId) {
            // The body's bytes lie before the buffer's position, so flip makes them readable from
            // 0.
            obj.flip();
            byte[] body = new byte[obj.remaining()];
            obj.get(body);
            received.add(new Object[] {new String(body, StandardCharsets.US_ASCII), requestId});
        }
        public void onSent(Session ses, ByteBuffer obj, Integer requestId) { }
        public void onError(Session ses, Exception throwable) { }
        public void onStateChange(Session ses, TimeoutType state) { }
        public void onClosed(Session ses) { }
    }

    @Test(timeout = 20000)
    public void sessionSendsAndReceivesFramedPackets() throws Exception {
        Recorder handler = new Recorder();
        Connector connector = new Connector(1);
        connector.start();
        // Port 0 takes a free port, and a backlog of 1 is enough for the single connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            connector.connect("tcp://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort(),
                    handler, true, true);
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                DataInputStream in = new DataInputStream(peer.getInputStream());
                // Header 0x80000004: a length of 4 with the id flag set, so the id 7 follows
                // before the body.
                assertEquals(4 | 0x80000000, in.readInt());
                assertEquals(7, in.readInt());
                byte[] body = new byte[4];
                in.readFully(body);
                assertEquals("ping", new String(body, StandardCharsets.US_ASCII));

                // the reply with its id, then a plain frame, in one write
                DataOutputStream out = new DataOutputStream(peer.getOutputStream());
                out.writeInt(4 | 0x80000000);
                out.writeInt(7);
                out.writeBytes("pong");
                // The high bit is clear, so no id follows and the handler gets a null requestId.
                out.writeInt(3);
                out.writeBytes("end");
                out.flush();

                // Each poll has a time limit, so a lost frame fails the test instead of hanging
                // it.
                Object[] first = handler.received.poll(5, TimeUnit.SECONDS);
                assertNotNull(first);
                assertEquals("pong", first[0]);
                assertEquals(7, first[1]);
                Object[] second = handler.received.poll(5, TimeUnit.SECONDS);
                assertNotNull(second);
                assertEquals("end", second[0]);
                assertNull(second[1]);
            }
        } finally {
            // This runs even when an assertion fails, so the connector thread is stopped and
            // joined before the test ends.
            connector.interrupt();
            connector.join(5000);
        }
    }
}
