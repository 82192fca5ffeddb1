package standin.server;

import java.io.IOException;

/** Test helper: starts the stand-in server once on a free loopback port and points the app at it. */
public final class StandIn {
    private static String base;

    private StandIn() {
    }

    public static synchronized String start() throws IOException {
        if (base == null) {
            base = StandInServer.start(0);
            System.setProperty(StandInServer.PROPERTY, base);
        }
        return base;
    }
}
