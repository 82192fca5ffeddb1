/*
 * Posts a route request body over HttpURLConnection, reads the whole reply into memory and returns
 * it with the status code and message joined into one string. The connection is disconnected in
 * every case, also when writing or reading throws.
 */
package app.navi.observer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends the core's route requests: the body is POSTed to the address, the answer read back. */
public final class RouteNetwork {
    private RouteNetwork() {
    }

    public static RouteResponse sendRequest(Context context, String address, byte[] body, String session, String key)
            throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Connecting and each read wait at most 15 seconds before failing with an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // A null body is sent as an empty POST.
                out.write(body != null ? body : new byte[0]);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // For an HTTP error status getInputStream throws an IOException, so only successful
            // replies reach the returned RouteResponse.
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
            }
            // The message reads like "200 OK".
            return new RouteResponse(buffer.toByteArray(), connection.getResponseCode() + " " + connection.getResponseMessage());
        } finally {
            connection.disconnect();
        }
    }

    public static String getResponseMessage(RouteResponse response) {
        // A null response gives a null message instead of an exception.
        return response != null ? response.message : null;
    }
}
