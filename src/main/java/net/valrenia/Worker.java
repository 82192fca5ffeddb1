/*
 * Runs one selector thread for established sessions: it registers sessions handed over by the pool
 * for reading, flushes sessions whose send queued a write, and calls each ready session's read and
 * then write. Other threads reach it only through the two queues plus wakeup, so registration
 * happens on this thread. closeAll closes every registered and queued session and then the
 * selector, which ends the run loop through ClosedSelectorException.
 */
package net.valrenia;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Worker extends Thread {

    public final Selector selector;
    public final Queue<Session> pendingRegistrations = new ConcurrentLinkedQueue<>();
    public final Queue<Session> pendingWrites = new ConcurrentLinkedQueue<>();

    public Worker() throws IOException {

        selector = Selector.open();
    }

    public void closeAll() {

        try {
            SelectionKey[] keys = selector.keys().toArray(new SelectionKey[0]);
            for (SelectionKey key : keys) {
                ((Session) key.attachment()).close();
            }
            Session pending;
            while ((pending = pendingRegistrations.poll()) != null) {
                pending.close();
            }
            selector.close();
        } catch (IOException e) {
        }
    }

    public final void selectAndProcess() throws IOException {

        if (selector.select() == 0) {
            return;
        }

        Iterator<SelectionKey> readed = selector.selectedKeys().iterator();

        while (readed.hasNext()) {
            SelectionKey key = readed.next();
            Session session = (Session) key.attachment();
            readed.remove();

            try {
                int readyOps = key.readyOps();

                if ((readyOps & SelectionKey.OP_READ) != 0) {
                    // A false read means the session was closed, so its write step is skipped.
                    if (!session.read()) {
                        continue;
                    }
                }

                if ((readyOps & SelectionKey.OP_WRITE) != 0) {
                    session.write();
                }
            } catch (CancelledKeyException e) {
                session.close();
            }
        }
    }

    public final void processPending() {

        while (true) {
            Session session = pendingRegistrations.poll();

            if (session == null) {
                break;
            }

            try {
                // A channel already closed before registration is dropped without notice.
                session.register(this, selector);
            } catch (ClosedChannelException e) {
            }
        }

        while (true) {
            Session session = pendingWrites.poll();

            if (session == null) {
                break;
            }

            // Starts flushing data queued by send without waiting for select to report the socket
            // writable.
            session.write();
        }
    }

    @Override
    public void run() {

        try {
            while (!isInterrupted()) {
                try {
                    processPending();
                    selectAndProcess();
                } catch (IOException ex) {
                }
            }
        } catch (ClosedSelectorException e) {
        }
    }

    public void queueRegister(Session session) {

        pendingRegistrations.offer(session);
        // Interrupts a blocked select so the queue is drained on the next loop pass.
        selector.wakeup();
    }

    public void queueWrite(Session session) {

        pendingWrites.offer(session);
        selector.wakeup();
    }
}
