/*
 * Frames one outgoing message as a header buffer followed by the data buffer, and counts bytes
 * written across both.
 */
package net.valrenia;

import java.nio.ByteBuffer;

public final class WriteRequest {
    public final ByteBuffer[] buffers = new ByteBuffer[2];
    public final int totalLength;
    public final Integer requestId;
    public int written = 0;

    public WriteRequest(ByteBuffer data, Integer requestId) {

        data.rewind();

        if (requestId == null) {
            buffers[0] = ByteBuffer.allocate(4);
            buffers[0].putInt(data.remaining());
            totalLength = data.remaining() + 4;
        } else {
            buffers[0] = ByteBuffer.allocate(8);
            // The high bit marks the 8-byte header: 10 bytes with id 7 give 0x8000000A, then 7,
            // and totalLength 18.
            buffers[0].putInt(data.remaining() | 0x80000000);
            buffers[0].putInt(requestId);
            totalLength = data.remaining() + 8;
        }

        buffers[0].flip();
        buffers[1] = data;
        this.requestId = requestId;
    }
}
