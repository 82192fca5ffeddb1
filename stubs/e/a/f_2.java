package e.a;

import e.b.c_2;
import hprose.client.HproseHttpClient;

/**
 * Stand-in for the obfuscated name of hprose-java's HproseHttpClient: a(int) is setTimeout and
 * a(name, args, callback, errorEvent) is the asynchronous invoke.
 */
public class f_2 extends HproseHttpClient {

    public f_2() {
    }

    public f_2(String uri) {
        super(uri);
    }

    public void a(int timeout) {
        setTimeout(timeout);
    }

    public <T> void a(String name, Object[] args, c_2<T> callback, e.b.e_2 errorEvent) {
        invoke(name, args, callback, errorEvent);
    }
}
