package app.ads3

import com.prinelix.novel.app.shared.CommonLib

/**
 * The user's targeting key-values (as the GAM requests send them) for an in-stream ad tag's
 * cust_params: key=value pairs joined by '&', percent-encoded like the APS params they join.
 */
object AdCustomParams {
    fun params(): String =
        listOf(
            "language" to CommonLib.getLanguage(),
            "Gender" to CommonLib.getGender(),
            "age" to CommonLib.getAge().toString(),
            "vrsn" to "111",
        ).filter { !it.second.isNullOrEmpty() }
            .joinToString("&") { "${it.first}=${it.second}" }
            .replace("=", "%3D").replace("&", "%26").replace(",", "%2C")
}
