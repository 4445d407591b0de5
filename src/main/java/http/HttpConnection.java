package http;

import app.download.DownloadTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * One HTTP request of a download and its response.
 */
public interface HttpConnection extends Cloneable {

    HttpConnection clone();

    void connect(DownloadTask downloadTask) throws IOException;

    long getContentLength();

    InputStream getInputStream() throws IOException;

    void close();

    int getResponseCode() throws IOException;
}
