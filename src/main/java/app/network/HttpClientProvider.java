/*
 * Builds OkHttp clients and Retrofit instances from one shared, lazily created
 * OkHttpClient.Builder and one Retrofit.Builder. Each create method first runs buildClient, which
 * configures the shared builder on its first use (interceptors, timeouts, connection pool, 10 MiB
 * disk cache) and then builds a client from it. That client is set on the shared Retrofit builder,
 * with a base URL when one is given. The Gson instance registers polymorphic adapters for the
 * model base types, and createRetrofit's callbacks run on a fixed thread pool.
 */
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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpClientProvider {


    /**
     * These builders are static and mutated in place, so each client or Retrofit instance is built
     * from settings that earlier calls left on them.
     */
    public static volatile HttpClientProvider instance;    static volatile Retrofit.Builder retrofitBuilder;
    static volatile OkHttpClient.Builder okHttpBuilder;
    /**
     * Each registered adapter picks the concrete subclass for its base type, so API bodies
     * declaring BasePostModel, BaseEntity and the rest decode into the right model.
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

    private static CookieJar cookieJar;

    /**
     * Wraps the body of .mp4 responses so that download progress is reported to the listener
     */
    public static Response interceptMedia(DownloadProgressListener listener, Interceptor.Chain chain) throws IOException {
        // The request is sent first; only the resulting response is inspected.
        Response okhttpResponse = chain
                .proceed(chain.request());
        String url = chain.request().url().toString();
        // Only when a listener exists and the URL contains .mp4 is the body wrapped in
        // ProgressResponseBody; every other response returns as is.
        if (listener != null && url.contains(".mp4"))
            return okhttpResponse
                    .newBuilder()
                    .body(
                            new ProgressResponseBody(
                                    okhttpResponse.body(), listener))
                    .build();
        else
            return okhttpResponse;
    }

    /**
     * Forwards the request unchanged and returns the chain's response.
     */
    private static final Interceptor passThroughInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    };
    private static DiskCacheStrategy loggingLevel = DiskCacheStrategy.RESOURCE;
    /**
     * Max diskCache size in bytes
     */
    int cacheSize = 10 * 1024 * 1024;

    public HttpClientProvider() {

    }

    /**
     * The cache lives under the app cache directory in HttpCache and holds up to 10 MiB; 10L keeps
     * the byte count in long arithmetic.
     */
    public static void setupHttpCache() {
        // Create the HTTP cache in the app's cache directory
        File cacheDir = new File(RadioLyApplication.getInstance2().getCacheDir().getAbsolutePath(), "HttpCache");

        Cache cache = new Cache(cacheDir, 10L * 1024 * 1024);

        // Register the cache with the client builder
        if (okHttpBuilder != null)
            okHttpBuilder.cache(cache);
    }

    private OkHttpClient buildClient(final int retryCounter, DownloadProgressListener interceptorListener, Network defaultWifiNetwork) {
        configureClient(interceptorListener,defaultWifiNetwork);
        OkHttpClient client;
        try {
            client = okHttpBuilder.build();
        } catch (NullPointerException | OnErrorNotImplementedException ignored) {
            client = okHttpBuilder.build();
        }
        // The cookie jar of the latest built client is kept in the static field, replacing any
        // earlier one.
        cookieJar = client.cookieJar();
        return client;
    }

    /**
     * Threads are one more than the processor count, for example nine on an eight-core device.
     */
    private static final int processorCount = Runtime.getRuntime().availableProcessors();
    private static final int threadCount = processorCount + 1;
    public static final Executor executor = Executors.newFixedThreadPool(threadCount);

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully constructed
     * instance, and the inner check stops two threads both creating one.
     */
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

    private static Retrofit.Builder getRetrofitBuilder() {
        if (retrofitBuilder == null) {
            synchronized (Retrofit.Builder.class) {
                retrofitBuilder = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson));

            }
        }
        return retrofitBuilder;
    }

    /**
     * Only the call that finds okHttpBuilder null sets it up, so the listener and Wi-Fi network
     * passed on later calls have no effect on the shared builder.
     */
    private void configureClient(DownloadProgressListener listener,Network defaultWifiNetwork) {
        try {
            synchronized (OkHttpClient.Builder.class) {
                if (okHttpBuilder == null) {
                    okHttpBuilder = new OkHttpClient.Builder();
                    if (defaultWifiNetwork != null)
                        okHttpBuilder.socketFactory(defaultWifiNetwork.getSocketFactory());
                    // Reads and connects time out after 15 seconds, writes after 60; the pool
                    // keeps up to 5 idle connections for 5 minutes.
                    okHttpBuilder.addInterceptor(new ApiInterceptor())
                            .addNetworkInterceptor(new MediaCacheInterceptor(listener))
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES));

                    setupHttpCache();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * No base URL is set here, so Retrofit's build succeeds only if an earlier
     * createRetrofitWithBaseUrl or createRetrofitForNetwork left one on the shared builder.
     * Callbacks are routed to the executor pool, not the main thread.
     */
    public Retrofit createRetrofit() {
        OkHttpClient client = buildClient(0, null,null);
        synchronized (Retrofit.Builder.class) {
            return getRetrofitBuilder()
                    .client(client)
                    .build()
                    .newBuilder()
                    .callbackExecutor(executor)
                    .build();
        }
    }

    public Retrofit createRetrofitWithBaseUrl(String baseUrl) {
        OkHttpClient client = buildClient(0, null,null);
        synchronized (Retrofit.Builder.class) {
            return getRetrofitBuilder()
                    .baseUrl(baseUrl + "/")
                    .client(client)
                    .build();
        }
    }

    /**
     * Rebuilding from the client binds sockets to the given network even when the shared builder
     * was configured earlier without it.
     */
    public Retrofit createRetrofitForNetwork(String baseUrl,Network Wifi) {
        OkHttpClient client = buildClient(0, null,Wifi);
        if (Wifi != null)
            client = client.newBuilder().socketFactory(Wifi.getSocketFactory()).build();
        synchronized (Retrofit.Builder.class) {
            return getRetrofitBuilder()
                    .baseUrl(baseUrl + "/")
                    .client(client)
                    .build();
        }
    }

    /**
     * Both calls build from the same builder, which holds the one Cache object, so evictAll
     * empties the cache shared by every client built here.
     */
    public void clearCache() {
        try {
            if (instance.buildClient(0, null,null).cache() != null)
                instance.buildClient(0, null,null).cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
