package app.network;

import android.net.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.models.BaseEntity;
import com.prinelix.novel.app.models.BasePlayerFeedModel;
import com.prinelix.novel.app.models.BasePostModel;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.ChapterModelWrapper;
import com.prinelix.novel.app.models.ComicEpisodeMediaTypeAdapter;
import com.prinelix.novel.app.models.EntityTypeAdapter;
import com.prinelix.novel.app.models.PlayableMediaTypeAdapter;
import com.prinelix.novel.app.models.PlayerFeedTypeAdapter;
import com.prinelix.novel.app.models.PostTypeAdapter;
import com.prinelix.novel.app.payments.adapters.CheckoutOptionsTypeAdapter;
import com.prinelix.novel.app.payments.models.BaseCheckoutOptionModel;

import f00.x;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import mv.c_2;
import mv.d0_2;
import mv.k;
import mv.w;
import mv.z_2;

public class HttpClientProvider {


    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile HttpClientProvider instance;    static volatile x.b_2 retrofitBuilder;
    static volatile z_2.a_2 okHttpBuilder;
    /**
     * One Gson instance serves every service. Each adapter decides how fields declared as the
     * listed base type are read.
     */
    protected static final Gson gson = new GsonBuilder().registerTypeAdapter(BasePostModel.class, new PostTypeAdapter())
            .registerTypeAdapter(BaseEntity.class, new EntityTypeAdapter())
            .registerTypeAdapter(BasePlayerFeedModel.class, new PlayerFeedTypeAdapter())
            .registerTypeAdapter(BaseCheckoutOptionModel.class, new CheckoutOptionsTypeAdapter())
            .registerTypeAdapter(BookModel.class, new PlayableMediaTypeAdapter())
            .registerTypeAdapter(ChapterModelWrapper.class, new ComicEpisodeMediaTypeAdapter())
            .create();

    public static Gson getGson() {
        return gson;
    }

    private static mv.p cookieJar;

    /**
     * Wraps the body of .mp4 responses so that download progress is reported to the listener
     */
    public static d0_2 interceptMedia(DownloadProgressListener listener, w.a_2 chain) {
        d0_2 okhttpResponse = chain
                .a(chain.request());
        String url = chain.request().l().d();
        // This matches ".mp4" anywhere in the URL, including the query string. With a null
        // listener the response is returned unchanged.
        if (listener != null && url.contains(".mp4"))
            return okhttpResponse
                    .K()
                    .b(
                            new ProgressResponseBody(
                                    okhttpResponse.d(), listener))
                    .c();
        else
            return okhttpResponse;
    }

    private static final w passThroughInterceptor = new w() {
        @Override
        public d0_2 intercept(w.a_2 chain) {
            return chain.a(chain.request());
        }
    };
    private static p1.a_2 loggingLevel = p1.a_2.d;
    /**
     * Max diskCache size in bytes
     */
    int cacheSize = 10 * 1024 * 1024;

    public HttpClientProvider() {

    }

    /**
     * The cache is registered only when okHttpBuilder already exists; otherwise this call has no
     * effect.
     */
    public static void setupHttpCache() {
        // Create the HTTP cache in the app's cache directory
        File cacheDir = new File(RadioLyApplication.getInstance2().getCacheDir().getAbsolutePath(), "HttpCache");

        // The size is 10L * 1024 * 1024 = 10,485,760 bytes, worked out in long arithmetic.
        c_2 cache = new c_2(cacheDir, 10L * 1024 * 1024);

        // Register the cache with the client builder
        if (okHttpBuilder != null)
            okHttpBuilder.d(cache);
    }

    private z_2 buildClient(final int retryCounter, DownloadProgressListener interceptorListener, Network defaultWifiNetwork) {
        // The shared builder is created only once, so only the listener and network from the first
        // call are ever applied.
        configureClient(interceptorListener,defaultWifiNetwork);
        z_2 client;
        try {
            client = okHttpBuilder.c();
        } catch (NullPointerException | OnErrorNotImplementedException ignored) {
            client = okHttpBuilder.c();
        }
        cookieJar = client.s();
        return client;
    }

    private static final int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 8 processors give 9 threads, shared by every instance that createRetrofit
     * builds.
     */
    private static final int threadCount = processorCount + 1;
    public static final Executor executor = Executors.newFixedThreadPool(threadCount);

    public static HttpClientProvider getInstance() {
        if (instance == null) {
            synchronized (HttpClientProvider.class) {
                if (instance == null) {
                    instance = new HttpClientProvider();
                }
            }
        }
        return instance;
    }

    private static x.b_2 getRetrofitBuilder() {
        if (retrofitBuilder == null) {
            synchronized (x.b_2.class) {
                retrofitBuilder = new x.b_2()
                        .a(g00.a_2.g(gson));

            }
        }
        return retrofitBuilder;
    }

    private void configureClient(DownloadProgressListener listener,Network defaultWifiNetwork) {
        try {
            // Setup runs only while okHttpBuilder is null, and any exception thrown in this block
            // is swallowed.
            if (okHttpBuilder == null) {
                synchronized (z_2.a_2.class) {
                    okHttpBuilder = new z_2.a_2();
                    if (defaultWifiNetwork != null)
                        okHttpBuilder.V(defaultWifiNetwork.getSocketFactory());
                    okHttpBuilder.a(new ApiInterceptor())
                            .b(new MediaCacheInterceptor(listener))
                            .T(15, TimeUnit.SECONDS)
                            .X(60, TimeUnit.SECONDS)
                            .f(15, TimeUnit.SECONDS)
                            .g(new k(5, 5, TimeUnit.MINUTES));


                }
                // This runs after the builder is assigned, so the cache attaches to that same
                // shared builder.
                setupHttpCache();

            }
        } catch (Exception ignored) {
        }
    }

    public x createRetrofit() {
        return getRetrofitBuilder()
                .g(buildClient(0, null,null))
                .f(executor)
                .d();
    }

    public x createRetrofitWithBaseUrl(String baseUrl) {
        return getRetrofitBuilder()
                .b(baseUrl + "/")
                .g(buildClient(0, null,null))
                .d();
    }

    public x createRetrofitForNetwork(String baseUrl,Network Wifi) {
        return getRetrofitBuilder()
                .b(baseUrl + "/")
                .g(buildClient(0, null,Wifi))
                .d();
    }

    public void clearCache() {
        try {
            // This reads instance directly, so getInstance must have run first or a
            // NullPointerException follows. An IOException is printed, not rethrown.
            if (instance.buildClient(0, null,null).i() != null)
                instance.buildClient(0, null,null).i().d();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
