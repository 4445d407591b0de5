package app.network;

import mv.d0_2;
import mv.w;

public final class MediaCacheInterceptor implements w {

    public MediaCacheInterceptor(DownloadProgressListener interceptorListener) {
    }

    @Override
    public final d0_2 intercept(w.a_2 chain) {
        // Because null is passed, interceptMedia returns each response exactly as received.
        return HttpClientProvider.interceptMedia(null, chain);
    }
}
