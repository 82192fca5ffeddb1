/*
 * Checks Promise: values flowing through map chains, adoption of another promise, rejections
 * skipping mappers until recover, mapper exceptions turning into rejections, and self-resolution
 * being rejected. It also checks that DelayedTask coalesces reschedules. The tests read the state,
 * value and error fields directly.
 */
package async.promise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class PromiseTest {

    /**
     * andFinally runs on fulfilment or rejection, so the latch is released either way; the 2 s
     * limit turns a promise that never settles into a failure.
     */
    private static <T> T await(Promise<T> promise) throws InterruptedException {
        CountDownLatch settled = new CountDownLatch(1);
        promise.andFinally(settled::countDown);
        assertTrue("promise did not settle", settled.await(2, TimeUnit.SECONDS));
        return promise.value;
    }

    @Test
    public void resolvedValuesFlowThroughThenChains() throws Exception {
        // Settles 20 ms later with 20, and (20 + 1) × 2 = 42 through the two maps.
        Promise<Integer> later = Promise.supplyAfter(20, () -> Promise.fulfilled(20));
        Promise<Integer> chained = later.map(v -> v + 1).map(v -> v * 2);
        assertEquals(Integer.valueOf(42), await(chained));

        // resolving with another promise adopts its value; then's own promise is fulfilled with null
        Promise<Integer> adopting = new Promise<>();
        adopting.resolve(chained);
        int[] seen = new int[1];
        // then on an already settled promise runs its callback at once, so seen is set before the
        // next assertion.
        Promise<?> done = adopting.then(v -> seen[0] = v);
        assertEquals(42, seen[0]);
        assertEquals(State.FULFILLED, done.state.get());
        assertNull(done.value);
    }

    @Test
    public void rejectionsSkipMappersUntilRecovered() throws Exception {
        Promise<Integer> source = new Promise<>();
        AtomicInteger mapped = new AtomicInteger();
        // While the source stays rejected, map passes the error on without calling the mapper.
        Promise<Integer> skipped = source.map(v -> mapped.incrementAndGet());
        Promise<Object> recovered = skipped.recover(e -> Promise.fulfilled(e.getMessage()));
        // Only the first settlement counts: resolve(5) after reject is ignored, and the state
        // stays REJECTED.
        source.reject(new IllegalStateException("down"));
        source.resolve(5);
        assertEquals(State.REJECTED, source.state.get());
        assertEquals(0, mapped.get());
        assertEquals("down", recovered.value);

        // A checked exception thrown inside map rejects the returned promise with that exception.
        Promise<Integer> thrown = Promise.fulfilled(1).map(v -> { throw new IOException("bad"); });
        assertEquals("bad", thrown.error.getMessage());
        Throwable[] caught = new Throwable[1];
        // attach with a null success handler still delivers the error to the failure handler, at
        // once because thrown is already rejected.
        thrown.attach(null, e -> caught[0] = e);
        assertSame(thrown.error, caught[0]);
    }

    @Test
    public void promiseResolvedWithItselfIsRejected() {
        Promise<Object> self = new Promise<>();
        // A promise resolved with itself cannot adopt its own result, so it is rejected with a
        // PromiseException instead.
        self.resolve(self);
        assertEquals(State.REJECTED, self.state.get());
        assertTrue(self.error instanceof PromiseException);
    }

    @Test
    public void delayedTaskRunsOnceAfterItsLatestDelay() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch ran = new CountDownLatch(1);
        DelayedTask task = new DelayedTask(() -> {
            runs.incrementAndGet();
            ran.countDown();
        });
        long start = System.nanoTime();
        // The 50 ms schedule replaces the 300 ms one. The task runs once, no earlier than 50 ms
        // after start, and the 400 ms sleep outlasts the original 300 ms delay to show it never
        // fires again.
        task.schedule(300);
        task.schedule(50);
        assertTrue(ran.await(2, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(50));
        Thread.sleep(400);
        assertEquals(1, runs.get());
    }
}
