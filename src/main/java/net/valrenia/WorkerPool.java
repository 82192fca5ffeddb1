/*
 * Owns a fixed set of Worker threads and gives new sessions to them in turn.
 */
package net.valrenia;

import java.io.IOException;

public class WorkerPool {

    public final Worker[] workers;
    public int roundRobin;

    public WorkerPool(int count) throws IOException {
        workers = new Worker[count];

        for (int i = 0; i < count; i++) {
            workers[i] = new Worker();
        }
    }

    public void dispatch(Session session) {

        // Distribuir entre workers
        int i = workers.length;
        // Advanced before use: with 3 workers it goes 1, 2, 0, 1, so the first session goes to
        // worker 1.
        roundRobin = (roundRobin + 1) % i;
        workers[roundRobin].queueRegister(session);
    }

    public void startAll() {

        int len = workers.length;

        for (int i = 0; i < len; i++) {
            workers[i].start();
        }
    }

    public void stopAll() {

        for (int i = workers.length - 1; i >= 0; i--) {
            workers[i].closeAll();
        }
    }
}
