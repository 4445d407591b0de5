package com.prinelix.novel.app

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.prefs.PrefsRegistry
import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase
import androidx.test.core.app.ApplicationProvider
import com.prinelix.toons.backend.BackendServer
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration

/**
 * What a device gives the program around its start, for tests that run a job from it: the backend
 * replacement on this machine (the app's base-URL setting points at it), the manifest's startup
 * initialisers and the services the libraries bind (Firebase's sessions, Room's invalidation:
 * Robolectric runs and binds none by itself), a clock that moves only when the test lets time pass, and a record of uncaught exceptions instead
 * of Crashlytics ending the JVM.
 */
object AppHarness {
    private var backend: BackendServer? = null
    private val direct = ProxySelector.getDefault()
    val uncaught = mutableListOf<Throwable>()

    /** From a test's @BeforeClass: the backend replacement, started once per test class. */
    fun startBackend(): BackendServer {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e }; e.printStackTrace() }
        return BackendServer.start(0).also {
            backend = it
            System.setProperty("toons.api.base.url", "127.0.0.1:${it.port()}")
            // The app's own host, which absolute URLs in its data name (the remote config's cover_images), is this
            // machine too: the backend replacement, as a device's proxy setting would send it there. So are Stripe's
            // hosts (the card payment's SDK): the backend opens no tunnel to them, and the SDK's request fails.
            ProxySelector.setDefault(object : ProxySelector() {
                override fun select(uri: URI): List<Proxy> = if (uri.host == "api.example" || uri.host.endsWith(".stripe.com"))
                    listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", it.port()))) else direct.select(uri)
                override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = direct.connectFailed(uri, address, e)
            })
        }
    }

    fun stopBackend() {
        backend?.stop()
        backend = null
        System.clearProperty("toons.api.base.url")
        ProxySelector.setDefault(direct)
    }

    /** From a test's @Before, after Robolectric made the application from the manifest. */
    fun start(): RadioLyApplication {
        val app = ApplicationProvider.getApplicationContext<RadioLyApplication>()
        // Screens that other test classes started and left running still hear the bus, with the
        // program of their own start (its backend gone); a device would have stopped them.
        @Suppress("UNCHECKED_CAST")
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
            .get(EventBus.getDefault()) as Map<Any, *>
        subscribers.keys.filterIsInstance<Activity>().forEach { EventBus.getDefault().unregister(it) }
        // A fresh install: the app's saved user state sits in a cache that outlives a test in this JVM.
        PrefsRegistry.getPrefs("user_pref").edit().clear().commit()
        ShadowChoreographer.setPaused(true)
        // The app's own process, named as a device's package manager names it: WorkManager schedules
        // only from the default process (Robolectric leaves applicationInfo.processName empty).
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
        bind(app, Intent(app, sessions).setAction(Process.myPid().toString()).setPackage(app.packageName))
        bind(app, Intent(app, Class.forName("androidx.room.MultiInstanceInvalidationService")))
        // So does the app's database (a static), which a fresh install has empty.
        Thread { PrineLixDatabase.getDatabase().clearAllTables() }.apply { start(); join() }
        // FileProvider keeps each authority's roots in a static, made against an earlier test's data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // App Startup initialises WorkManager once in this JVM, for the first test's application; a
        // device starts it with each process, so this start's application gets its own.
        val held = listOf("sDelegatedInstance", "sDefaultInstance").map { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true } }
        if ((held[1].get(null) as WorkManagerImpl?)?.applicationContext !== app) {
            held.forEach { it.set(null, null) }
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        return app
    }

    /** Binds the intent's service as a device would: the service itself runs and answers. */
    private fun bind(app: RadioLyApplication, intent: Intent) {
        val service = Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
    }

    /** Lets time pass on the main thread (frames, delays, posted results) while background work runs. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Idles until the activity starts another one, or gives up after timeoutMillis. */
    fun nextStarted(activity: Activity, timeoutMillis: Long = 10_000): Intent? {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            idle(100)
        }
        return null
    }

    /** Saves what the activity shows (or a dialog's own window, view) as target/start/name.png. */
    fun save(activity: Activity, name: String, view: View = activity.window.decorView) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A cross-fading image starts its fade when first drawn (no frame draws here): drawn once, then once it has faded in.
        view.draw(Canvas(bitmap))
        idle(500)
        view.draw(Canvas(bitmap))
        val dir = File("target/start").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
