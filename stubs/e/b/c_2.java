package e.b;

import hprose.common.HproseCallback1;

/**
 * Stand-in for the obfuscated name of hprose-java's HproseCallback1 (org.hprose:hprose-java):
 * a(T) is its handler, so the Hprose client can call any c_2 it is handed.
 */
public interface c_2<T> extends HproseCallback1<T> {

    void a(T result);

    @Override
    default void handler(T result) {
        a(result);
    }
}
