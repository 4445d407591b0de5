/*
 * Wraps an in-memory byte array as a Glide Resource; checkNotNull rejects a null array up front,
 * and the reported size is the array length.
 */
package app.fetch;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayFetcher implements Resource {
    private final byte[] bytes;

    public ByteArrayFetcher(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public void recycle() {}

    @Override
    public Class getResourceClass() { return byte[].class; }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() { return bytes.length; }
}
