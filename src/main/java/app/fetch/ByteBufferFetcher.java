/*
 * Lets Glide reread a ByteBuffer: rewindAndGet moves the position back to zero and returns the
 * same buffer, and the nested factory builds one such rewinder for each buffer passed to it.
 */
package app.fetch;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder {
    private final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {

    }

    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static class ByteBufferFactory implements DataRewinder.Factory {

        @Override
        public DataRewinder build(Object data) {
            // The cast is unchecked, so data must be a ByteBuffer.
            return buildFetcher((ByteBuffer) data);
        }

        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        public DataRewinder buildFetcher(ByteBuffer buffer) {
            return new ByteBufferFetcher(buffer);
        }
    }
}
