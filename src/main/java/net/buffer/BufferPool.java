package net.buffer;

import hprose.io.ByteBufferStream;

import java.nio.ByteBuffer;

/**
 * Buffers for the reactor's reads, taken from and given back to hprose's ByteBufferStream pool.
 */
public final class BufferPool {

    public static ByteBuffer allocate(int capacity) {

        return ByteBufferStream.allocate(capacity);
    }

    public static void release(ByteBuffer buffer) {

        ByteBufferStream.free(buffer);
    }
}
