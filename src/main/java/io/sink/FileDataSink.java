/*
 * Opens the file in append mode behind a buffer; callers write bytes, call flushAndSync to push
 * the buffer out and force it to the device, and close when done.
 */
package io.sink;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a download into its file, appending to what is already there.
 */
public final class FileDataSink implements DataSink {
    private final FileOutputStream file;
    private final BufferedOutputStream out;

    private FileDataSink(File target) throws IOException {
        // The true flag keeps the bytes already in the file and adds new ones after them.
        file = new FileOutputStream(target, true);
        out = new BufferedOutputStream(file);
    }

    public static DataSink create(File target) throws IOException {
        return new FileDataSink(target);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        out.write(data, offset, length);
    }

    @Override
    public void flushAndSync() throws IOException {
        out.flush();
        // flush only hands the bytes to the operating system; sync waits until they reach storage,
        // so they survive a crash after this returns.
        file.getFD().sync();
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered stream flushes it and also closes the underlying file stream.
        out.close();
    }
}
