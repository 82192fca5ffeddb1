/*
 * Holds one connection's channel, framing state, write queue and timeout, and drives the handler
 * callbacks through its life. The Connector registers it for OP_CONNECT, then a Worker registers
 * it for OP_READ and calls read and write when its key is ready. Frames are a 4-byte big-endian
 * length, or an 8-byte header whose length has the high bit set followed by a request id, then the
 * body. Every close path goes through shutdown, which runs its teardown once.
 */
package net.valrenia;

import async.promise.DelayedTask;
import net.buffer.BufferPool;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Session {

    public final SocketChannel channel;

    public final InetSocketAddress address;

    public final SessionHandler handler;

    /**
     * Outgoing requests queued by send and drained in order by write on the worker thread.
     */
    public final Queue<WriteRequest> writeQueue = new ConcurrentLinkedQueue<>();

    public final DelayedTask timeout = new DelayedTask(new Runnable() {

        @Override
        public void run() {
            onTimeout();
        }
    });

    public volatile SelectionKey key;

    /**
     * Kept in fill mode: its position counts bytes received but not yet consumed. A frame too big
     * for it makes read swap in a larger pooled buffer.
     */
    public volatile ByteBuffer readBuffer = BufferPool.allocate(1024);

    /**
     * Framing state of the frame being read: bodyLength stays -1 until a header is parsed, and all
     * three reset after each message.
     */
    public volatile int headerLength = 4;

    public volatile int bodyLength = -1;

    public volatile Integer requestId = null;

    /**
     * Phase of the pending timeout, reported to onStateChange when a timeout closes the session.
     */
    public volatile TimeoutType state;

    /**
     * Request currently being written, kept across calls while the socket cannot take all of it.
     */
    public volatile WriteRequest writing = null;

    public volatile Worker worker = null;

    public volatile boolean closed = false;

    public Session(SocketChannel channel, SessionHandler handler, InetSocketAddress address) {

        this.channel = channel;
        this.handler = handler;
        this.address = address;
    }

    /**
     * Registering first means the connect timeout already runs when connect is issued; OP_CONNECT
     * later fires in the Connector's selector.
     */
    public final void connect(Selector selector) throws IOException {

        this.key = channel.register(selector, SelectionKey.OP_CONNECT, this);
        setTimeout(handler.getConnectTimeout(), TimeoutType.CONNECT_TIMEOUT);
        channel.connect(address);
    }

    public final void close() {

        shutdown(false, null);
    }

    public final boolean isActive() {

        return channel.isOpen() && channel.isConnected();
    }

    public final boolean read() {

        try {
            setTimeout(handler.getReadTimeout(), TimeoutType.READ_TIMEOUT);
            // Each read restarts the read timeout, so it bounds silence between reads rather than
            // a whole message.
            int readed = channel.read(readBuffer);

            if (readed < 0) {
                close();
                return false;
            }

            if (readed == 0) {
                return true;
            }

            // Loops so one read that delivers several frames yields one onMessage per frame.
            while (true) {
                if (bodyLength < 0 && readBuffer.position() >= headerLength) {
                    // An absolute read that leaves the fill position alone. Header bytes
                    // 0x80000010 give a negative value, so the length becomes 16 with an 8-byte
                    // header.
                    bodyLength = readBuffer.getInt(0);

                    // A negative length flags an 8-byte header that also carries a request id
                    if (bodyLength < 0) {
                        bodyLength = bodyLength & 0x7fffffff;
                        headerLength = 8;
                    }

                    // Example: a 4-byte header announcing 2000 bytes needs 2004, more than the
                    // initial 1024, so the bytes so far move into a 2004-byte buffer.
                    if (headerLength + bodyLength > readBuffer.capacity()) {
                        ByteBuffer bigger = BufferPool.allocate(headerLength + bodyLength);
                        readBuffer.flip();
                        bigger.put(readBuffer);
                        BufferPool.release(readBuffer);
                        readBuffer = bigger;
                    }

                    setTimeout(handler.getReadTimeout(), TimeoutType.READ_TIMEOUT);
                    // Reads again right away to pull in body bytes now that room for the whole
                    // frame is assured.
                    readed = channel.read(readBuffer);

                    if (readed < 0) {
                        close();
                        return false;
                    }
                }

                // The id is taken once all 8 header bytes are in, which may be a later call than
                // the one that parsed the length.
                if (headerLength == 8 && requestId == null && readBuffer.position() >= headerLength) {
                    requestId = readBuffer.getInt(4);
                }

                // Waits for more data while no header is parsed or the body is incomplete; frame
                // state persists across calls.
                if (bodyLength < 0 || readBuffer.position() - headerLength < bodyLength) {
                    return true;
                }

                // Copies exactly the body: flip exposes received bytes, position and limit frame
                // the body, then compact shifts any next-frame bytes to the start and restores
                // fill mode. The copy is handed over with its position at its end.
                ByteBuffer object = BufferPool.allocate(bodyLength);
                readBuffer.flip();
                readBuffer.position(headerLength);
                int limit = readBuffer.limit();
                readBuffer.limit(headerLength + bodyLength);
                object.put(readBuffer);
                readBuffer.limit(limit);
                readBuffer.compact();

                // Cleared before the callback, so handler time does not count against the read
                // timeout.
                cancelTimeout();
                handler.onMessage(this, object, requestId);

                headerLength = 4;
                bodyLength = -1;
                requestId = null;
            }
        } catch (Exception e) {
            closeWithError(e);
            return false;
        }
    }

    public final void write() {

        // An unfinished request from an earlier call is resumed before a new one is taken.
        if (writing == null) {
            writing = writeQueue.poll();

            if (writing == null) {
                return;
            }
        }

        try {
            while (true) {
                if (writing.written < writing.totalLength) {
                    setTimeout(handler.getWriteTimeout(), TimeoutType.WRITE_TIMEOUT);
                    long written = channel.write(writing.buffers);

                    if (written < 0) {
                        close();
                        return;
                    }

                    // Zero bytes means the socket buffer is full; keeping OP_WRITE makes the
                    // worker call write again once it drains.
                    if (written == 0) {
                        key.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
                        return;
                    }

                    writing.written += written;
                    continue;
                }

                cancelTimeout();
                // buffers[1] is the caller's data buffer, so onSent gets back what was passed to
                // send.
                handler.onSent(this, writing.buffers[1], writing.requestId);

                synchronized (writeQueue) {
                    writing = writeQueue.poll();

                    if (writing == null) {
                        // Dropping OP_WRITE once the queue is empty stops select from reporting a
                        // writable socket every pass.
                        key.interestOps(SelectionKey.OP_READ);
                        return;
                    }
                }
            }

        } catch (Exception e) {
            closeWithError(e);
        }
    }

    public final void onTimeout() {

        shutdown(true, null);
    }

    public final void register(Worker worker, Selector selector) throws ClosedChannelException {

        // Clears the connect timeout now that the connection is established.
        cancelTimeout();

        this.worker = worker;
        this.key = channel.register(selector, SelectionKey.OP_READ, this);

        handler.onRegistered(this);
    }

    public void shutdown(boolean graceful, Exception e) {

        // Checking and setting closed under the lock lets only the first caller tear down, so each
        // callback fires at most once.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }

        try {
            cancelTimeout();
            channel.close();
        } catch (IOException io) {
        } finally {
            key.cancel();

            if (e != null) {
                handler.onError(this, e);
            }

            // Only timeout closes are graceful and report the phase; an exception from that
            // callback is ignored so onClosed still runs.
            if (graceful) {
                try {
                    handler.onStateChange(this, state);
                } catch (Exception e2) {
                }
            }

            handler.onClosed(this);
        }
    }

    public final void closeWithError(Exception e) {

        shutdown(false, e);
    }

    public final void send(ByteBuffer data, Integer requestId) {

        writeQueue.offer(new WriteRequest(data, requestId));
        // send needs register to have run, since worker is set there; queueWrite has the worker
        // thread call write directly.
        key.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
        worker.queueWrite(this);
    }

    public final void setTimeout(int timeout, TimeoutType state) {

        // Records the phase first so a firing timeout reports the phase that set it.
        this.state = state;

        if (state == TimeoutType.IDLE_TIMEOUT) {
            this.timeout.schedule(timeout);
        } else {
            this.timeout.scheduleOn(timeout, true);
        }
    }

    public final void cancelTimeout() {

        timeout.cancel();
    }
}
