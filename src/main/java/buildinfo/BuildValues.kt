package buildinfo

import android.net.Uri

/**
 * Values that the build or the run supplies. The API base URL is a setting: the system property
 * "toons.api.base.url" (host and port with an optional path, e.g. "127.0.0.1:8080"), unset for the
 * app's own API root.
 */
object BuildValues {

    const val BASE_URL_PROPERTY = "toons.api.base.url"

    @JvmStatic
    val baseUrl: String?
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }

    /** The silent mobile check's host (Bureau): where the base URL setting points at this machine, the server there. */
    @JvmStatic
    val bureauUrl: String
        get() = baseUrl?.let { (if (Uri.parse("http://$it").host?.lowercase() in setOf("127.0.0.1", "localhost")) "http://" else "https://") + "$it/" }
            ?: "https://api.bureau.id"
}
