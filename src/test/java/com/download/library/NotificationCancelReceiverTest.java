/*
 * Serves an endless file from a local HttpServer, starts a download of it with DownloadImpl, and
 * finds the progress notification by the hash of the URL. One test fires the notification's first
 * action, and the server's failed write shows that the download stopped. The other sends the
 * cancel broadcast with an empty TAG; it checks the receiver's log and that the transfer keeps
 * running.
 */
package com.download.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.just.agentweb.AgentWebConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A running download's notification cancels it through the manifest's receiver, by the download's url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCancelReceiverTest {

    /**
     * Counted down once the first chunk has been flushed, meaning the download is receiving data.
     */
    private final CountDownLatch sending = new CountDownLatch(1);
    /**
     * Counted down when a write fails or the handler thread is interrupted, which is how the test
     * sees that the client stopped reading.
     */
    private final CountDownLatch dropped = new CountDownLatch(1);
    private HttpServer server;
    private String url;

    @Before
    public void serveEndlessFile() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A declared length of 1 << 30 bytes keeps the transfer running far longer than any
            // test.
            exchange.sendResponseHeaders(200, 1L << 30);
            try (OutputStream out = exchange.getResponseBody()) {
                while (true) {
                    out.write(new byte[8192]);
                    out.flush();
                    sending.countDown();
                    // The loop writes 8192 bytes every 5 ms until a write throws.
                    Thread.sleep(5);
                }
            } catch (IOException | InterruptedException e) {
                dropped.countDown();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/report.pdf";
    }

    @After
    public void stop() {
        DownloadImpl.a().a(url);
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private Notification startDownload() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        DownloadImpl.a().enqueue(app, url);
        // Waiting for the first bytes makes sure the download, and so its notification, exists
        // before the notification is looked up.
        assertTrue(sending.await(10, TimeUnit.SECONDS));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id used here is url.hashCode().
        return shadowOf(manager).getNotification(url.hashCode());
    }

    @Test
    public void cancelActionStopsThatDownload() throws Exception {
        Notification progress = startDownload();
        // Sending the first action's pending intent delivers the cancel broadcast. The idle runs
        // the receiver on the main looper.
        progress.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dropped.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void cancelWithoutUrlStopsNothing() throws Exception {
        AgentWebConfig.debug();
        startDownload();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.download.cancelled")
                .setClass(RuntimeEnvironment.getApplication(), NotificationCancelReceiver.class).putExtra("TAG", ""));
        shadowOf(Looper.getMainLooper()).idle();
        // The message is read from the log under the broadcast's action string used as the tag.
        assertEquals(" error url empty", ShadowLog.getLogsForTag("com.download.cancelled").get(0).msg);
        // No drop within 300 ms shows that the download is still running.
        assertFalse(dropped.await(300, TimeUnit.MILLISECONDS));
    }
}
