/*
 * Callbacks through which a Session reports its lifecycle, messages and sends, plus the connect,
 * read and write timeouts it schedules.
 */
package net.valrenia;

import java.nio.ByteBuffer;

public interface SessionHandler {

    int getConnectTimeout();

    int getWriteTimeout();

    int getReadTimeout();

    void onOpen(Session ses);

    void onRegistered(Session ses);

    void onMessage(Session ses, ByteBuffer obj, Integer requestId);

    void onSent(Session ses, ByteBuffer obj, Integer requestId);

    void onError(Session ses, Exception throwable);

    void onStateChange(Session ses, TimeoutType state);

    void onClosed(Session ses);
}
