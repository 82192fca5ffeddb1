/*
 * Completes non-blocking TCP connects on its own selector thread and hands each connected Session
 * to a WorkerPool. connect builds the channel and Session and queues it; the run loop registers
 * queued sessions for OP_CONNECT, selects, finishes ready connects and dispatches them to workers.
 * Other threads reach the selector only through the pending queue and wakeup. Closing the selector
 * or interrupting the thread ends the loop, after which every worker is closed.
 */
package net.valrenia;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class Connector extends Thread {

    public final Selector selector;

    public final Queue<Session> pending = new ConcurrentLinkedQueue<>();

    public final WorkerPool pool;

    public Connector(int workers) throws IOException {

        new AtomicInteger(0);
        this.selector = Selector.open();
        this.pool = new WorkerPool(workers);
    }

    public void closeSelector() {

        try {
            selector.close();
        } catch (IOException e) {
        }
    }

    public final void selectReady() throws IOException {

        if (selector.select() == 0) {
            return;
        }

        Iterator<SelectionKey> readed = selector.selectedKeys().iterator();

        while (readed.hasNext()) {
            SelectionKey key = readed.next();
            // The selector never clears its selected set itself, so without this removal the key
            // would be handled again on the next pass.
            readed.remove();

            if (key.isConnectable()) {
                finishConnect(key);
            }
        }
    }

    public final void registerPending() {

        while (true) {
            Session session = pending.poll();

            if (session == null) {
                break;
            }

            try {
                session.connect(selector);
            } catch (Exception e) {
                // Any failure to register or start connecting is reported as a timeout, which
                // shuts the session down.
                session.onTimeout();
            }
        }
    }

    @Override
    public void run() {

        pool.startAll();

        try {
            while (!isInterrupted()) {
                try {
                    registerPending();
                    selectReady();
                } catch (IOException ex) {
                }
            }
        } catch (ClosedSelectorException e) {

        }

        pool.stopAll();
    }

    public final void finishConnect(SelectionKey key) {

        SocketChannel channel = (SocketChannel) key.channel();
        Session session = (Session) key.attachment();
        // Starts true so a channel whose connect already completed, with nothing pending, goes
        // straight to dispatch.
        boolean finished = true;

        if (channel.isConnectionPending()) {
            try {
                finished = channel.finishConnect();
            } catch (IOException e) {
                session.onTimeout();
                finished = false;
            }
        }

        if (finished) {
            pool.dispatch(session);
            // Only this selector's key is cancelled; the worker registers the same channel on its
            // own selector.
            key.cancel();
        }
    }

    public void enqueue(Session session) {

        pending.offer(session);
        // Without wakeup a blocked select would delay registration until some other key became
        // ready.
        selector.wakeup();
    }

    public void connect(String uri, SessionHandler handler, boolean keepAlive, boolean noDelay) throws IOException {

        try {
            URI destination = new URI(uri);
            SocketChannel channel = SocketChannel.open();

            InetSocketAddress address = new InetSocketAddress(destination.getHost(), destination.getPort());
            Session session = new Session(channel, handler, address);

            // onOpen sees the session before the channel is configured or queued for connecting.
            handler.onOpen(session);

            channel.configureBlocking(false);
            channel.socket().setReuseAddress(true);
            channel.socket().setKeepAlive(keepAlive);
            channel.socket().setTcpNoDelay(noDelay);

            enqueue(session);
        } catch (URISyntaxException e) {
            throw new IOException(e.getMessage());
        }
    }
}
