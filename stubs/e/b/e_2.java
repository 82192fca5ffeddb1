package e.b;

import hprose.common.HproseErrorEvent;

/**
 * Stand-in for the obfuscated name of hprose-java's HproseErrorEvent: a(name, error) is its
 * handler; name is the remote method's name.
 */
public interface e_2 extends HproseErrorEvent {

    void a(String name, Throwable error);

    @Override
    default void handler(String name, Throwable error) {
        a(name, error);
    }
}
