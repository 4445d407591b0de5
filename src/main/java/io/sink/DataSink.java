package io.sink;

import java.io.IOException;

/**
 * Represents a sink that data can be written to.
 */
public interface DataSink {
    /**
     * Writes to the sink.
     *
     * @param data      A buffer containing the data to be written.
     * @param offset    The start offset within {@code data}.
     * @param length    The number of bytes to write
     * @throws IOException If an error occurs writing to the sink.
     */
    void write(byte[] data, int offset, int length) throws IOException;

    /**
     * Flushes data to persistent storage
     *
     * @throws IOException if an error occurs syncing the output to persistent storage.
     */
    void flushAndSync() throws IOException;

    /**
     * Closes the sink.
     *
     * @throws IOException If an error occurs closing the sink.
     */
    void close() throws IOException;
}
