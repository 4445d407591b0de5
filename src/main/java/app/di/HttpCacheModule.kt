package app.di

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.prinelix.toons.R
import dns.MultiDnsResolver
import app.network.ApiInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class HttpCacheModule {
    private val cacheName = "HttpCache"
    private val cacheSize: Long = 10 * 1024 * 1024 // 10 MB

    /**
     * The file is cacheDir/HttpCache and the size passed is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    fun createHttpCache(context: Context): Cache {
        val cacheFile = File(context.cacheDir.absolutePath, cacheName)
        return Cache(cacheFile, cacheSize)
    }

    companion object {
        /** Checks the hostname with the platform's default hostname verifier. */
        private fun verifyHost(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /** Creates the HTTP client. */
    fun createOkHttpClient(
        context: Context,
        cache: Cache
    ): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            addInterceptor(ApiInterceptor())
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)
            // Hostnames are checked only by the platform's default verifier.
            hostnameVerifier { hostname, session -> verifyHost(hostname, session) }
            retryOnConnectionFailure(true)
            connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES)) // Connection pooling
        }

        // Built from the client as configured so far, before the cache is set
        builder.dns(MultiDnsResolver(builder.build()))

        // build() is called again after this, so the returned value includes the cache and the one
        // given to MultiDnsResolver does not.
        builder.cache(cache)

        return builder.build()
    }

    fun createRemoteConfig(context: Context): FirebaseRemoteConfig {
        FirebaseApp.initializeApp(context) // Ensure Firebase is initialized
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // 10 minutes converts to 600 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(10))
            .build()
        // Neither task is awaited, so the instance may be returned before settings and defaults
        // apply.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return firebaseRemoteConfig
    }
}
