package e.a;

import hprose.client.HproseClient;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Stand-in for the obfuscated name of hprose-java's HproseClient: a(uri) is HproseClient.create,
 * which gives an f_2 (the HproseHttpClient name) for http and https addresses.
 */
public abstract class e_2 {
    static {
        HproseClient.registerClientFactory("http", f_2.class);
        HproseClient.registerClientFactory("https", f_2.class);
    }

    public static HproseClient a(String uri) throws IOException, URISyntaxException {
        return HproseClient.create(uri);
    }
}
