package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Hands each request to HttpClientProvider.interceptMedia with a null listener, so responses, .mp4
 * included, pass through unwrapped.
 */
public final class MediaCacheInterceptor implements Interceptor {

    public MediaCacheInterceptor(DownloadProgressListener interceptorListener) {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return HttpClientProvider.interceptMedia(null, chain);
    }
}
