package app.di

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.toons.R
import dns.MultiDnsResolver
import interceptor.RequestInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class HttpCacheModule {
    private val cacheName = "HttpCache"
    private val cacheSize: Long = 10 * 1024 * 1024 // 10 MB

    /**
     * The file is cacheDir/HttpCache and the size passed is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    fun createHttpCache(context: Context): mv.c_2 {
        val cacheFile = File(context.cacheDir.absolutePath, cacheName)
        return mv.c_2(cacheFile, cacheSize)
    }

    companion object {
        /** Checks the hostname with the platform's default hostname verifier. */
        private fun verifyHost(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /** Creates the HTTP client. */
    fun createOkHttpClient(
        context: Context,
        cache: mv.c_2
    ): mv.z_2 {
        val builder = mv.z_2.a_2().apply {
            a(RequestInterceptor())
            T(30, TimeUnit.SECONDS)
            X(60, TimeUnit.SECONDS)
            f(10, TimeUnit.SECONDS)
            // Hostnames are checked only by the platform's default verifier.
            Q { hostname, session -> verifyHost(hostname, session) }
            U(true)
            g(mv.k(5, 5, TimeUnit.MINUTES)) // Connection pooling
        }

        // Built from the client as configured so far, before the cache is set
        MultiDnsResolver(builder.c())

        // c() is called again after this, so the returned value includes the cache and the one
        // given to MultiDnsResolver does not.
        builder.d(cache)

        return builder.c()
    }

    fun createRemoteConfig(context: Context): FirebaseRemoteConfig {
        FirebaseApp.initializeApp(context) // Ensure Firebase is initialized
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // 10 minutes converts to 600 seconds.
        val configSettings = tc.k.b_2()
            .e(TimeUnit.MINUTES.toSeconds(10))
            .c()
        // Neither task is awaited, so the instance may be returned before settings and defaults
        // apply.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return firebaseRemoteConfig
    }
}
